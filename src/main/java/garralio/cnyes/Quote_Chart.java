/*
 * Shows a history chart for the quote passed as serialized GlobalIndexData in the extras, locked
 * to portrait. Only when that record exists does it add a header, show the name and build a
 * Chart_History view sized to the screen.
 */
package garralio.cnyes;

import Chart.Chart_History;

import Classes.GlobalIndexData;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

public class Quote_Chart extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote_chart);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		GlobalIndexData data = null;
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && bundle.size() > 0) {
			if (bundle.containsKey("Data")) {
				data = (GlobalIndexData)bundle.getSerializable("Data");
            }
			if (bundle.containsKey("QuoteSelectedIndex")) {
				bundle.getInt("QuoteSelectedIndex");
            }
			
			this.BundleData = bundle;
		}
		
        if (data != null) {
        	LinearLayout Root = (LinearLayout)this.findViewById(R.id.Quote_Chart_Root);
    		Root.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, this.getResources().getString(R.string.Root_Button1), this.getResources().getString(R.string.News_chart), Enums.HeaderButtonType.None, ""), 0);
    		
    		((TextView)this.findViewById(R.id.Quote_Chart_Name)).setText(data.Name);
    		
    		this.Chart(data);
        }
	}

    private void Chart(GlobalIndexData data) {
    	//螢幕尺寸
    	DisplayMetrics dm = new DisplayMetrics();
    	this.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	
    	//得到螢幕的寬度，高度
    	int w = dm.widthPixels;
    	int h = dm.heightPixels;
    	
    	//區分horizontal和vertical
    	if (w > h) {
	    	int tempWH = h;
	    	h = w;
	    	w = tempWH;
    	}
    	
		// The chart key is "us," plus the code, so Code XYZ gives "us,XYZ".
		String myStockCode = ("us" + "," + data.Code);
    	// A new Timer is created for each chart view and handed to it.
    	Chart_History CHS = new Chart_History(this.getBaseContext(), myStockCode, w, h, 55, false, new Timer());
		LinearLayout _LinearLayout1 = (LinearLayout)this.findViewById(R.id.Quote_Chart_LinearLayout1);
    	
    	_LinearLayout1.addView(CHS);
	}
}
