/*
 * Shows the second level of the rankings menu. It reads the one-based category index sent by
 * RankingsCategory and titles the header with that category's name. It then lists
 * RankingsCategory1_2 for category 5, or RankingsCategory1_1 for any other category. Tapping a row
 * opens RankingsCategory2 with both the category index and a one-based row index.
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

public class RankingsCategory1 extends BaseActivity{

	/**
	 * This defaults to 1, the first category, when the intent carries no index, so the header
	 * lookup below still finds an array entry.
	 */
	private int RankingsCategorySelectedIndex = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.quote);
		
		Bundle bundle = getIntent().getExtras();
		
		if(bundle != null && bundle.size() > 0)
		{
			if(bundle.containsKey("RankingsCategorySelectedIndex"))
				RankingsCategorySelectedIndex = bundle.getInt("RankingsCategorySelectedIndex");
			// The whole extras bundle is kept in the inherited BundleData field whenever it is
			// non-empty, even if it lacks the index key.
			BundleData = bundle;
		}
		
		 LinearLayout rootLinearLayout = (LinearLayout) findViewById(R.id.Quote_Root);
	        
	     // The title is looked up again in RankingsCategory at index minus one. The index must
	     // therefore lie between 1 and the array length, or the lookup throws
	     // ArrayIndexOutOfBoundsException.
	     rootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1,
	        		getResources().getString(R.string.Root_Button5),
	         Globals.MySplit(getResources().getStringArray(R.array.RankingsCategory)[RankingsCategorySelectedIndex - 1], ":").get(0), 
	         Enums.HeaderButtonType.None, ""), 0);
	     
	     
	     ListView lv = (ListView) findViewById(R.id.Quote_ListView);
         
         //提取數據，存入動態陣列中
         ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
         
         String lists[] = null; 
         // Category 5 has its own sub-list. Every other index, including the default 1, uses
         // RankingsCategory1_1.
         if(RankingsCategorySelectedIndex != 5)
        	 lists = getResources().getStringArray(R.array.RankingsCategory1_1);
         else
        	 lists = getResources().getStringArray(R.array.RankingsCategory1_2);

         for(String li : lists)
         {
        	 HashMap<String, Object> map = new HashMap<String, Object>();
        	 map.put("ListView_Template1_TextView1", Globals.MySplit(li, ":").get(0)); 
        	 listItem.add(map);
         }
         
         SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem, R.layout.listview_template1,
        		   new String[] {"ListView_Template1_TextView1"}, 
        		   new int[] {R.id.ListView_Template1_TextView1}
        		 );
         
         //為ListView繫結
         lv.setAdapter(listItemAdapter);

         //為ListView的項目新增事件 (利用OnItemClickListener)
         lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
             @Override
             public void onItemClick(AdapterView<?> parent, View v, int position, long id){
                 Intent intent01 = new Intent();
                 Bundle b = new Bundle();  
                 // The received category index is forwarded unchanged next to the new row index.
                 // For example, in category 5, tapping the second row sends 5 and 2.
                 b.putInt("RankingsCategorySelectedIndex",RankingsCategorySelectedIndex);
                 b.putInt("RankingsCategory1SelectedIndex",position + 1);      	
                 
                 intent01.putExtras(b);
              	
                 intent01.setClass(RankingsCategory1.this, RankingsCategory2.class);	              	
                 Globals.Parents.add(RankingsCategory1.this);
                 RankingsCategory1.this.startActivity(intent01);
             }
         });
	}
}
