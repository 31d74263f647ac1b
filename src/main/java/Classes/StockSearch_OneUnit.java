/*
 * One search-result row showing the code and name of a GlobalIndexData. Tapping the row writes
 * navigation values and the data into the bundle the caller passed in, starts Quote_3 with it,
 * adds the current activity to Globals.Parents and finishes that activity.
 */
package Classes;

import Global.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import garralio.cnyes.Globals;
import garralio.cnyes.Quote_3;
import garralio.cnyes.R;

public class StockSearch_OneUnit extends LinearLayout
{
	//======================================================== Variable
	private BaseActivity Parent;
	
	/**
	 * Kept so the click handler can put the row's data into the bundle under "Data".
	 */
	GlobalIndexData Data = null;
	/**
	 * The caller's bundle object, written into on each click rather than copied.
	 */
	private Bundle SetBundle = null;
	
	//======================================================== Constructor
	public StockSearch_OneUnit(BaseActivity parent, GlobalIndexData data, Bundle setBundle)
	{
		super(parent.getBaseContext());
		Parent = parent;
		SetBundle = setBundle;
		
		LayoutInflater.from(Parent).inflate(R.layout.stocksearch_oneunit, this, true);
		Data = data;
		((TextView)findViewById(R.id.StockSearch_OneUint_TextView1)).setText(data.Code);
		((TextView)findViewById(R.id.StockSearch_OneUint_TextView2)).setText(data.Name);
						
		// Field initialisers run before the constructor body, so RootClick is already assigned at
		// this point.
		setOnClickListener(RootClick);
	}
	
	//======================================================== Callback
	/**
	 * 每列點下事件
	 */
	private View.OnClickListener RootClick = new View.OnClickListener()
	{							
		public void onClick(View v)
		{
			Intent intent01 = new Intent();					
			
			// Fixed selection indices are handed to Quote_3 along with the left button label and
			// the row's data.
			SetBundle.putInt("QuoteSelectedIndex", 2);
			SetBundle.putInt("Quote_1_SelectedIndex", 1);
			SetBundle.putString("LeftButtonText", getResources().getString(R.string.Root_Button7));
			SetBundle.putSerializable("Data", Data);
										
			intent01.putExtras(SetBundle);
			intent01.setClass(Parent, Quote_3.class);
			
			Globals.Parents.add(Parent);
			Parent.startActivity(intent01);						
			// The current screen is closed right after the new one starts, so back navigation does
			// not return here.
			Parent.finish();
		}
	};
}
