/*
 * Builds one row of a rankings list as a LinearLayout, in one of three forms: a placeholder
 * showing the no-data string, a header row whose titles come from string arrays, or a data row
 * filled from a GlobalIndexData item. Type1 and Type2 inflate the four-column layout
 * rankingscategory2_oneunit, while every other type inflates the two-column
 * rankingscategory2_oneunit_2 and returns early. A header and a data row of the same type inflate
 * the same layout. In data rows, text color follows the sign of the change values: red for a rise,
 * green for a fall, white when neither applies.
 */
package Classes;

import Global.BaseActivity;
import Global.Enums.RankingsCategory2OneUnitTypeEnum;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import garralio.cnyes.R;

public class RankingsCategory2_OneUnit extends LinearLayout {

	/** 本Class的Parent Activity */
	private BaseActivity Parent;
	
	/**-------------------------------------------------------------------------------------------------------------
	 *<br>功能說明 : 初始化排行明細單元
	 */
	public RankingsCategory2_OneUnit(BaseActivity parent)
	{
		// Passes the activity itself as context, whereas the two typed constructors pass its base
		// context.
		super(parent);
		
		// Inflating with attachToRoot true puts the layout's views under this row, which is what
		// lets findViewById on this find them; only the first column is filled, and the other
		// columns keep what the layout defines.
		LayoutInflater.from(parent).inflate(R.layout.rankingscategory2_oneunit, this,true);
		/*設定為無資料*/
		((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView1)).setText(parent.getResources().getString(R.string.NoData));	
		/*設定TextView的排版*/
		LinearLayout.LayoutParams textView1LayoutParams = new LinearLayout.LayoutParams(
				   LayoutParams.FILL_PARENT,
				   LayoutParams.WRAP_CONTENT); 
		/*設定文字景觀置中*/
		textView1LayoutParams.gravity = Gravity.CENTER;
        ((TextView)findViewById(R.id.RankingsCategory2_OneUint_TextView1)).setLayoutParams(textView1LayoutParams); 
        /*設定文字置中*/
        ((TextView)findViewById(R.id.RankingsCategory2_OneUint_TextView1)).setGravity(Gravity.CENTER);  
	}
	
	/**-------------------------------------------------------------------------------------------------------------
	 *<br>功能說明 : 初始化排行明細單元
	 *@param parent - BaseActivity
	 *@param RankingsUnitType - RankingsCategory2OneUnitTypeEnum 排行單元類別
	 */
	public RankingsCategory2_OneUnit(BaseActivity parent , RankingsCategory2OneUnitTypeEnum RankingsUnitType)
	{
		// Resources read through this (the color and display density below) come from the base
		// context, while inflation uses the activity.
		super(parent.getBaseContext());
		
		// Parent must be assigned before inflating, because LayoutInflater.from reads it.
		this.Parent = parent;
		/*判斷表頭要用1還是2*/
		if((RankingsUnitType == RankingsCategory2OneUnitTypeEnum.Type1) || (RankingsUnitType == RankingsCategory2OneUnitTypeEnum.Type2))
				LayoutInflater.from(this.Parent).inflate(R.layout.rankingscategory2_oneunit, this,true);
		else
		{
			/*表頭使用2*/
			LayoutInflater.from(this.Parent).inflate(R.layout.rankingscategory2_oneunit_2, this,true);
			/*使用不同的表頭*/
			if(RankingsUnitType == RankingsCategory2OneUnitTypeEnum.Type3)
			{
				((TextView) findViewById(R.id.RankingsCategory2_OneUint_2_TextView1)).setText(parent.getResources().getStringArray(R.array.RankingsCategory2_OneUnit_2_Title)[0]);		
				((TextView) findViewById(R.id.RankingsCategory2_OneUint_2_TextView2)).setText(parent.getResources().getStringArray(R.array.RankingsCategory2_OneUnit_2_Title)[1]);
			}
			else
			{
				((TextView) findViewById(R.id.RankingsCategory2_OneUint_2_TextView1)).setText(parent.getResources().getStringArray(R.array.RankingsCategory2_OneUnit_2_Title)[2]);		
				((TextView) findViewById(R.id.RankingsCategory2_OneUint_2_TextView2)).setText(parent.getResources().getStringArray(R.array.RankingsCategory2_OneUnit_2_Title)[3]);
			}
			/*不用變色*/
			((TextView) findViewById(R.id.RankingsCategory2_OneUint_2_TextView1)).setTextColor((getResources().getColor(R.color.FFC000)));
			((TextView) findViewById(R.id.RankingsCategory2_OneUint_2_TextView2)).setTextColor(getResources().getColor(R.color.FFC000));
			// Ending here keeps the four-column title code below from running against the
			// two-column layout.
			return;
		}

		((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView1)).setText(parent.getResources().getStringArray(R.array.RankingsCategory2_OneUnit_Title)[0]);
		((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView2)).setText(parent.getResources().getStringArray(R.array.RankingsCategory2_OneUnit_Title)[1]);
		((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView3)).setText(parent.getResources().getStringArray(R.array.RankingsCategory2_OneUnit_Title)[2]);
		
		((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView4)).setText((RankingsUnitType == RankingsCategory2OneUnitTypeEnum.Type1)?parent.getResources().getStringArray(R.array.RankingsCategory2_OneUnit_Title)[3]:parent.getResources().getStringArray(R.array.RankingsCategory2_OneUnit_Title)[4]);
		{
			// Only the Type2 header gets a fixed-width fourth column; Type1 keeps the layout's own
			// sizing.
			if((RankingsUnitType == RankingsCategory2OneUnitTypeEnum.Type2))
			{
		  		  // The width is 100 dp converted to pixels, for example 200 px at density 2.0;
		  		  // the setWidth call that follows passes 100 as a raw pixel value to the
		  		  // TextView.
		  		  LinearLayout.LayoutParams textView4LayoutParams = new LinearLayout.LayoutParams( (int)(100*this.getResources().getDisplayMetrics().density),LayoutParams.WRAP_CONTENT); 
		  		  /*設定文字景觀置中*/
		  		  textView4LayoutParams.gravity = Gravity.CENTER;
				  ((TextView)findViewById(R.id.RankingsCategory2_OneUint_TextView4)).setLayoutParams(textView4LayoutParams);
				  ((TextView)findViewById(R.id.RankingsCategory2_OneUint_TextView4)).setWidth(100);  
			}
		}
	}
	
	/**-------------------------------------------------------------------------------------------------------------
	 *<br>功能說明 : 初始化排行明細單元
	 *@param parent - BaseActivity
	 *@param RankingsUnitType - RankingsCategory2OneUnitTypeEnum 排行單元類別
	 *@param ItemData - GlobalIndexData 本排行單元資料
	 */
	public RankingsCategory2_OneUnit(BaseActivity parent , RankingsCategory2OneUnitTypeEnum RankingsUnitType ,GlobalIndexData ItemData)
	{
		super(parent.getBaseContext());
		
		this.Parent = parent;
		
		
		/*判斷表頭要用1還是2*/		
		if((RankingsUnitType == RankingsCategory2OneUnitTypeEnum.Type1) || (RankingsUnitType == RankingsCategory2OneUnitTypeEnum.Type2))
			LayoutInflater.from(this.Parent).inflate(R.layout.rankingscategory2_oneunit, this,true);
		else
		{/*表頭使用2*/
			// For Type3 the rate is always red; for other two-column types it is green only when
			// Drate begins with "-", so "-1.25" is green and "0.00" is red.
			LayoutInflater.from(this.Parent).inflate(R.layout.rankingscategory2_oneunit_2, this,true);
			/*填上資料*/
			((TextView) findViewById(R.id.RankingsCategory2_OneUint_2_TextView1)).setText(ItemData.Name);		
			((TextView) findViewById(R.id.RankingsCategory2_OneUint_2_TextView2)).setText(ItemData.Drate);
			/*依漲跌設定顏色*/
			if(	(RankingsUnitType == RankingsCategory2OneUnitTypeEnum.Type3) || (!ItemData.Drate.startsWith("-")))
					((TextView) findViewById(R.id.RankingsCategory2_OneUint_2_TextView2)).setTextColor(Color.RED);
			else
					((TextView) findViewById(R.id.RankingsCategory2_OneUint_2_TextView2)).setTextColor(Color.GREEN);
			return;
		}
		/*顯示代碼*/
		((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView1)).setText(ItemData.Code);
		/*售價和漲跌*/
		int CommonFontColor = Color.WHITE;
		// A rise in either Diff or Drate wins before a fall is checked, so Diff "-0.5" with Drate
		// "0.3" gives red, and Diff "0" with Drate "" stays white. An empty Drate is skipped by
		// its length test, but Diff is parsed without one, so an empty or non-numeric Diff makes
		// Float.parseFloat throw NumberFormatException.
		if( (Float.parseFloat(ItemData.Diff) > 0d) || ((ItemData.Drate.length() > 0) && (Float.parseFloat(ItemData.Drate) > 0d)) )
				CommonFontColor = Color.RED;
		else if( (Float.parseFloat(ItemData.Diff) < 0d) || ((ItemData.Drate.length() > 0) && (Float.parseFloat(ItemData.Drate) < 0d)) )
				CommonFontColor = Color.GREEN;
		/*根據是否上漲或下跌來設定顏色*/
		((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView2)).setText(ItemData.Price);
		((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView2)).setTextColor(CommonFontColor);
		((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView3)).setText(ItemData.Diff);
		((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView3)).setTextColor(CommonFontColor);
		// With no volume the fourth column shows Drate plus "%" in the row color; with a volume it
		// shows the volume, for example "1234.00" as "1234", and keeps its default color.
		if(ItemData.Volumn.length() == 0)
		{
			((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView4)).setText(ItemData.Drate + "%");
			((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView4)).setTextColor(CommonFontColor);
		}
		else
		{
			((TextView) findViewById(R.id.RankingsCategory2_OneUint_TextView4)).setText(ItemData.Volumn.replace(".00", ""));/*如果是0要拿掉小數點*/
    		  // Gives the volume column the same 100 dp width as the Type2 header, for example 150
    		  // px at density 1.5. Unlike the header, no gravity is set here.
    		  LinearLayout.LayoutParams textView4LayoutParams = new LinearLayout.LayoutParams( (int)(100*this.getResources().getDisplayMetrics().density),LayoutParams.WRAP_CONTENT); 
            ((TextView)findViewById(R.id.RankingsCategory2_OneUint_TextView4)).setLayoutParams(textView4LayoutParams);
		}	
	}
}
