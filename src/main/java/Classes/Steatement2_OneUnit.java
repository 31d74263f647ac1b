/*
 * A table row view that inflates one of several row layouts and fills its TextViews. The first
 * argument picks the layout: 1, 2 and 3 serve every constructor, and 4 and 5 serve only the
 * data-row constructor. When the first argument is 3, the second picks between two variants. One
 * constructor builds a header row from a "|"-separated entry of the Steatement_Title string array,
 * another builds a data row from a Class_ExpectedCorporateEarnings_InvestmentRating_Data, and a
 * third builds a date row. NoData and SetDate both turn the first TextView into one full-width
 * cell, differing only in text and alignment. An index with no matching case leaves the row empty.
 */
package Classes;

import Global.BaseActivity;
import Global.Enums;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import garralio.cnyes.Globals;
import garralio.cnyes.R;

public class Steatement2_OneUnit extends LinearLayout
{
	//======================================================== Variable
	private BaseActivity Parent;
	
	//======================================================== Constructor
	/* 
	 * header row, filled from the Steatement_Title entries
	 */
	public Steatement2_OneUnit(BaseActivity parent, Enums.Steatement2OneUnitTypeEnum type, int steatmentSelectedIndex, int steatment1SelectedIndex)
	{
		// The activity itself is the view context here, while the other two constructors pass
		// parent.getBaseContext(); this constructor also leaves the Parent field unset.
		super(parent);
					
		// Title entries are read at steatmentSelectedIndex - 1, so index 1 reads the first array
		// entry; values other than 1, 2 and 3 inflate nothing.
		switch(steatmentSelectedIndex)
		{
			// The entry is split on "|" and needs at least six fields: fields 0, 4 and 5 go to
			// TextView1, 3 and 4, and type picks field 1, 2 or 3 for TextView2 with "%" appended.
			// For example, "A|B|C|D|E|F" with Low_Down shows A, C%, E, F.
			case 1:
			{
				LayoutInflater.from(parent).inflate(R.layout.steatement2_oneunit_1, this, true);
				// For None only the first TextView gets the no-data text, and the break leaves the
				// whole switch, so the other TextViews keep their layout defaults and no size or
				// colour is applied.
				if(type == Enums.Steatement2OneUnitTypeEnum.None)
				{
					NoData(parent, (TextView) findViewById(R.id.Steatement2_OneUint_1_TextView1));
					break;
				}
				
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView1)).setText(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(0));
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView3)).setText(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(4));
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView4)).setText(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(5));
				// None is handled above, so TextView2 is set only for the three listed values.
				switch(type)
				{
					case High_Up:
					{
						((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView2)).setText(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(1) + "%");
						break;
					}
					
					case Low_Down:
					{
						((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView2)).setText(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(2) + "%");
						break;
					}
					
					case Equal_Same:
					{
						((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView2)).setText(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(3) + "%");
						break;
					}
				}
				
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView1)).setTextSize(16);
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView1)).setTextColor(parent.getResources().getColor(R.color.FFC000));
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView2)).setTextSize(16);
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView2)).setTextColor(parent.getResources().getColor(R.color.FFC000));
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView3)).setTextSize(16);
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView3)).setTextColor(parent.getResources().getColor(R.color.FFC000));
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView4)).setTextSize(16);
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView4)).setTextColor(parent.getResources().getColor(R.color.FFC000));
				break;
			}
			
			// Fields 0, 1 and 2 fill TextView1 to TextView3 without a "%" suffix, and the text
			// size is 18 rather than the 16 used for case 1.
			case 2:
			{
				LayoutInflater.from(parent).inflate(R.layout.steatement2_oneunit_2, this, true);
				if(type == Enums.Steatement2OneUnitTypeEnum.None)
				{
					NoData(parent, (TextView) findViewById(R.id.Steatement2_OneUint_2_TextView1));
					break;
				}
				
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView1)).setText(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(0));
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView2)).setText(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(1));
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView3)).setText(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(2));
																		
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView1)).setTextSize(18);
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView1)).setTextColor(parent.getResources().getColor(R.color.FFC000));
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView2)).setTextSize(18);
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView2)).setTextColor(parent.getResources().getColor(R.color.FFC000));
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView3)).setTextSize(18);
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView3)).setTextColor(parent.getResources().getColor(R.color.FFC000));
				break;
			}
			
			// This case has no None check, so type is ignored. The entry holds two "|" halves,
			// each a ","-separated list.
			case 3:
			{
				// Index 1 shows the three comma values of the first half. Any other value shows
				// the four comma values of the second half; for example "a,b,c|w,x,y,z" gives w,
				// x, y and z.
				if(steatment1SelectedIndex == 1)
				{
					LayoutInflater.from(parent).inflate(R.layout.steatement2_oneunit_3_1, this, true);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView1)).setText(Globals.MySplit(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(0), ",").get(0));
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView2)).setText(Globals.MySplit(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(0), ",").get(1));
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView3)).setText(Globals.MySplit(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(0), ",").get(2));
					
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView1)).setTextSize(18);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView1)).setTextColor(parent.getResources().getColor(R.color.FFC000));
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView2)).setTextSize(18);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView2)).setTextColor(parent.getResources().getColor(R.color.FFC000));
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView3)).setTextSize(18);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView3)).setTextColor(parent.getResources().getColor(R.color.FFC000));
				}
				else
				{
					LayoutInflater.from(parent).inflate(R.layout.steatement2_oneunit_3_2, this, true);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView1)).setText(Globals.MySplit(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(1), ",").get(0));
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView2)).setText(Globals.MySplit(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(1), ",").get(1));
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView3)).setText(Globals.MySplit(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(1), ",").get(2));
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView4)).setText(Globals.MySplit(Globals.MySplit(parent.getResources().getStringArray(R.array.Steatement_Title)[steatmentSelectedIndex - 1], "|").get(1), ",").get(3));
					
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView1)).setTextSize(18);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView1)).setTextColor(parent.getResources().getColor(R.color.FFC000));
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView2)).setTextSize(18);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView2)).setTextColor(parent.getResources().getColor(R.color.FFC000));
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView3)).setTextSize(18);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView3)).setTextColor(parent.getResources().getColor(R.color.FFC000));
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView4)).setTextSize(18);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView4)).setTextColor(parent.getResources().getColor(R.color.FFC000));
				}
				
				break;
			}
		}
	}
	
	/* 
	 * investment rating
	 */
	public Steatement2_OneUnit(BaseActivity parent, Class_ExpectedCorporateEarnings_InvestmentRating_Data data, int steatmentSelectedIndex, int steatment1SelectedIndex)						//用於預估法人盈餘及投資評等
	{
		// The view's context is the base context, but the inflater below is built from the stored
		// activity.
		super(parent.getBaseContext());
		Parent = parent;
		
		// Cases 1 to 3 inflate the same layouts the header constructor picks for the same indices,
		// so each data value sits in the TextView that holds the matching title field there.
		switch(steatmentSelectedIndex)
		{
			// Four columns: Code, then Data1 to Data3.
			case 1:
			{
				LayoutInflater.from(Parent).inflate(R.layout.steatement2_oneunit_1, this, true);
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView1)).setText(data.Code);
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView2)).setText(data.Data1);
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView3)).setText(data.Data2);
				((TextView) findViewById(R.id.Steatement2_OneUint_1_TextView4)).setText(data.Data3);
				break;
			}
			
			// Three columns: Code, Data1 and Data2; Data3 is not shown.
			case 2:
			{
				LayoutInflater.from(Parent).inflate(R.layout.steatement2_oneunit_2, this, true);
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView1)).setText(data.Code);
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView2)).setText(data.Data1);
				((TextView) findViewById(R.id.Steatement2_OneUint_2_TextView3)).setText(data.Data2);
				break;
			}
			
			case 3:
			{
				// The first variant shows Code, Data1 and Data2; the second adds Data3 as a fourth
				// column.
				if(steatment1SelectedIndex == 1)
				{
					LayoutInflater.from(Parent).inflate(R.layout.steatement2_oneunit_3_1, this, true);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView1)).setText(data.Code);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView2)).setText(data.Data1);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView3)).setText(data.Data2);
				}
				else
				{
					LayoutInflater.from(Parent).inflate(R.layout.steatement2_oneunit_3_2, this, true);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView1)).setText(data.Code);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView2)).setText(data.Data1);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView3)).setText(data.Data2);
					((TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView4)).setText(data.Data3);
				}
				
				break;
			}
			
			// The layouts for 4 and 5 fill only two TextViews, from Data1 and Data2, so Code is
			// not shown.
			case 4:
			{
				LayoutInflater.from(Parent).inflate(R.layout.steatement2_oneunit_4, this, true);
				((TextView) findViewById(R.id.Steatement2_OneUint_4_TextView1)).setText(data.Data1);
				((TextView) findViewById(R.id.Steatement2_OneUint_4_TextView2)).setText(data.Data2);
				break;
			}
			
			case 5:
			{
				LayoutInflater.from(Parent).inflate(R.layout.steatement2_oneunit_5, this, true);
				((TextView) findViewById(R.id.Steatement2_OneUint_5_TextView1)).setText(data.Data1);
				((TextView) findViewById(R.id.Steatement2_OneUint_5_TextView2)).setText(data.Data2);
				break;
			}
		}
	}
	
	/*
	 * date row
	 */
	public Steatement2_OneUnit(BaseActivity parent, String date, int steatmentSelectedIndex, int steatment1SelectedIndex)
	{
		super(parent.getBaseContext());
		Parent = parent;
		
		// Only the first TextView gets the date, and the other TextViews keep what the layout
		// defines. Indices 4 and 5 are not handled here, so such a row stays empty.
		switch(steatmentSelectedIndex)
		{
			case 1:
			{
				LayoutInflater.from(Parent).inflate(R.layout.steatement2_oneunit_1, this, true);
				SetDate(parent, (TextView) findViewById(R.id.Steatement2_OneUint_1_TextView1), date);
				break;
			}
			
			case 2:
			{
				LayoutInflater.from(Parent).inflate(R.layout.steatement2_oneunit_2, this, true);
				SetDate(parent, (TextView) findViewById(R.id.Steatement2_OneUint_2_TextView1), date);
				break;
			}
			
			case 3:
			{
				// The same two-way choice as the other constructors, so the date row uses the
				// layout of the rows it precedes.
				if(steatment1SelectedIndex == 1)
				{
					LayoutInflater.from(Parent).inflate(R.layout.steatement2_oneunit_3_1, this, true);
					SetDate(parent, (TextView) findViewById(R.id.Steatement2_OneUint_3_1_TextView1), date);
				}
				else
				{
					LayoutInflater.from(Parent).inflate(R.layout.steatement2_oneunit_3_2, this, true);
					SetDate(parent, (TextView) findViewById(R.id.Steatement2_OneUint_3_2_TextView1), date);
				}
				
				break;
			}
		}
	}
	
	//======================================================== Private Function
	/* 沒有資料 */
	private void NoData(BaseActivity parent, TextView textView)
	{
		// The TextView's layout params are replaced with full width and wrap-content height, and
		// both the view and its text are centred, so the message spans the row.
		textView.setText(parent.getResources().getString(R.string.NoData));
		LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textViewLayoutParams.gravity = Gravity.CENTER;
		textView.setLayoutParams(textViewLayoutParams);
		textView.setGravity(Gravity.CENTER);
	}
	
	/* 設定日期字串 */
	private void SetDate(BaseActivity parent, TextView textView, String date)
	{
		// Same reshaping as NoData, but the date sits at the left and is centred vertically.
		textView.setText(date);
		LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textViewLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		textView.setLayoutParams(textViewLayoutParams);
		textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}
}
