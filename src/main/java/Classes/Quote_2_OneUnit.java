/*
 * Builds one clickable quote row from a GlobalIndexData, showing name, time, price, change and
 * rate, coloured by the sign of the change. A click stores the data in the given Bundle under
 * "Data" and opens the target activity with it. It then records the current activity in
 * Globals.Parents and finishes it.
 */
package Classes;

import Global.BaseActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import garralio.cnyes.Globals;
import garralio.cnyes.R;

public class Quote_2_OneUnit extends LinearLayout {
	private BaseActivity Parent;
	private Class<?> To;

	GlobalIndexData Data = null;
	private Bundle SetBundle = null;
	
	public Quote_2_OneUnit(BaseActivity parent, Class<?> to, GlobalIndexData data, Bundle setBundle){
		super(parent.getBaseContext());
		Parent = parent;
		To = to;
		SetBundle = setBundle;
		
		LayoutInflater.from(Parent).inflate(R.layout.quote_2_oneunit, this, true);
		
		Data = data;
		((TextView)findViewById(R.id.quote_2_OneUnit_Name)).setText(data.Name);
		((TextView)findViewById(R.id.quote_2_OneUnit_Time)).setText(data.Time);
		
		int i;
		// Diff must parse as a float, or the constructor throws NumberFormatException. For
		// example, "-0.5" gives green, "0" white and "1.2" red, and that colour applies to price,
		// diff and rate.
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
		
		this.setOnClickListener(RootClick);
	}
	
	private OnClickListener RootClick = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent01 = new Intent();
			
			// SetBundle must be non-null; each click overwrites its "Data" entry.
			SetBundle.putSerializable("Data", Data);
			intent01.putExtras(SetBundle);
			
			intent01.setClass(Parent, To);
	    	Globals.Parents.add(Parent);
	    	Parent.startActivity(intent01);
	    	Parent.finish();
		}
    };
}
