/*
 * Builds a header bar for a screen: a vertical layout holding one row of left, middle and right
 * sections with a white line beneath it, or nothing at all when the header type is None. Every
 * constructor packs its arguments into a Class_HeaderView_Data and hands it to mainfunction, which
 * keeps it in Data and creates the buttons that the header type asks for. The left button
 * navigates back, either to LeftButtonTo or to the activity popped from Globals.Parents. The right
 * button opens a tools dialog, opens a my-stock screen (pushing onto Globals.Parents), or opens a
 * date picker, depending on its type and page.
 */
package Global;

import Classes.Class_HeaderView_Data;
import Classes.Class_ToolsDialog_Item;
import Classes.ToolsDialog;

import Interfaces.IMyStock;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import garralio.cnyes.Globals;
import garralio.cnyes.MyStocksList;
import garralio.cnyes.NewsList;
import garralio.cnyes.Quote_Chart;
import garralio.cnyes.R;
import garralio.cnyes.RankingsCategory2;
import garralio.cnyes.SingleStock_Detail;
import garralio.cnyes.SingleStock_Detail2;
import garralio.cnyes.SingleStock_Detail3;
import garralio.cnyes.Steatement2;

//一般用
public class HeaderView extends LinearLayout {
	final private int FP = LinearLayout.LayoutParams.FILL_PARENT;
	final private int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
	/**
	 * Kept after construction because LeftButtonClick reads Parent and LeftButtonTo from it only
	 * when the button is clicked.
	 */
	private Class_HeaderView_Data Data;
	
	/**
	 * Copies each argument into a fresh data object. The shorter overloads below delegate here and
	 * fill in text size 24, no right-button menus, PageEnum.None, index 0 and an empty nouse
	 * string as needed.
	 */
	public HeaderView(BaseActivity parent, Enums.HeaderType headerType,Enums.HeaderButtonType leftButtonType, String leftButtonText,
			String middleText, float middleTextSize,Enums.HeaderButtonType rightButtonType, String rightButtonText,
			String[] rightButtonMenus,Enums.PageEnum page, int selectedIndex,String nouse) {
		super(parent);	
		Class_HeaderView_Data data=new  Class_HeaderView_Data();
		data.Parent=parent;
		data.HeaderType=headerType;
		data.LeftButtonType=leftButtonType;
		data.LeftButtonText=leftButtonText;
		data.MiddleText=middleText;
		data.MiddleTextSize=middleTextSize;
		data.RightButtonType=rightButtonType;
		data.RightButtonText=rightButtonText;
		data.RightButtonMenus=rightButtonMenus;
		data.Page=page;
		data.SelectedIndex=selectedIndex;
		data.NoUse=nouse;
		mainfunction(data);
	}
	/**
	 * Only this constructor lets a caller supply LeftButtonTo or RightButtonTo, since the
	 * argument-list constructors never set them. Parent becomes the view's context.
	 */
	public HeaderView(Class_HeaderView_Data data) {
		super(data.Parent);			
		mainfunction(data);				
	}
	public HeaderView(BaseActivity parent, Enums.HeaderType headerType,
			Enums.HeaderButtonType leftButtonType, String leftButtonText,
			String middleText,
			Enums.HeaderButtonType rightButtonType, String rightButtonText,Enums.PageEnum page, int selectedIndex,String nouse) {
		this(parent,headerType,leftButtonType, leftButtonText,
				middleText,24,
				rightButtonType, rightButtonText,null, page,  selectedIndex, nouse);
	}
	public HeaderView(BaseActivity parent, Enums.HeaderType headerType,
			Enums.HeaderButtonType leftButtonType, String leftButtonText,
			String middleText, float middleTextSize, Enums.HeaderButtonType rightButtonType,
			String rightButtonText,Enums.PageEnum page, int selectedIndex,String nouse) {
		this(parent, headerType,  leftButtonType,  leftButtonText,
				 middleText,  middleTextSize,  rightButtonType,
				 rightButtonText, null, page,  selectedIndex, nouse);		
	}
	
	public HeaderView(BaseActivity parent, Enums.HeaderType headerType,
			Enums.HeaderButtonType leftButtonType, String leftButtonText,
			String middleText,
			Enums.HeaderButtonType rightButtonType, String rightButtonText) {
		this(parent,headerType,leftButtonType, leftButtonText,
				middleText,24,
				rightButtonType, rightButtonText,null, Enums.PageEnum.None,  0, "");
	}
	public HeaderView(BaseActivity parent, Enums.HeaderType headerType,
			Enums.HeaderButtonType leftButtonType, String leftButtonText,
			String middleText, float middleTextSize, Enums.HeaderButtonType rightButtonType,
			String rightButtonText) {
		this(parent, headerType,  leftButtonType,  leftButtonText,
				 middleText,  middleTextSize,  rightButtonType,
				 rightButtonText, null, Enums.PageEnum.None,  0, "");		
	}
	
	public HeaderView(BaseActivity parent, Enums.HeaderType headerType,
			Enums.HeaderButtonType leftButtonType, String leftButtonText,
			String middleText,
			Enums.HeaderButtonType rightButtonType, String rightButtonText,String[] rightButtonMenus) {
		this(parent,headerType,leftButtonType, leftButtonText,
				middleText,24,
				rightButtonType, rightButtonText,rightButtonMenus, Enums.PageEnum.None,  0, "");
	}
	
	public HeaderView(BaseActivity parent, Enums.HeaderType headerType,
			Enums.HeaderButtonType leftButtonType, String leftButtonText,
			String middleText, float middleTextSize, Enums.HeaderButtonType rightButtonType,
			String rightButtonText,String[] rightButtonMenus) {
		this(parent, headerType,  leftButtonType,  leftButtonText,
				 middleText,  middleTextSize,  rightButtonType,
				 rightButtonText, rightButtonMenus, Enums.PageEnum.None,  0, "");		
	}
	
	
	/**
	 * For any type except None, builds one row from three sections, with the title text always in
	 * the middle one. With type None the view stays empty but still fills the parent's width.
	 */
	private void mainfunction(Class_HeaderView_Data data){
		this.setOrientation(VERTICAL);		
		Data=data;
		//create parent layout
		LayoutParams layoutParams = new LayoutParams(FP, WC);
		this.setLayoutParams(layoutParams);
		
		if(data.HeaderType != Enums.HeaderType.None)
		{
			//create parent layout2
			LinearLayout header = Globals.CreateLinearLayout(data.Parent, FP, WC, -1, -1);						
			LinearLayout leftLinearLayout = Globals.CreateLinearLayout(data.Parent, FP, FP, 1, -1);// 把button和text視窗至於內
			LinearLayout middleLinearLayout = Globals.CreateLinearLayout(data.Parent, WC, FP, -1, Gravity.CENTER_HORIZONTAL);// 把button和text視窗至於內
			LinearLayout rightLinearLayout = Globals.CreateLinearLayout(data.Parent, FP, FP, 1, Gravity.RIGHT);// 把button和text視窗至於內						

			//textview
			TextView middleTextView=new TextView(data.Parent);
			LayoutParams middleTextViewLayoutParams = new LayoutParams(WC,FP);
			middleTextView.setLayoutParams(middleTextViewLayoutParams);
			middleTextView.setText(data.MiddleText);
			middleTextView.setGravity(Gravity.CENTER_VERTICAL);
			middleTextView.setTextSize(data.MiddleTextSize);			
			middleLinearLayout.addView(middleTextView); 
			
			
			// Both buttons stay null unless created, so the listener attachment below runs only
			// for buttons this header type shows.
			Button leftButton=null;
			Button rightButton=null;
			// The left button appears for all three LeftButton types. A right button is possible
			// only with LeftButton_MiddleText_RightButton and a RightButtonType other than None.
			if(data.HeaderType==Enums.HeaderType.LeftButton||data.HeaderType==Enums.HeaderType.LeftButton_MiddleText||data.HeaderType==Enums.HeaderType.LeftButton_MiddleText_RightButton)
			{
				leftButton=new Button(data.Parent);
				LayoutParams leftButtonLayoutParams = new LayoutParams(WC, FP);
				leftButton.setLayoutParams(leftButtonLayoutParams);
				// Only Type1 and Type2 choose a background; any other value keeps the default
				// button look.
				switch (data.LeftButtonType) {
				case Type1:
					leftButton.setBackgroundResource(R.drawable.button_type1);
					break;
				case Type2:				
					leftButton.setBackgroundResource(R.drawable.button_type2);		
					break;					
				}
				leftButton.setText(data.LeftButtonText);
				leftButton.setTextSize(14);
				leftLinearLayout.addView(leftButton);
				if(data.HeaderType==Enums.HeaderType.LeftButton_MiddleText_RightButton&&data.RightButtonType!= Enums.HeaderButtonType.None)
				{
					rightButton=new Button(data.Parent);
					LayoutParams rightButtonLayoutParams = new LayoutParams(WC, FP);
					rightButton.setLayoutParams(rightButtonLayoutParams);
					// Type1 and Type3 share the type2 background. The break inside the if makes
					// Type1 leave before the size-12 text and padding, so only Type3 gets them.
					switch (data.RightButtonType) {
					case Type1:
					case Type3:
						rightButton.setBackgroundResource(R.drawable.button_type2);
						if (data.RightButtonType == Enums.HeaderButtonType.Type1) {
							rightButton.setText(data.RightButtonText);
							break;
						}else{
							// A Type3 button is a date button: with no text it shows yesterday,
							// zero-padded as year-month-day by %tF. The listener reads
							// RightButtonText rather than this label, and when that text is empty
							// it rebuilds the day from the calendar.
							if (data.RightButtonText == null || data.RightButtonText.length() == 0) {
								Calendar cal = Calendar.getInstance();						
								cal.add(Calendar.DAY_OF_MONTH,-1);													
								rightButton.setText(String.format("%tF", cal));
							}
							else								
								rightButton.setText(data.RightButtonText);								
						}							
						rightButton.setTextSize(12);
						rightButton.setPadding(1, 0, 1, 0);
						break;
					case Type2:				
						rightButton.setBackgroundResource(R.drawable.reload);	
						break;				
					}
					rightLinearLayout.addView(rightButton);
				}				
			}
			
			if(leftButton!=null)
				leftButton.setOnClickListener(LeftButtonClick);	
			// Each right button gets its own listener bound to this data object.
			if(rightButton!=null)
				rightButton.setOnClickListener(new RightButtonOnClickListener(data));									
			

			header.addView(leftLinearLayout);				
			header.addView(middleLinearLayout); 
			header.addView(rightLinearLayout);
			this.addView(header);
			this.addView(Globals.OneLine(data.Parent, Color.WHITE));		
			
		}
	}
	
	/**
	 * When LeftButtonTo is unset, Globals.Parents must hold at least one activity. Its class
	 * becomes the target and it is removed from the list, undoing the push made by the MyStock
	 * branch of the right button.
	 */
	private OnClickListener LeftButtonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {		
			Intent intent = new Intent();
			Class<?> to = Data.LeftButtonTo;
			if (to == null){
				to = ((BaseActivity)Globals.Parents.get(Globals.Parents.size()-1)).getClass();
				Globals.Parents.remove(Globals.Parents.size()-1);
			}
			// Forwards the current screen's extras so the target opens with the same parameters.
			Bundle setBundle = Data.Parent.getIntent().getExtras();	
			if (setBundle!=null) {
				intent.putExtras(setBundle);
			}						
			intent.setClass(Data.Parent, to);	
			Data.Parent.startActivity(intent);
			Data.Parent.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			// Finishing after the slide-right transition removes this activity instead of leaving
			// it beneath the target.
			Data.Parent.finish();
			
		}
	};
	
	/**
	 * Any type except Type3 opens a page-specific tools dialog or a my-stock screen; Type3 opens a
	 * date picker.
	 */
	private class RightButtonOnClickListener implements OnClickListener{
		private Class_HeaderView_Data Data;
		public RightButtonOnClickListener(Class_HeaderView_Data data){
			Data = data;
		}
		
		@Override
		public void onClick(View v) {
			if (Data.RightButtonType != Enums.HeaderButtonType.Type3) {
				ToolsDialog toolsDialog =new ToolsDialog(Data.Parent);
				switch (Data.Page) {
				case Quote:	
					ArrayList<Class_ToolsDialog_Item> listItem =new ArrayList<Class_ToolsDialog_Item>();
					Class[] toClasses=null;
					Class_ToolsDialog_Item item=null;
					// SelectedIndex 0 or 1 offers the Tools_1 entries and 2, 3 or 5 offers the
					// Tools_2 entries. 4, or any other index, does nothing.
					switch (Data.SelectedIndex) {
					case 0:
					case 1:
						toClasses = new Class[] { Quote_Chart.class,						
								NewsList.class};
						// Labels come from the string array and targets from toClasses by
						// position, so Tools_1 must hold at most two entries, in the same order as
						// toClasses.
						for( int i=0 ; i<HeaderView.this.getResources().getStringArray(R.array.Tools_1).length ; i++ ) {							
								item =new Class_ToolsDialog_Item(HeaderView.this.getResources().getStringArray(R.array.Tools_1)[i], toClasses[i]);
								listItem.add(item);
						}
						toolsDialog.ListItem=listItem;
						toolsDialog.LeftButtonText=Data.LeftButtonText;
						toolsDialog.show();
						break;
					case 2:
					case 3:					
					case 5:
						// Tools_2 pairs with six target classes. A failure here, such as an index
						// past toClasses, is caught and its message is shown.
						try{
							toClasses = new Class[] { Quote_Chart.class,
									SingleStock_Detail.class, SingleStock_Detail2.class,SingleStock_Detail3.class,
									NewsList.class,MyStocksList.class};
								for (int i = 0; i < HeaderView.this.getResources().getStringArray(R.array.Tools_2).length; i++) {
									item =new Class_ToolsDialog_Item(
											HeaderView.this.getResources().getStringArray(R.array.Tools_2)[i],
											toClasses[i]);
									listItem.add(item);
								}
							toolsDialog.ListItem=listItem;
							toolsDialog.LeftButtonText=Data.LeftButtonText;
							toolsDialog.show();
						}catch(Exception ex){
							Globals.ShowMsg(Data.Parent, ex.getMessage());
						}
						break;
					case 4:
						break;
					}	
					break;
				case MyStock:
				case MyStock_Setup:
					// Passes SelectedIndex under MyStockSelectedIndex to the RightButtonTo
					// activity, which must be set for these pages.
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("MyStockSelectedIndex", Data.SelectedIndex);
					intent.putExtras(bundle);
					intent.setClass(Data.Parent, Data.RightButtonTo);
					Data.Parent.startActivity(intent);
					// MyStock pushes this activity onto Globals.Parents so a later left-button
					// press can return to it. MyStock_Setup instead saves the list being edited
					// before finishing.
					if (Data.Page == Enums.PageEnum.MyStock) {
						Globals.Parents.add(Data.Parent);
					}
						else {
							Enums.MyStockEnum myStockEnum = Enums.MyStockEnum.MyStock1;
							// Index 2, 3 or 4 maps to MyStock2, MyStock3 or MyStock4, and any
							// other index saves to MyStock1. Parent must implement IMyStock to
							// supply the stocks.
							switch (Data.SelectedIndex) {
							case 2:
								myStockEnum = Enums.MyStockEnum.MyStock2;
								break;
							case 3:
								myStockEnum = Enums.MyStockEnum.MyStock3;
								break;
							case 4:
								myStockEnum = Enums.MyStockEnum.MyStock4;
								break;
							}
							Globals.SetMyStock(Data.Parent, myStockEnum,
									((IMyStock) Data.Parent).GetMyStocks(), false);
						}
					Data.Parent.finish();
					break;
				}
			}
			else{
				Calendar cal;
				int y, m, d;
				// With no text, the picker starts at the current year and month with the day of
				// month minus one. Otherwise the text is split on '-': parts "07" and "09" give
				// month index 6 and day 9, because DatePickerDialog months count from 0.
				if (Data.RightButtonText == null
						|| Data.RightButtonText.length() == 0) {
					cal = Calendar.getInstance();
					y=cal.get(Calendar.YEAR);
					m=cal.get(Calendar.MONTH);
					d=cal.get(Calendar.DAY_OF_MONTH)-1;
				} else {
					ArrayList<String> ymd = Globals.MySplit(
							Data.RightButtonText, "-");
					y = Integer.parseInt(ymd.get(0));
					m = Integer.parseInt(ymd.get(1)) - 1;
					d = Integer.parseInt(ymd.get(2));
				}
				DatePickerDialog dialog = new DatePickerDialog(Data.Parent,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// Stores the picked date unpadded under a page-specific key in
								// Parent.BundleData; month index 2 and day 5 become "-3-5" after
								// the year. All of BundleData is then forwarded.
								Intent intent = new Intent();
								switch (Data.Page) {
								case Rankings:
									Data.Parent.BundleData.putString(
											"RankingsSelectedDate", year + "-"
													+ (monthOfYear + 1) + "-"
													+ dayOfMonth);
									break;
								case Steatement:
									Data.Parent.BundleData.putString(
											"SteatementSelectedDate", year + "-"
													+ (monthOfYear + 1) + "-"
													+ dayOfMonth);
									break;
								}
								intent.putExtras(Data.Parent.BundleData);
								// Rankings continues to RankingsCategory2 and Steatement to
								// Steatement2, and this activity finishes after starting the next
								// one.
								switch (Data.Page) {
								case Rankings:
									intent.setClass(Data.Parent,
											RankingsCategory2.class);
									break;
								case Steatement:
									intent.setClass(Data.Parent,
											Steatement2.class);
									break;
								}
								Data.Parent.startActivity(intent);
								Data.Parent.finish();
							}
						}, y, m , d);
				dialog.show();
			}
		}						
	};	
	
}
