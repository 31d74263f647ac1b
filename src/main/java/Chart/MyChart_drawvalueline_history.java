/*
 * Draws a candlestick chart of historical quotes on an Android View: price candles with MA5, MA20
 * and MA60 lines in the top two thirds and, when the open key is "a2", volume bars below. The
 * constructor takes the attribute keys for open, high, low, close and volume. set_keyindex then
 * scans every row once for the price and volume ranges and fixes the per-item width that both
 * drawing and touch lookup rely on. Items are laid out right to left, with index 0 at the right
 * edge. onDraw keeps the canvas in a field for the two panel helpers, and set_myX turns a touch x
 * into two formatted text lines for the item under it.
 */
package Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class MyChart_drawvalueline_history extends View {

	/**
	 * Rows in display order: index 0 is drawn at the right edge, and index i+1 is treated as the
	 * day before index i.
	 */
	private List<DataXML_twstock_real_history> myDATA;
	private int myWidth, myHeight, myTopMargin;
	private Context context;
	/**
	 * Canvas of the current onDraw pass; the panel helpers draw on it, so they only work during
	 * onDraw.
	 */
	private Canvas drawCanvas;
	private float myX;

	//自訂顏色變數
	private int colorCLOSE = Color.argb(122, 238, 238, 238);
	private int colorRED = Color.argb(122, 255, 25, 25);
	private int colorGREEN = Color.argb(122, 25, 255, 25);
	public int colorMA5 = Color.argb(220, 0, 153, 255);
	public int colorMA20 = Color.argb(220, 220, 57, 18);
	public int colorMA60 = Color.argb(220, 255, 153, 0);

	private String fdate="",openKey="",highKey="",lowKey="";
	private String closeKey="",volumeKey="";
	private String[] keyindex_big,keyindex_small= {volumeKey};
	private float[] myreturn_high_low_Big,myreturn_high_low_small;

	/**
	 * Pixel width of one item, myWidth divided by the row count; set in set_keyindex.
	 */
	float singleWidth;

	/**
	 * _big must hold the open, high, low and close keys in that order, and small[0] the volume
	 * key; the margin and text height arguments are not stored.
	 */
	public MyChart_drawvalueline_history(Context _context,int _myWidth,int _myHeight,List<DataXML_twstock_real_history>  _myDATA
			,String[] _big,String[] small ,int _topMargin,int txtRightHeight)
	{
		super(_context);

		//初始化參數設定
		context=_context;
		myWidth=_myWidth;//繪圖範圍
		myHeight=_myHeight;//繪圖範圍
		myDATA=_myDATA;//繪圖資料

		//顯示那些單位的資料
		openKey=_big[0];
		highKey=_big[1];
		lowKey=_big[2];
		closeKey=_big[3];
		volumeKey=small[0];

		// The date label key follows the open key: "a1" when open is "a2", otherwise "a2".
		if(openKey.equals("a2")==true)
		{
			fdate="a1";
		}
		else
		{
			fdate="a2";
		}

		// Runs last because it reads myDATA and myWidth to compute the ranges and singleWidth.
		set_keyindex(_big,small);

	}

	/**
	 * Maps a touch x to a data item by mirroring it from the right edge. Example: myWidth 300, 100
	 * items, singleWidth 3, x 290 gives 10/3 = 3.33, so item 3, whose candle spans 3 to 4 widths
	 * from the right edge. Passing -1 selects item 0.
	 */
	public String[] set_myX(float _myX) {
		try{
			myX=_myX;
		}catch(Exception e){
			myX=-1;
		}

		//第幾筆資料
		int tempi;
		float tempv;
		if(myX==-1)
		{
			tempv=0;
		}
		else
		{
			myX=myWidth-myX;
			if(myX<0){
				myX=0;
			}
			tempv=myX/singleWidth;
		}

		// Truncation picks the slot; values at or past the row count are clamped just below.
		tempi=(int)tempv;//找這一天

		//不超過最後一筆資料
		if(tempi>myDATA.size()-1)
		{
			tempi=myDATA.size()-1;
		}

		int tempi_pre=tempi;
		// Rows are newest first, so the prior day is the next index; the last row has none and is
		// compared with itself, which gives a change of 0.
		if(tempi==(myDATA.size()-1))
		{

		}
		else
		{
			tempi_pre++;//找前一天
		}

		String[] returnV={"","","",""};
		DataXML_twstock_real_history tn=myDATA.get(tempi);
		DataXML_twstock_real_history tn_pre=myDATA.get(tempi_pre);

		NumberFormat nf = DecimalFormat.getInstance();
		nf.setMaximumFractionDigits(1);
		nf.setMinimumFractionDigits(1);

		NumberFormat nf2 = DecimalFormat.getInstance();
		nf2.setMaximumFractionDigits(2);
		nf2.setMinimumFractionDigits(2);


		NumberFormat nf4 = DecimalFormat.getInstance();
		nf4.setMaximumFractionDigits(4);
		nf4.setMinimumFractionDigits(4);

		// A rise gets an explicit plus sign, a fall carries its minus from the format, and no
		// change shows neither. Example: close 105 and prior 100 give 漲跌 5.00 and ( +5.00% ).
		if(Float.parseFloat(tn.getMyAtt(closeKey).trim())>Float.parseFloat(tn_pre.getMyAtt(closeKey).trim()))
		{
			returnV[0] =tn.getMyAtt(fdate).trim()+"　收 "+nf2.format(Float.parseFloat(tn.getMyAtt(closeKey).trim()));
			returnV[0] += "　漲跌 "+nf2.format(Float.parseFloat(tn.getMyAtt(closeKey).trim())-Float.parseFloat(tn_pre.getMyAtt(closeKey).trim()) );
			returnV[0] += "　( +"+nf2.format(100*(Float.parseFloat(tn.getMyAtt(closeKey).trim())-Float.parseFloat(tn_pre.getMyAtt(closeKey).trim()))/Float.parseFloat(tn_pre.getMyAtt(closeKey).trim()) )+"% ) ";
		}
		else
		{
			returnV[0] =tn.getMyAtt(fdate).trim()+"　收 "+nf2.format(Float.parseFloat(tn.getMyAtt(closeKey).trim()));
			returnV[0] += "　漲跌 "+nf2.format(Float.parseFloat(tn.getMyAtt(closeKey).trim())-Float.parseFloat(tn_pre.getMyAtt(closeKey).trim()) );
			returnV[0] += "　( "+nf2.format(100*(Float.parseFloat(tn.getMyAtt(closeKey).trim())-Float.parseFloat(tn_pre.getMyAtt(closeKey).trim()))/Float.parseFloat(tn_pre.getMyAtt(closeKey).trim()) )+"% ) ";
		}

		// Each part of the second line is added only when its attribute is non-empty; returnV[2]
		// stays empty.
		if(tn.getMyAtt(volumeKey).trim().length()>0)
		{
			returnV[1] ="量 "+nf.format(Float.parseFloat(tn.getMyAtt(volumeKey).trim()));
		}

		if(tn.getMyAtt("ma5").trim().length()>0)
		{
			returnV[1] += "　MA5 "+nf2.format(Float.parseFloat(tn.getMyAtt("ma5").trim()));
		}

		if(tn.getMyAtt("ma20").trim().length()>0)
		{
			returnV[1] += "　MA20 "+nf2.format(Float.parseFloat(tn.getMyAtt("ma20").trim()));
		}

		if(tn.getMyAtt("ma60").trim().length()>0)
		{
			returnV[1] += "　MA60 "+nf2.format(Float.parseFloat(tn.getMyAtt("ma60").trim()));
		}

		returnV[3]="nocolor";

		return returnV;
	}

	/**
	 * Computes the ranges over every row for the big and small keys, then the item width; the
	 * constructor calls it, and the stored values change only when it runs again.
	 */
	public void set_keyindex(String[] big,String[] small)
	{
		keyindex_big=big;
		keyindex_small=small;

		myreturn_high_low_small=return_high_low_value(keyindex_small);
		myreturn_high_low_Big=return_high_low_value(keyindex_big);
		singleWidth=((float)myWidth)/((float)myDATA.size());
	}

	private void drawMyChart_big()
	{
		// Label spacing is about a third of the row count, since myWidth/singleWidth equals the
		// count. Example: 90 rows give 30, so rows j 29, 59 and 89 get a date and a grid line.
		// With fewer than 3 rows it is 0, the modulo throws, and the catch skips every label.
		int writeYMD=(int) ( (myWidth/singleWidth) /3 );
		int tempi=0;
		float tempHIGH,tempLOW;
		float mytop=0;
		float mybottom=myHeight*2/3;

		Paint paint = new Paint();
		paint.setColor(colorCLOSE);

		for(int j=0;j<myDATA.size();j++)
		{
			// Counts from 1, so the first label falls on the writeYMD-th row rather than on row 0.
			tempi++;
			DataXML_twstock_real_history tn=myDATA.get(j);


			try{
				if(tempi==writeYMD || tempi%writeYMD==0)
				{
					paint.setColor(colorCLOSE);

					if(openKey.equals("a2")==true)
					{
						drawCanvas.drawText(
								tn.getMyAtt("a1").trim(),
								singleWidth*(myDATA.size()-j) , mybottom+16, paint);
						// The grid line runs at the centre of the row's slot, halfway between its
						// right and left edges.
						drawCanvas.drawLine(
								(singleWidth*(myDATA.size()-j)+singleWidth*(myDATA.size()-(j+1)))/2,
								mytop,
								(singleWidth*(myDATA.size()-j)+singleWidth*(myDATA.size()-(j+1)))/2,
								mybottom, paint);
					}
					else if(openKey.equals("a3")==true)
					{
						drawCanvas.drawText(
								tn.getMyAtt("a2").trim(),
								singleWidth*(myDATA.size()-j) , mybottom+16, paint);
						drawCanvas.drawLine(
								(singleWidth*(myDATA.size()-j)+singleWidth*(myDATA.size()-(j+1)))/2,
								mytop,
								(singleWidth*(myDATA.size()-j)+singleWidth*(myDATA.size()-(j+1)))/2,
								mybottom, paint);

					}
				}
			}catch(Exception e){}


			//畫K棒
			try{
				//依開盤與收盤價決定顏色
				if(Float.parseFloat(tn.getMyAtt(openKey).trim())-Float.parseFloat(tn.getMyAtt(closeKey).trim())>0)
				{
					paint.setColor(colorRED);
				}
				else if(Float.parseFloat(tn.getMyAtt(openKey).trim())-Float.parseFloat(tn.getMyAtt(closeKey).trim())<0)
				{
					paint.setColor(colorGREEN);
				}
				else
				{
					paint.setColor(colorCLOSE);
				}

				// A price maps to pixels above mybottom by its share of the high-low range.
				// Example: with a range of 90 to 110, a 200 px panel and a price of 100, the
				// result is 100 px, so y = mybottom - 100. Here the body spans open to close,
				// despite the variable names.
				tempHIGH=(mybottom-mytop)* ( (Float.parseFloat(tn.getMyAtt(openKey).trim())-myreturn_high_low_Big[1])/(myreturn_high_low_Big[0]-myreturn_high_low_Big[1]));
				tempLOW=(mybottom-mytop)* ( (Float.parseFloat(tn.getMyAtt(closeKey).trim())-myreturn_high_low_Big[1])/(myreturn_high_low_Big[0]-myreturn_high_low_Big[1]));

				// A body thinner than 1 px gets one extra pixel, so an equal open and close still
				// shows.
				if(Math.abs(tempHIGH-tempLOW)<1f){
					drawCanvas.drawRect((singleWidth*(myDATA.size()-j)), mybottom-tempHIGH, (singleWidth*(myDATA.size()-(j+1))),mybottom-tempLOW+1,paint);
				}else{
					drawCanvas.drawRect((singleWidth*(myDATA.size()-j)), mybottom-tempHIGH, (singleWidth*(myDATA.size()-(j+1))),mybottom-tempLOW,paint);
				}

				//畫影線
				tempHIGH=(mybottom-mytop)* ( (Float.parseFloat(tn.getMyAtt(highKey).trim())-myreturn_high_low_Big[1])/(myreturn_high_low_Big[0]-myreturn_high_low_Big[1]));
				tempLOW=(mybottom-mytop)* ( (Float.parseFloat(tn.getMyAtt(lowKey).trim())-myreturn_high_low_Big[1])/(myreturn_high_low_Big[0]-myreturn_high_low_Big[1]));
				// The wick joins the high and low at the slot centre, using the same scaling.
				drawCanvas.drawLine(
						(singleWidth*(myDATA.size()-j)+singleWidth*(myDATA.size()-(j+1)))/2,
						mybottom-tempHIGH,
						(singleWidth*(myDATA.size()-j)+singleWidth*(myDATA.size()-(j+1)))/2,
						mybottom-tempLOW, paint);
			}catch(Exception e){}



			// Each MA segment joins this row's value at its slot's right edge to the next row's
			// value at its left edge. It is drawn only when both are positive, and the last row
			// has no successor. One parse failure skips all three averages for that row.
			try{
				//畫移動平均線
				if(j<myDATA.size()-1) {
					DataXML_twstock_real_history tn_pre=myDATA.get(j+1);

					if(Float.parseFloat(tn.getMyAtt("ma5").trim())>0 && Float.parseFloat(tn_pre.getMyAtt("ma5").trim())>0)
					{
						paint.setColor(colorMA5);
						tempHIGH=(mybottom-mytop)* ( (Float.parseFloat(tn.getMyAtt("ma5").trim())-myreturn_high_low_Big[1])/(myreturn_high_low_Big[0]-myreturn_high_low_Big[1]));
						tempLOW=(mybottom-mytop)* ( (Float.parseFloat(tn_pre.getMyAtt("ma5").trim())-myreturn_high_low_Big[1])/(myreturn_high_low_Big[0]-myreturn_high_low_Big[1]));
						drawCanvas.drawLine(
								(singleWidth*(myDATA.size()-j))  ,
								mybottom-tempHIGH,
								(singleWidth*(myDATA.size()-(j+1)))  ,
								mybottom-tempLOW, paint);
					}

					if(Float.parseFloat(tn.getMyAtt("ma20").trim())>0 && Float.parseFloat(tn_pre.getMyAtt("ma20").trim())>0)
					{
						paint.setColor(colorMA20);
						tempHIGH=(mybottom-mytop)* ( (Float.parseFloat(tn.getMyAtt("ma20").trim())-myreturn_high_low_Big[1])/(myreturn_high_low_Big[0]-myreturn_high_low_Big[1]));
						tempLOW=(mybottom-mytop)* ( (Float.parseFloat(tn_pre.getMyAtt("ma20").trim())-myreturn_high_low_Big[1])/(myreturn_high_low_Big[0]-myreturn_high_low_Big[1]));
						drawCanvas.drawLine(
								(singleWidth*(myDATA.size()-j))  ,
								mybottom-tempHIGH,
								(singleWidth*(myDATA.size()-(j+1)))  ,
								mybottom-tempLOW, paint);
					}

					if(Float.parseFloat(tn.getMyAtt("ma60").trim())>0 && Float.parseFloat(tn_pre.getMyAtt("ma60").trim())>0)
					{
						paint.setColor(colorMA60);
						tempHIGH=(mybottom-mytop)* ( (Float.parseFloat(tn.getMyAtt("ma60").trim())-myreturn_high_low_Big[1])/(myreturn_high_low_Big[0]-myreturn_high_low_Big[1]));
						tempLOW=(mybottom-mytop)* ( (Float.parseFloat(tn_pre.getMyAtt("ma60").trim())-myreturn_high_low_Big[1])/(myreturn_high_low_Big[0]-myreturn_high_low_Big[1]));
						drawCanvas.drawLine(
								(singleWidth*(myDATA.size()-j))  ,
								mybottom-tempHIGH,
								(singleWidth*(myDATA.size()-(j+1)))  ,
								mybottom-tempLOW, paint);
					}


				}
			}catch(Exception e){}

		}

		//畫刻度
		paint.setColor(colorCLOSE);
		float tempV;
		for(int i=0;i<=6;i++)
		{
			// Seven labels run from the high at the top down to the low, in sixths. Example: 90 to
			// 110 gives 110.00, 106.67 and so on down to 90.00.
			tempV=myreturn_high_low_Big[1]+( ( myreturn_high_low_Big[0]-myreturn_high_low_Big[1])*(6-i)/6 );
			NumberFormat nf = DecimalFormat.getInstance();
			nf.setMaximumFractionDigits(2);
			nf.setMinimumFractionDigits(2);
			String tempVs =nf.format(tempV);

			// The top label's baseline goes 14 px down instead of 6, so it sits lower than the
			// others.
			if(i==0)
			{
				// Labels go at myWidth+2, to the right of the plotted area.
				drawCanvas.drawText(tempVs, (myWidth

						+2), ((mybottom-mytop)*(i)/6)+mytop+14, paint);
			}
			else
			{
				drawCanvas.drawText(tempVs, (myWidth

						+2), ((mybottom-mytop)*(i)/6)+mytop+6, paint);
			}
		}
	}

	/**
	 * Draws the volume panel. The string is compared with volumeKey by reference, so callers pass
	 * that field itself, as onDraw does.
	 */
	private void drawMyChart_small(String myDrawType)
	{
		// A flat range leaves no height to scale by, so nothing is drawn; an all-zero range is one
		// such case.
		if(myreturn_high_low_small[0]==0 && myreturn_high_low_small[1]==0)
		{
			return;
		}
		else if(myreturn_high_low_small[0]==myreturn_high_low_small[1])
		{
			return;
		}

		if(myDrawType==volumeKey)
		{
			// Bars start from zero rather than from the lowest volume. This writes into the stored
			// range, so the change holds until set_keyindex runs again.
			myreturn_high_low_small[1]=0;
		}

		float tempHIGH;
		// The panel starts 20 px under the price panel; for example, myHeight 300 gives 220 to
		// 300.
		float mytop=myHeight*2/3+20;
		float mybottom=myHeight;
		float tempv;

		Paint paint = new Paint();
		paint.setColor(colorCLOSE);


		if(myDrawType==volumeKey)//量能柱
		{

			for(int i=0;i<keyindex_small.length;i++)
			{
				for(int j=0;j<myDATA.size();j++)
				{

					DataXML_twstock_real_history tn=myDATA.get(j);


					// A row whose open or close does not parse gets no bar, as in the price panel.
					try{
						//依開盤與收盤價決定顏色
						if(Float.parseFloat(tn.getMyAtt(openKey).trim())-Float.parseFloat(tn.getMyAtt(closeKey).trim())>0)
						{
							paint.setColor(colorRED);
						}
						else if(Float.parseFloat(tn.getMyAtt(openKey).trim())-Float.parseFloat(tn.getMyAtt(closeKey).trim())<0)
						{
							paint.setColor(colorGREEN);
						}
						else
						{
							paint.setColor(colorCLOSE);
						}

						tempHIGH=(mybottom-mytop)* ( (Float.parseFloat(tn.getMyAtt(keyindex_small[i]).trim())-myreturn_high_low_small[1])/(myreturn_high_low_small[0]-myreturn_high_low_small[1]));
						// Bar height is the volume over the zero-based range; each bar shares its
						// candle's slot and colour.
						drawCanvas.drawRect((singleWidth*(myDATA.size()-j)), mybottom-tempHIGH, (singleWidth*(myDATA.size()-(j+1))),mybottom,paint);
					}catch(Exception e){}

				}
			}




			//畫刻度
			paint.setColor(colorCLOSE);
			for(int i=0;i<3;i++)
			{
				// Three labels at the full, two-thirds and one-third levels of the top volume;
				// zero is not labelled.
				tempv=myreturn_high_low_small[0]*(3-i)/3;
				NumberFormat nf = DecimalFormat.getInstance();
				nf.setMaximumFractionDigits(2);
				String tempVs =nf.format(tempv);

				drawCanvas.drawText(tempVs, (myWidth

						+2), (((mybottom-mytop)*(i)/3))+mytop+6, paint);
			}
		}
	}

	/**
	 * Returns {highest, lowest} over every key of every row. Values that fail to parse are
	 * skipped, and if none parse, the starting values -100000000 and 100000000 come back
	 * unchanged.
	 */
	private float[] return_high_low_value(String[] keyindex)
	{
		float[] myreturn={-100000000,100000000};

		for(int i=0;i<keyindex.length;i++)
		{
			for(int j=0;j<myDATA.size();j++)
			{
				DataXML_twstock_real_history tn=myDATA.get(j);

				//找最高點
				try{
					if( Float.parseFloat(tn.getMyAtt(keyindex[i]) ) > myreturn[0]  )
					{
						myreturn[0] = Float.parseFloat(tn.getMyAtt(keyindex[i]) );
					}
				}catch(Exception e){}


				//找最低點
				try{
					if( Float.parseFloat(tn.getMyAtt(keyindex[i]) ) < myreturn[1]  )
					{
						myreturn[1] = Float.parseFloat(tn.getMyAtt(keyindex[i]) );
					}
				}catch(Exception e){}

			}
		}

		return myreturn;

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Stored before drawing, since both helpers read the field.
		drawCanvas = canvas;

		//繪圖代碼
		drawMyChart_big();
		// The volume panel is drawn only for the "a2" open key.
		if(openKey.equals("a2")==true)
		{
			drawMyChart_small(volumeKey);
		}
	}
}
