/*
 * Shows the saved entries of one of four stock sets as editable rows and rebuilds the stored
 * string from them. onCreate splits the saved string on "＋" and adds a header row without an id
 * plus one row per entry. Each entry row gets a consecutive view id starting at a random base.
 * GetMyStocks (from IMyStock) looks those ids up in order and joins the rows not marked for
 * deletion back with "＋". The header's left button leads to MyStock_Search and its right button to
 * MyStock.
 */
package garralio.cnyes;

import Classes.Class_HeaderView_Data;
import Classes.MyStock_Setup_OneUnit;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import Interfaces.IMyStock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Random;

public class MyStock_Setup extends BaseActivity implements IMyStock
{
	private LinearLayout 				RootLinearLayout = null;		// 最外層的LinearLayout
	private Bundle 						SetBundle;						// 拿來裝穿過來的資料
	private int 						MyStockSelectedIndex = 1;
	/**
	 * Pieces of the saved string split on "＋", in stored order.
	 */
	private ArrayList<String>			AllMyStocks;
	/**
	 * ID_Start is the random base for row view ids. ID_Count is how many entry rows have received
	 * an id so far.
	 */
	private int 						ID_Start = 0, ID_Count = 0;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.mystock_setup);
        
        SetBundle = getIntent().getExtras();
        if (SetBundle != null && SetBundle.size() > 0)
        {
        	if (SetBundle.containsKey("MyStockSelectedIndex") == true)
        		MyStockSelectedIndex = SetBundle.getInt("MyStockSelectedIndex");
        	this.BundleData = SetBundle;
        }
        
        // 設定抬頭
        RootLinearLayout = (LinearLayout)this.findViewById(R.id.MyStock_Setup_Root);
        Class_HeaderView_Data hvData = new Class_HeaderView_Data();
        hvData.Parent = this;
        hvData.HeaderType = Enums.HeaderType.LeftButton_MiddleText_RightButton;
        hvData.LeftButtonType = Enums.HeaderButtonType.Type2;
        hvData.LeftButtonText = this.getResources().getString(R.string.MyStockSetupLeftButtonText);
        hvData.LeftButtonTo = MyStock_Search.class;
        hvData.MiddleText = this.getResources().getString(R.string.Root_Button3);
        hvData.MiddleTextSize = 24;
        hvData.RightButtonType = Enums.HeaderButtonType.Type1;
        hvData.RightButtonText = this.getResources().getString(R.string.MyStockSetupRightButtonText);
        hvData.Page = Enums.PageEnum.MyStock_Setup;
        hvData.RightButtonTo = MyStock.class;
        hvData.SelectedIndex = MyStockSelectedIndex;
    	RootLinearLayout.addView(new HeaderView(hvData), 0);
    	
        // 取號碼起頭
        Random rd = new Random(System.currentTimeMillis());
        // Seeded from the clock, so the base changes on each launch. Math.abs leaves
        // Integer.MIN_VALUE negative, so the base is non-negative except in that one case.
        ID_Start = Math.abs(rd.nextInt());
        
    	// 依選取的自選集設定按鈕樣式
        Enums.MyStockEnum myStock = Enums.MyStockEnum.MyStock1;
		((Button)this.findViewById(R.id.MyStock_Setup_Button1)).setText(this.getResources().getStringArray(R.array.MyStockButtons)[0]);
    	if (MyStockSelectedIndex == 1)
    	{
    		// 這樣就變成是被選定的按鈕
    		((Button)this.findViewById(R.id.MyStock_Setup_Button1)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.button_ffc000));
    	}
    	
    	((Button)this.findViewById(R.id.MyStock_Setup_Button2)).setText(this.getResources().getStringArray(R.array.MyStockButtons)[1]);
    	if (MyStockSelectedIndex == 2)
    	{
    		// 這樣就變成是被選定的按鈕
    		((Button)this.findViewById(R.id.MyStock_Setup_Button2)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.button_ffc000));
    		myStock = Enums.MyStockEnum.MyStock2;
    	}
    	
    	((Button)this.findViewById(R.id.MyStock_Setup_Button3)).setText(this.getResources().getStringArray(R.array.MyStockButtons)[2]);
    	if (MyStockSelectedIndex == 3)
    	{
    		// 這樣就變成是被選定的按鈕
    		((Button)this.findViewById(R.id.MyStock_Setup_Button3)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.button_ffc000));
    		myStock = Enums.MyStockEnum.MyStock3;
    	}
    	
    	((Button)this.findViewById(R.id.MyStock_Setup_Button4)).setText(this.getResources().getStringArray(R.array.MyStockButtons)[3]);
    	if (MyStockSelectedIndex == 4)
    	{
    		// 這樣就變成是被選定的按鈕
    		((Button)this.findViewById(R.id.MyStock_Setup_Button4)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.button_ffc000));
    		myStock = Enums.MyStockEnum.MyStock4;
    	}
        
        // 設定按鈕事件
        ((Button)this.findViewById(R.id.MyStock_Setup_Button1)).setOnClickListener(ButtonClick);
        ((Button)this.findViewById(R.id.MyStock_Setup_Button2)).setOnClickListener(ButtonClick);
        ((Button)this.findViewById(R.id.MyStock_Setup_Button3)).setOnClickListener(ButtonClick);
        ((Button)this.findViewById(R.id.MyStock_Setup_Button4)).setOnClickListener(ButtonClick);
        
        // For example, "A＋B" splits into two entries.
        AllMyStocks = Globals.MySplit(Globals.GetMyStockValue(this, myStock), "\uff0b");
        if (AllMyStocks.size() > 0)
        {
			// 先塞一個最上面的
			MyStock_Setup_OneUnit OneUnit = new MyStock_Setup_OneUnit(this);
			((LinearLayout)this.findViewById(R.id.MyStock_Setup_LinearLayout2)).addView(OneUnit);
			
			for (String str:AllMyStocks)
			{
				// A list that ends in "＋" (an entry saved twice) splits into a last empty piece.
				if (str.length() == 0)
					continue;
				OneUnit = new MyStock_Setup_OneUnit(this, str);
				// Ids follow list order, which lets GetMyStocks rebuild the string in the same
				// order.
				OneUnit.setId(ID_Start + ID_Count);
				ID_Count++;
				
				((LinearLayout)this.findViewById(R.id.MyStock_Setup_LinearLayout2)).addView(OneUnit);
			}
        }
	}
	
	private View.OnClickListener ButtonClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
    		Button b = (Button)v;
    		
            Intent intent01 = new Intent();
            Bundle bundle = new Bundle();
            
            // Same label rule as the search page: the label's last character must be the set
            // number as a digit.
            bundle.putInt("MyStockSelectedIndex", Integer.parseInt(b.getText().toString().substring(b.getText().toString().length() - 1)));
            intent01.putExtras(bundle);
            intent01.setClass(MyStock_Setup.this, MyStock_Setup.class);
            MyStock_Setup.this.startActivity(intent01);		// 跳到這頁
            MyStock_Setup.this.overridePendingTransition(R.anim.recent_exit, R.anim.recent_enter);
            MyStock_Setup.this.finish();
		}
	};

	/* (non-Javadoc)
	 * @see Interfaces.IMyStock#GetMyStocks()
	 */
	public String GetMyStocks()
	{
		// Loops over childCount, which includes the id-less top row, so the last lookup (ID_Start
		// + ID_Count) finds nothing and is skipped. With two saved entries it checks three ids.
		String MyStockStr = "";
		MyStock_Setup_OneUnit OneUnit;
		
		for (int i=0; i<((LinearLayout)this.findViewById(R.id.MyStock_Setup_LinearLayout2)).getChildCount(); i++)
		{
			OneUnit = (MyStock_Setup_OneUnit)((LinearLayout)this.findViewById(R.id.MyStock_Setup_LinearLayout2)).findViewById(ID_Start + i);
			// Rows flagged by GetWillDelete are left out. If every row is flagged, the result is
			// an empty string.
			if (OneUnit != null && OneUnit.GetWillDelete() == false)
			{
				// "＋" goes only between entries: keeping A and C and deleting B gives "A＋C".
				if (MyStockStr.length() > 0)
					MyStockStr += "\uff0b";
				MyStockStr += OneUnit.GetMyStock();
			}
		}
		
		return MyStockStr;
	}
}
