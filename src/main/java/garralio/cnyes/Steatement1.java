/*
 * Second level of the statement menu. It reads the 1-based index sent by Steatement, titles the
 * header with that entry of Steatement_1, and lists the "|"-separated items of the matching
 * Steatement_2 entry. A tap pushes this activity onto Globals.Parents and starts Steatement2 with
 * both the received index and the tapped row's 1-based index.
 */
package garralio.cnyes;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Steatement1 extends BaseActivity
{
	/**
	 * 1-based index into both Steatement_1 and Steatement_2; it stays 1, the first entry, when the
	 * extras lack the key.
	 */
	private int SteatementSelectedIndex = 1;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote);        
        
        Bundle bundle = getIntent().getExtras();
        
        if(bundle != null && bundle.size() > 0)
		{			
        	if(bundle.containsKey("SteatementSelectedIndex"))
        	{
        		SteatementSelectedIndex = bundle.getInt("SteatementSelectedIndex");
        	}
        	
			BundleData = bundle;
		}
        
        LinearLayout rootLinearLayout = (LinearLayout) findViewById(R.id.Quote_Root);
        
        // The title is the Steatement_1 entry at index - 1, cut at ":", which is the same text the
        // tapped row showed; the left button carries the Root_Button6 string.
        rootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources().getString(R.string.Root_Button6), Globals.MySplit(getResources().getStringArray(R.array.Steatement_1)[SteatementSelectedIndex - 1],":").get(0), Enums.HeaderButtonType.None, ""), 0);
        
        ListView lv = (ListView) findViewById(R.id.Quote_ListView);        
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        
        // Both arrays are read at the same position, so Steatement_2 needs an entry for every
        // Steatement_1 entry. For example, index 3 reads element 2 of each.
        ArrayList<String> lists = Globals.MySplit(getResources().getStringArray(R.array.Steatement_2)[SteatementSelectedIndex - 1], "|");
		
		for (String list : lists)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			map.put("ListView_Template1_TextView1", list);
			
			listItem.add(map);						
		}
		
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, 
				listItem, 
				R.layout.listview_template1,
				new String[] 
				        {
							"ListView_Template1_TextView1",								 
							}, 
				new int[] 
        				{
							R.id.ListView_Template1_TextView1,								 
							}
        );
		
		lv.setAdapter(listItemAdapter);	
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{				
				Intent intent01 = new Intent();				
				Bundle bundle = new Bundle();
				
				bundle.putInt("SteatementSelectedIndex", SteatementSelectedIndex);	
				// Forwards the parent index unchanged so Steatement2 receives both levels of the
				// path, for example 3 and 2 for the second item under the third statement.
				bundle.putInt("Steatement1SelectedIndex", (position + 1));				
				intent01.putExtras(bundle);	
						
				intent01.setClass(Steatement1.this, Steatement2.class);
				Globals.Parents.add(Steatement1.this);
				startActivity(intent01);							
			}			
		});
		
	}
}
