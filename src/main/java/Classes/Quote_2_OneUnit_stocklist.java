/*
 * Builds one row of a stock quote list in three forms. A title row is filled from the Quote_Title
 * captions. A data row shows code, time, price, change and rate. A message row stretches its time
 * field across the width and hides the other fields. Only the data row stores the parent, target
 * and Bundle, and it attaches the click handler only when doCLICK is true; the click then hands
 * the data to the target activity as Quote_2_OneUnit does.
 */
package Classes;

import Global.BaseActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import garralio.cnyes.Globals;
import garralio.cnyes.R;

public class Quote_2_OneUnit_stocklist extends LinearLayout {
	private BaseActivity Parent;
	private Class<?> To;

	GlobalIndexData Data = null;
	private Bundle SetBundle = null;

	/**
	 * Title row: Parent, To and SetBundle stay null, and no click handler is set.
	 */
	public Quote_2_OneUnit_stocklist(BaseActivity parent){
		super( parent.getBaseContext() );

		LayoutInflater.from(parent).inflate(R.layout.quote_2_oneunit_stocklist, this, true);
		
		((TextView)findViewById(R.id.quote_2_OneUnit_Time)).setText(parent.getResources().getStringArray(R.array.Quote_Title)[0]);
		((TextView)findViewById(R.id.quote_2_OneUnit_Name)).setText(parent.getResources().getStringArray(R.array.Quote_Title)[1]);
		((TextView)findViewById(R.id.quote_2_OneUnit_Price)).setText(parent.getResources().getStringArray(R.array.Quote_Title)[2]);
		((TextView)findViewById(R.id.quote_2_OneUnit_Diff)).setText(parent.getResources().getStringArray(R.array.Quote_Title)[3]);
		((TextView)findViewById(R.id.quote_2_OneUnit_Drate)).setText(parent.getResources().getStringArray(R.array.Quote_Title)[4]);
	}

	public Quote_2_OneUnit_stocklist(BaseActivity parent, Class<?> to, GlobalIndexData data, Bundle setBundle, boolean doCLICK){
		super(parent.getBaseContext());
		Parent = parent;
		To = to;
		SetBundle = setBundle;
		
		LayoutInflater.from(Parent).inflate(R.layout.quote_2_oneunit_stocklist, this, true);
		
		Data = data;
		((TextView)findViewById(R.id.quote_2_OneUnit_Name)).setText(data.Code);
		((TextView)findViewById(R.id.quote_2_OneUnit_Time)).setText(data.Time);
		
		int i;
		// Diff must parse as a float: positive gives red, negative green and zero white, e.g. "-3"
		// colours price, diff and rate green.
		if(Float.parseFloat(data.Diff) > 0)
			i = Color.RED;
		else if(Float.parseFloat(data.Diff) < 0)
			i = Color.GREEN;
		else
			i = Color.WHITE;
			
		((TextView)findViewById(R.id.quote_2_OneUnit_Price)).setText(data.Price);
		((TextView)findViewById(R.id.quote_2_OneUnit_Price)).setTextColor(i);
		((TextView)findViewById(R.id.quote_2_OneUnit_Diff)).setText(data.Diff);
		((TextView)findViewById(R.id.quote_2_OneUnit_Diff)).setTextColor(i);
		((TextView)findViewById(R.id.quote_2_OneUnit_Drate)).setText(data.Drate + "%");
		((TextView)findViewById(R.id.quote_2_OneUnit_Drate)).setTextColor(i);
		
		if(doCLICK)		
			this.setOnClickListener(RootClick);
	}
	
	/**
	 * Message row: msg fills the time field, which is stretched to full width and centred while
	 * the other four fields are hidden; no click handler is set.
	 */
	public Quote_2_OneUnit_stocklist(BaseActivity parent, String msg){
		super(parent.getBaseContext());

		LayoutInflater.from(parent).inflate(R.layout.quote_2_oneunit_stocklist, this, true);
		
		((TextView)findViewById(R.id.quote_2_OneUnit_Time)).setText(msg);
		LayoutParams ll_LayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		((TextView)findViewById(R.id.quote_2_OneUnit_Time)).setLayoutParams(ll_LayoutParams);
		((TextView)findViewById(R.id.quote_2_OneUnit_Time)).setGravity(Gravity.CENTER);
		
		((TextView)findViewById(R.id.quote_2_OneUnit_Name)).setVisibility(View.GONE);
		((TextView)findViewById(R.id.quote_2_OneUnit_Price)).setVisibility(View.GONE);
		((TextView)findViewById(R.id.quote_2_OneUnit_Diff)).setVisibility(View.GONE);
		((TextView)findViewById(R.id.quote_2_OneUnit_Drate)).setVisibility(View.GONE);
	}
	
	private OnClickListener RootClick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent01 = new Intent();
			
			// Reached only from a data row built with doCLICK, so SetBundle must be non-null
			// there; the current activity is pushed onto Globals.Parents before it finishes.
			SetBundle.putSerializable("Data", Data);
			intent01.putExtras(SetBundle);
			
			intent01.setClass(Parent, To);
	    	Globals.Parents.add(Parent);
	    	Parent.startActivity(intent01);
	    	Parent.finish();
		}
    };
}
