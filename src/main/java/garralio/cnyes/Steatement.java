/*
 * Lists the first-level entries of the Steatement_1 string array and opens Steatement1 for the
 * tapped one. Each entry is split on ":" and only the part before it is shown, with the BigEqual
 * string in the second column. A tap pushes this activity onto Globals.Parents and passes the
 * 1-based row number as "SteatementSelectedIndex".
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

public class Steatement extends BaseActivity
{
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote);    
        
        LinearLayout rootLinearLayout = (LinearLayout) findViewById(R.id.Quote_Root);
        
        rootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources().getString(R.string.Home),getResources().getString(R.string.Root_Button6), Enums.HeaderButtonType.None, ""), 0);
        
        ListView lv = (ListView) findViewById(R.id.Quote_ListView);
        
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        
    	String[] lists = getResources().getStringArray(R.array.Steatement_1);
    	
		for (String list : lists)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// Steatement1 repeats this same split to build its header title, so both screens show
			// the same text for an entry.
			map.put("ListView_Template1_TextView1",Globals.MySplit(list, ":").get(0));
			map.put("ListView_Template1_TextView2", getResources().getString(R.string.BigEqual));
			
			listItem.add(map);
			
		}
    	
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, 
				listItem, 
				R.layout.listview_template1,
				new String[] 
				        {
							"ListView_Template1_TextView1",
							"ListView_Template1_TextView2",
							}, 
				new int[] 
        				{
							R.id.ListView_Template1_TextView1,
							R.id.ListView_Template1_TextView2,
							}
        );
		
		lv.setAdapter(listItemAdapter);	
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{		
				Intent intent01 = new Intent();

				Bundle bundle = new Bundle();
				// Position is 0-based, and adding 1 makes the index 1-based. For example, the
				// third row sends 3, and Steatement1 subtracts 1 again to read the arrays.
				bundle.putInt("SteatementSelectedIndex", (position + 1));			
				intent01.putExtras(bundle);				
				
				intent01.setClass(Steatement.this, Steatement1.class);
				// Pushed before startActivity so that Globals.Parents holds this screen as the
				// child's parent.
				Globals.Parents.add(Steatement.this);
				startActivity(intent01);
			}			
		});
	}
}
