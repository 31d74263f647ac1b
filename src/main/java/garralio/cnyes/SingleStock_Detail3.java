/*
 * Shows a holding-strategy panel for one stock, using the GlobalIndexData passed under "Data".
 * onCreate adds the header and fetches XML items for the stock's code. It fills fixed views from
 * the layout using only the first item: a signal image, three label/value pairs whose value colour
 * follows the label, and an update time. Without extras it returns to the last activity in
 * Globals.Parents, with no items it shows a toast and closes, and any other exception ends in a
 * toast with its message.
 */
package garralio.cnyes;

import Chart.DataXML_ParseSource;
import Chart.DataXML_twstock_real_history;

import Classes.GlobalIndexData;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SingleStock_Detail3 extends BaseActivity 
{		
	/**
	 * Holds the colour chosen for each value field in turn, and is overwritten before each of the
	 * three setTextColor calls.
	 */
	int colori = 0;	

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.singledetail3);
		
		try
		{
			LinearLayout rootLinearLayout = (LinearLayout) findViewById(R.id.NewList_Root);
			
	     	rootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources().getString(R.string.Root_Button1),getResources().getString(R.string.News_winneryes), Enums.HeaderButtonType.None, ""), 0);
					
			Bundle bundle = getIntent().getExtras(); 			
			GlobalIndexData data = null;
			
			if(bundle != null && bundle.size() > 0)
			{
				if(bundle.containsKey("Data"))
				{
					data = (GlobalIndexData)bundle.getSerializable("Data"); 
				}
				
				BundleData = bundle;
			}
			else
			{
				//I want to back parents screen							
				Intent intent = new Intent();														
				Activity to = (Activity) Globals.Parents.get(Globals.Parents.size()-1);
				Globals.Parents.remove(Globals.Parents.size()-1);
				
				intent.setClass(this, to.getClass());
				startActivity(intent);
				finish();				
				
				return;
			}
			
			//[取XML - datasource]-->
			List<DataXML_twstock_real_history> xmlItems = new ArrayList<DataXML_twstock_real_history>();

			DataXML_ParseSource dataparse = new DataXML_ParseSource();
			
				
			// A failed fetch leaves xmlItems empty, which leads to the message and finish below.
			// This includes data being null when "Data" was missing.
			try 
			{
				xmlItems=dataparse.readXML_twstock_real_history("http://stockdata.example/androidhome/dataprovider_garralio.aspx?types=usstock_winneryess&p1value="+ data.Code,"history","item",getBaseContext());
			} 
			catch (Exception e) 
			{
			}
			
			// An empty result closes the screen after the message, so no empty panel is left
			// showing.
			if (xmlItems.size()<=0)
			{
				Toast.makeText(getBaseContext(),"對不起 , 目前無此個股的持股策略 . ", Toast.LENGTH_LONG).show();
				finish();
				
				return;
			}
			
			
			DataXML_twstock_real_history tn = xmlItems.get(0);
			
			// Attribute a9 must parse as an integer; otherwise parseInt throws
			// NumberFormatException and the outer catch shows its message, leaving the panel
			// unfilled.
			int imgi = Integer.parseInt(tn.getMyAtt("a9"));
			
			ImageView img= (ImageView)findViewById(R.id.t_p_07_img);
			
			// Values 1, 2 and 3 pick light01 to light03; any other integer, such as 0 or 7, picks
			// light04.
			switch (imgi) {
				case 1:
					img.setBackgroundResource(R.drawable.light01);
					break;
					
				case 2:
					img.setBackgroundResource(R.drawable.light02);
					break;
					
				case 3:
					img.setBackgroundResource(R.drawable.light03);
					break;
					
				default:
					img.setBackgroundResource(R.drawable.light04);
			}				
			
			TextView tv_1 = (TextView) findViewById(R.id.t_p_07_1);
			tv_1.setText(tn.getMyAtt("a8"));
			
			TextView tv_2 = (TextView) findViewById(R.id.t_p_07_2);
			tv_2.setText(tn.getMyAtt("a2"));
			
			TextView tv_3 = (TextView) findViewById(R.id.t_p_07_3);
			tv_3.setText(tn.getMyAtt("a5"));
			
			// The label in a2 sets the colour of the value in a5: red when it contains 多, else
			// green when it contains 空, else white. 多 is tested first, so a label holding both
			// characters turns red.
			if(tn.getMyAtt("a2").indexOf("多")>-1) 
			{
				colori = Color.RED;
			} 
			else 
			{
				if(tn.getMyAtt("a2").indexOf("空")>-1) 
				{
					colori = Color.GREEN;
				} 
				else 
				{
					colori = Color.WHITE;
				}
			}				
			tv_3.setTextColor(colori);				
			
			TextView tv_4 = (TextView) findViewById(R.id.t_p_07_4);
			tv_4.setText(tn.getMyAtt("a3"));
			
			TextView tv_5 = (TextView) findViewById(R.id.t_p_07_5);
			tv_5.setText(tn.getMyAtt("a6"));
			
			// Same rule as above, with label a3 colouring value a6.
			if(tn.getMyAtt("a3").indexOf("多") > -1) 
			{
				colori = Color.RED;
			} 
			else 
			{
				if(tn.getMyAtt("a3").indexOf("空") > -1) 
				{
					colori = Color.GREEN;
				} 
				else 
				{
					colori = Color.WHITE;
				}
			}				
			tv_5.setTextColor(colori);				
			
			TextView tv_6 = (TextView) findViewById(R.id.t_p_07_6);
			tv_6.setText(tn.getMyAtt("a4"));
			
			TextView tv_7 = (TextView) findViewById(R.id.t_p_07_7);
			tv_7.setText(tn.getMyAtt("a7"));	

			// Same rule again, with label a4 colouring value a7; a8 and a10 are shown with no
			// colour rule.
			if(tn.getMyAtt("a4").indexOf("多") > -1) 
			{
				colori = Color.RED;
			} 
			else 
			{
				if(tn.getMyAtt("a4").indexOf("空") > -1) 
				{
					colori = Color.GREEN;
				} 
				else 
				{
					colori = Color.WHITE;
				}
			}			
			tv_7.setTextColor(colori);				
			
			TextView tv_time = (TextView) findViewById(R.id.t_p_07_updatetime);
			// The fixed prefix is placed in front of the raw a10 value.
			tv_time.setText("盤後更新時間：" + tn.getMyAtt("a10"));
			//<--[[取XML - datasource]]	
		}
		catch(Exception ex)
		{
			Toast.makeText(this.getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		
	}
}
