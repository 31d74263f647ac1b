/*
 * Builds one row of the watch list editor. The title row shows three captions and hides its
 * button. A data row splits a stored entry into code and name, and its button toggles a delete
 * mark that the owner reads with GetWillDelete. GetMyStock joins code and name back with the same
 * split character, so an unmarked row can be written back unchanged.
 */
package Classes;

import Global.BaseActivity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import garralio.cnyes.Globals;
import garralio.cnyes.R;

public class MyStock_Setup_OneUnit extends LinearLayout {
	private String _Code = "";
	private String _Name = "";
	/**
	 * Flipped by each button press; starts false, so rows are kept unless marked.
	 */
	private boolean _WillDelete = false;
	
	public MyStock_Setup_OneUnit(BaseActivity parent){
		super(parent);
		
		LayoutInflater.from(parent).inflate(R.layout.mystock_setup_oneunit, this, true);

		((TextView)findViewById(R.id.MyStock_Setup_OneUnit_TextView1)).setText(getResources().getStringArray(R.array.MyStock_Setup_Titles)[0]);
		((TextView)findViewById(R.id.MyStock_Setup_OneUnit_TextView2)).setText(getResources().getStringArray(R.array.MyStock_Setup_Titles)[1]);
		((TextView)findViewById(R.id.MyStock_Setup_OneUnit_TextView3)).setText(getResources().getStringArray(R.array.MyStock_Setup_Titles)[2]);	
		((TextView)findViewById(R.id.MyStock_Setup_OneUnit_TextView3)).setVisibility(View.VISIBLE);
		((Button)findViewById(R.id.MyStock_Setup_OneUnit_Button1)).setVisibility(View.GONE);
	}
	
	public MyStock_Setup_OneUnit(BaseActivity parent, String myStockStr){
		super(parent);
		
		LayoutInflater.from(parent).inflate(R.layout.mystock_setup_oneunit, this,true);
		
		// Expects the entry to split into at least two parts, code first and name second, as
		// MyStock_Search_OneUnit writes it.
		_Code = Globals.MySplit(myStockStr,parent.getResources().getString(R.string.MyStockSplitChar)).get(0);
		_Name = Globals.MySplit(myStockStr,parent.getResources().getString(R.string.MyStockSplitChar)).get(1);
		((TextView)findViewById(R.id.MyStock_Setup_OneUnit_TextView1)).setText(_Code);
		((TextView)findViewById(R.id.MyStock_Setup_OneUnit_TextView2)).setText(_Name);
				
		((Button)findViewById(R.id.MyStock_Setup_OneUnit_Button1)).setOnClickListener(ButtonClick);
	}
	
	public boolean GetWillDelete(){
		return _WillDelete;
	}
	
	/**
	 * On the title row both parts are empty, so the result is only the split character.
	 */
	public String GetMyStock(){
		return _Code + this.getResources().getString(R.string.MyStockSplitChar) + _Name;
	}
	
	private OnClickListener ButtonClick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Button b = (Button)v;
			_WillDelete = !_WillDelete;
			// Marked rows show a red button with the minus text and white text; pressing again
			// returns the button to white with the plus text and black text.
			if(_WillDelete){
				b.setBackgroundDrawable(getResources().getDrawable(R.drawable.button1_ff0000));
				b.setText(getResources().getString(R.string.Minus));
				b.setTextColor(Color.WHITE);
			}else{
				b.setBackgroundDrawable(getResources().getDrawable(R.drawable.button1_ffffff));
				b.setText(getResources().getString(R.string.Plus));
				b.setTextColor(Color.BLACK);
			}
		}
    };
}
