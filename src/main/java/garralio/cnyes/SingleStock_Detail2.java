/*
 * Shows a two-column list for one stock, using the GlobalIndexData passed under "Data" in the
 * launching intent. onCreate puts a header at the top of NewList_Root and reads the stock code
 * from the extras. It then fetches XML items for that code through DataXML_ParseSource and appends
 * one row per item, each followed by a separator row. With no extras it goes back to the last
 * activity in Globals.Parents instead, and any exception while building the screen ends in a toast
 * showing its message.
 */
package garralio.cnyes;

import Chart.DataXML_ParseSource;
import Chart.DataXML_twstock_real_history;

import Classes.GlobalIndexData;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;
import Global.MySpaceline;
import Global.MyTextView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SingleStock_Detail2 extends BaseActivity 
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.singledetail);
		
		try
		{
			LinearLayout rootLinearLayout = (LinearLayout) findViewById(R.id.NewList_Root);
			
	     	// Index 0 puts the header before anything the layout already holds, and the rows added
	     	// later go after it.
	     	rootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources().getString(R.string.Root_Button1),getResources().getString(R.string.News_prospects), Enums.HeaderButtonType.None, ""), 0);
	     	
			Bundle bundle = getIntent().getExtras(); 
			GlobalIndexData data = null;
			
			if(bundle != null && bundle.size() > 0)
			{
				if(bundle.containsKey("Data"))
				{
					data = (GlobalIndexData)bundle.getSerializable("Data"); 
				}
				
				// Keeps the extras in the BundleData field inherited from BaseActivity.
				BundleData = bundle;				
			}
			else
			{
				//I want to back parents screen							
				Intent intent = new Intent();														
				// Takes the last entry of Globals.Parents, which screens such as Steatement push
				// just before starting a child, removes it, and starts a new instance of that
				// entry's class.
				Activity to = (Activity) Globals.Parents.get(Globals.Parents.size()-1);
				Globals.Parents.remove(Globals.Parents.size()-1);
				
				intent.setClass(this, to.getClass());
				startActivity(intent);
				finish();				
				
				return;
			}
			
			List<DataXML_twstock_real_history> xmlItems = new ArrayList<DataXML_twstock_real_history>();
					
			DataXML_ParseSource dataparse = new DataXML_ParseSource();
			
			// A failed fetch leaves xmlItems as the empty list and the screen keeps only its header.
			// This includes data being null when "Data" was missing.
			try 
			{
				xmlItems=dataparse.readXML_twstock_real_history("http://stockdata.example/androidhome/dataprovider_garralio.aspx?types=usstock_prospects&p1value="+ data.Code,"history","item",getBaseContext());
			} 
			catch (Exception e) 
			{
			}
			
			// An empty result shows no rows and no message, so only the header stays on screen.
			if (xmlItems.size()<=0)
			{
				return;
			}
			
			for (int i = 0; i< xmlItems.size(); i++) 
			{				
				DataXML_twstock_real_history tn = xmlItems.get(i);				
				
				LinearLayout ll = new LinearLayout(getBaseContext());								
				ll.setOrientation(LinearLayout.HORIZONTAL);
				
				LinearLayout.LayoutParams ll_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				// Both text views share ll_Params1 with weight 1, so the two columns split the row
				// width evenly, with a0 on the left and a1 on the right.
				ll_Params.weight = 1.0f;		
				
				LinearLayout.LayoutParams ll_Params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);				
				ll_Params1.weight = 1.0f;
				
				ll.setLayoutParams(ll_Params);
												
				MyTextView tv0=new MyTextView(getBaseContext(),null);
								
				tv0.setText(tn.getMyAtt("a0").trim());
				tv0.setTextSize(22);
				tv0.setPadding(8, 4, 0, 4);
				tv0.setGravity(Gravity.CENTER);			
				tv0.setLayoutParams(ll_Params1);
				
				MyTextView tv1=new MyTextView(getBaseContext(),null);
				tv1.setText(tn.getMyAtt("a1").trim());				
				tv1.setTextSize(22);
				tv1.setPadding(8,4,0,4);
				tv1.setGravity(Gravity.CENTER);			
				tv1.setLayoutParams(ll_Params1);				
				
				ll.addView(tv0);
				ll.addView(tv1);					

				// The separator sits in its own wrapper row, so each item adds two children to the
				// root: the data row, then the line under it.
				LinearLayout llsl = new LinearLayout(getBaseContext());
				llsl.setLayoutParams(ll_Params);
				
				MySpaceline sl = new MySpaceline(this);
				sl.setPadding(0, 2, 0, 2);
				sl.setLayoutParams(ll_Params);
				
				llsl.addView(sl);
					
				((LinearLayout)this.findViewById(R.id.NewList_Root)).addView(ll,ll_Params);
				((LinearLayout)this.findViewById(R.id.NewList_Root)).addView(llsl,ll_Params);				
			}
		}
		catch(Exception ex)
		{
			Toast.makeText(this.getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		
	}	
}
