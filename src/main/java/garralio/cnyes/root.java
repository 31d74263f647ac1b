/*
 * Builds the app's start screen, a header over a grid of nine image-and-label buttons, and sends
 * each tap to another screen. onCreate pairs each label string with the drawable at the same index
 * in maps keyed "ItemImage" and "ItemText", which a SimpleAdapter binds to the grid cell layout.
 * ItemClickListener reads the tapped item's label back and compares it, ignoring case, with the
 * same nine strings to pick a target activity. Before a target starts, this activity is added to
 * Globals.Parents; the ninth label instead finishes this screen and opens the home screen.
 */
package garralio.cnyes;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class root extends BaseActivity {
	/**
	 * Index i here and in MainMenuId describe the same button, so the image array must be at least
	 * as long as the label array or the loop in onCreate throws.
	 */
	private int[] ButtonImg = { R.drawable.root_button_1, R.drawable.root_button_2, R.drawable.root_button_3,
								R.drawable.root_button_4, R.drawable.root_button_5, R.drawable.root_button_6,
								R.drawable.root_button_7, R.drawable.root_button_8, R.drawable.root_button_9 };
	private int[] MainMenuId = { R.string.Root_Button1, R.string.Root_Button2, R.string.Root_Button3, 
							     R.string.Root_Button4, R.string.Root_Button5, R.string.Root_Button6, 
							     R.string.Root_Button7, R.string.Root_Button8, R.string.Root_Button9 };
	private SimpleAdapter saImageItems; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.root);
		((LinearLayout)findViewById(R.id.root_LinearLayout1)).addView(new HeaderView( 
				this, 
				Enums.HeaderType.MiddleText, 
                Enums.HeaderButtonType.None, 
                "",
                "鉅亨 " + getResources().getString(R.string.app_name), 
                Enums.HeaderButtonType.None, 
                ""), 0);
		
		DisplayMetrics dm = new DisplayMetrics(); 
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		GridView mainGridview = new GridView(this);
		// A taller-than-wide display gets 3 columns, so the nine buttons form a 3x3 grid;
		// otherwise 6 columns give one full row and a second row of three.
		if (dm.heightPixels > dm.widthPixels)
	        mainGridview.setNumColumns(3);
		else
			 mainGridview.setNumColumns(6);
		
		mainGridview.setVerticalSpacing(10);
		mainGridview.setScrollBarStyle(1); 
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		
		int indexi = 0;
		// indexi walks in step with the label ids to fetch the matching image.
		for(int id : MainMenuId) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", ButtonImg[indexi]);
			map.put("ItemText", getResources().getString(id));
			lstImageItem.add(map);
			indexi++;
		}
		
		// The key array and the view id array match by position: "ItemImage" fills R.id.ItemImage
		// and "ItemText" fills R.id.ItemText.
		saImageItems = new SimpleAdapter(this, lstImageItem, R.layout.root_gridview, new String[] { "ItemImage","ItemText" },new int[] { R.id.ItemImage, R.id.ItemText });        
		mainGridview.setAdapter(saImageItems);
		mainGridview.refreshDrawableState();
		mainGridview.setOnItemClickListener(new ItemClickListener());
		((LinearLayout)findViewById(R.id.root_LinearLayout2)).addView(mainGridview);
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	    {
	    	// The adapter returns the map built in onCreate, so this cast holds for this grid.
	    	HashMap<String, Object> item = (HashMap<String, Object>) 
	    			parent.getItemAtPosition(position);							   
	    	// Routing is by the shown label, not the position, so the arrays can be reordered
	    	// safely; if two labels were equal the earlier branch would always win.
	    	String title = (String) item.get("ItemText");
	    	    	
	    	Intent intent01 = new Intent();
	    	// Stays false for the exit branch and for a label matching no string, so no target is
	    	// started then.
	    	boolean isOK = false;
            if (title.equalsIgnoreCase(	root.this.getResources().getString(R.string.Root_Button1))) {
            	intent01.setClass(root.this, Quote.class);   
            	isOK = true;
            } 
            else if (title.equalsIgnoreCase( root.this.getResources().getString(R.string.Root_Button2))) {
            	intent01.setClass(root.this, NewsCategory.class);   
            	isOK = true;
            } 
            else if (title.equalsIgnoreCase( root.this.getResources().getString(R.string.Root_Button3)))
            {
            	intent01.setClass(root.this, MyStock.class);   
            	isOK = true;
            }
            else if (title.equalsIgnoreCase(root.this.getResources().getString(R.string.Root_Button4)))
            {
            	intent01.setClass(root.this, Scottrade_AccountApplication.class);   
            	isOK = true;
            }
            else if (title.equalsIgnoreCase(root.this.getResources().getString(R.string.Root_Button5)))
            {
            	intent01.setClass(root.this, RankingsCategory.class);   
            	isOK = true;
            }
            else if (title.equalsIgnoreCase(root.this.getResources().getString(R.string.Root_Button6)))
            {
            	intent01.setClass(root.this, Steatement.class);   
            	isOK = true;
            }
            else if (title.equalsIgnoreCase(root.this.getResources().getString(R.string.Root_Button7)))
            {
            	intent01.setClass(root.this, StockSearch.class);   
            	isOK = true;
            }
            else if (title.equalsIgnoreCase(root.this.getResources().getString(R.string.Root_Button8)))
            {
            	intent01.setClass(root.this, Copyright.class);   
            	isOK = true;
            } 
            else if (title.equalsIgnoreCase(root.this.getResources().getString(R.string.Root_Button9)))
            { 
            	// Closes this screen first, then asks for the launcher through ACTION_MAIN with
            	// CATEGORY_HOME; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
            	root.this.finish();
            	Intent nowIntent = new Intent();
				nowIntent.setAction(Intent.ACTION_MAIN);
				nowIntent.addCategory(Intent.CATEGORY_HOME);
				nowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				startActivity(nowIntent);
            } 
            
            if (isOK) {
            	// Records this activity in the shared list before the target screen opens.
            	Globals.Parents.add(root.this);
            	startActivity(intent01);
            }
	    }
	}	
}
