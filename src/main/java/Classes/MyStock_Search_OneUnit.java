/*
 * Builds one row of a search result list for adding a stock to a chosen watch list. One
 * constructor makes the title row, with its button hidden. The other shows a result's code and
 * name. When the entry already exists, its button is greyed and disabled; otherwise a click saves
 * the entry through Globals.SetMyStock.
 */
package Classes;

import Global.BaseActivity;
import Global.Enums;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import garralio.cnyes.Globals;
import garralio.cnyes.R;

public class MyStock_Search_OneUnit extends LinearLayout {
	private BaseActivity Parent;
	/**
	 * Which watch list a click saves into; the title row keeps MyStock1.
	 */
	private Enums.MyStockEnum SelectedMyStock = Enums.MyStockEnum.MyStock1;
	
	public MyStock_Search_OneUnit(BaseActivity parent){
		super(parent.getBaseContext());
		Parent = parent;
		
		LayoutInflater.from(Parent).inflate(R.layout.mystock_search_oneunit, this, true);

		((TextView)findViewById(R.id.MyStock_Search_OneUnit_TextView1)).setText(getResources().getStringArray(R.array.MyStock_Search_Titles)[0]);
		((TextView)findViewById(R.id.MyStock_Search_OneUnit_TextView2)).setText(getResources().getStringArray(R.array.MyStock_Search_Titles)[1]);
		((TextView)findViewById(R.id.MyStock_Search_OneUnit_TextView3)).setText(getResources().getStringArray(R.array.MyStock_Search_Titles)[2]);	
		((Button)findViewById(R.id.MyStock_Search_OneUnit_Button1)).setVisibility(View.GONE);
	}
	
	public MyStock_Search_OneUnit(BaseActivity parent, Enums.MyStockEnum selectedMyStock, GlobalIndexData data, boolean isExist){
		super(parent.getBaseContext());
		Parent = parent;
		SelectedMyStock = selectedMyStock;
		
		LayoutInflater.from(Parent).inflate(R.layout.mystock_search_oneunit, this,true);
		
		((TextView)findViewById(R.id.MyStock_Search_OneUnit_TextView1)).setText(data.Code);
		((TextView)findViewById(R.id.MyStock_Search_OneUnit_TextView2)).setText((data.CName.length() > 0) ? data.CName : data.Name);	
				
		if(!isExist)
			((Button)findViewById(R.id.MyStock_Search_OneUnit_Button1)).setOnClickListener(ButtonClick);
		else{
			((Button)findViewById(R.id.MyStock_Search_OneUnit_Button1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.button1_graylight));
			((Button)findViewById(R.id.MyStock_Search_OneUnit_Button1)).setEnabled(false);
		}
	}
	
	private OnClickListener ButtonClick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// Saves the entry as code, split character and name, read from the row's own text
			// views, e.g. code 1234 becomes "1234", the split character, then the name; this is
			// the form MyStock_Setup_OneUnit splits back apart.
			Globals.SetMyStock(Parent, SelectedMyStock, ((TextView)findViewById(R.id.MyStock_Search_OneUnit_TextView1)).getText() + getResources().getString(R.string.MyStockSplitChar) + ((TextView)findViewById(R.id.MyStock_Search_OneUnit_TextView2)).getText(), true);
			((Button)v).setBackgroundDrawable(getResources().getDrawable(R.drawable.button1_graylight));
		}
    };
}
