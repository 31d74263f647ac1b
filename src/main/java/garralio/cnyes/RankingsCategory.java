/*
 * Shows the entries of the RankingsCategory string array as a tappable list under a header, and
 * opens RankingsCategory1 for the entry chosen. onCreate inflates the quote layout and puts the
 * header at the top of the root layout. It then builds one map per array entry for a SimpleAdapter
 * and wires a click listener that passes a one-based index forward.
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

public class RankingsCategory  extends BaseActivity{
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.quote);
        
        LinearLayout rootLinearLayout = (LinearLayout) findViewById(R.id.Quote_Root);
        
        // Index 0 places the header ahead of the views the quote layout already holds.
        rootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1,
        		getResources().getString(R.string.Home), getResources().getString(R.string.Root_Button5) , 
        				 Enums.HeaderButtonType.None, ""), 0);
        
        
         
         ListView lv = (ListView) findViewById(R.id.Quote_ListView);
         
         //提取數據，存入動態陣列中
         ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
         
         String lists[] = getResources().getStringArray(R.array.RankingsCategory);

         for(String li : lists)
         {
        	 HashMap<String, Object> map = new HashMap<String, Object>();
        	 // Only the first piece that Globals.MySplit yields for each entry on ":" is shown,
        	 // and the map key must match the from-array given to the adapter below, or the row
        	 // stays blank.
        	 map.put("ListView_Template1_TextView1", Globals.MySplit(li, ":").get(0)); 
        	 listItem.add(map);
         }
         /*
          * 定義一個SimpleAdapter的物件 
          * SimpleAdapter(this, listItem , List顯示的樣式res , 動態陣列中的對映名 , List中的1個TextView ID )
          * 此函式完成後，使用範本就成功了
          */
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
              	
              	// The index is stored one-based: tapping the third row gives position 2 and sends
              	// 3, and RankingsCategory1 subtracts 1 to find the same array entry for its header
              	// title.
              	b.putInt("RankingsCategorySelectedIndex",position + 1);      	
              	intent01.putExtras(b);
              	
              	intent01.setClass(RankingsCategory.this, RankingsCategory1.class);	              	
              	Globals.Parents.add(RankingsCategory.this);
              	RankingsCategory.this.startActivity(intent01);
             }
         });
	}
}
