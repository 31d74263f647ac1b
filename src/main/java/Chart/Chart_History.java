/*
 * Builds a historical price chart as four stacked child views of one plot size: a border grid, the
 * value lines, a crosshair and a header text. The constructor downloads records for a two-part
 * comma-separated code and computes 5, 20 and 60 record moving averages of a5 into them. Only then
 * does it hand the list to the value-line view. Touch events pass the x position to the crosshair
 * and value-line views, forward the strings the value-line view returns to the text view, and
 * request redraws.
 */
package Chart;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Chart_History extends FrameLayout {
	/**
	 * Pixel bands kept around the plot: the up and down bands come off every layer's height, and
	 * the right band comes off the width of the border, value-line and crosshair layers.
	 */
	public int txtUpHeight = 0;	
	public int txtRightHeight = 50;
	public int txtDownHeight = 30;	
	public boolean isPRESH = false;	
	public int width;
	public int height;	
	MyChart_drawborder drawborder_Layout;
	MyChart_drawvalueline_history drawvalueline_Layout;	
	MyChart_drawshowline drawshowline_Layout;	
	MyChart_drawuptext drawuptext_Layout;
	public Context context;
	public String code;
	List<DataXML_twstock_real_history> historyList;
	DataXML_twstock_real_history singleHistory;
	DataXML_ParseSource dataparse ;	
	public Chart_History(Context _context,String _code,int _width,int _height,int _topMargin,boolean _isPRESH,final Timer timer)
    {
    	super(_context);
    	// Keeps 95% of the given height in integer math, e.g. 800 becomes (80000 - 4000) / 100 =
    	// 760.
    	_height = (_height * 100 - _height * 5)/100;
    	this.width = _width;
    	this.height = _height;
    	this.isPRESH = _isPRESH;
    	this.context = _context;
    	this.code = _code;    	
		FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);        			
		lp0.width = width;
		lp0.height = height;		
		lp0.topMargin = 20;
    	
		// 初始化回傳資料
		historyList = new ArrayList<DataXML_twstock_real_history>();
		singleHistory = new DataXML_twstock_real_history("");
		dataparse = new DataXML_ParseSource();
        // With fewer than two comma-separated parts in code, or a failed download, the exception
        // is swallowed. historyList then stays the empty list created above, and the layers are
        // built with no records.
        try{
        	String tempurl = "http://stockdata.example/androidhome/dataprovider_stockq.aspx?types=historyglobal&p1value=" + 
        			code.split(",")[0] + "&p2value=" + code.split(",")[1];
        	historyList = dataparse.readXML_twstock_real_history(tempurl,"history","item",this.context);        	
        }catch(Exception e){        	
        }
        
        // 計算均線5:20:60
        calc_MA();
    	
        /* 計算畫面 */
        drawborder_Layout = new MyChart_drawborder(this.context,this.width-this.txtRightHeight,
        		height-this.txtUpHeight-this.txtDownHeight-_topMargin,this.txtUpHeight + _topMargin);
    	// Plot height is the height minus both text bands and topMargin, e.g. 760 - 0 - 30 - 20 =
    	// 710 for topMargin 20. Views are added back to front, so the crosshair and text draw over
    	// the grid.
    	this.addView(drawborder_Layout);   	
	    // The same record objects that calc_MA filled with ma5, ma20 and ma60 are passed here,
	    // along with the field names to plot and a6 as a separate group.
	    drawvalueline_Layout = new MyChart_drawvalueline_history(this.context,
	    		this.width-this.txtRightHeight,
	    		height-this.txtUpHeight-this.txtDownHeight-_topMargin,
	    		this.historyList,
	    		new String[] {"a2","a3","a4","a5","ma5","ma20","ma60"},new String[] {"a6"},
	    		_topMargin,txtRightHeight);
	    this.addView(drawvalueline_Layout);
	    
	    drawshowline_Layout = new MyChart_drawshowline(this.context,
	    		this.width-this.txtRightHeight,height-this.txtUpHeight-this.txtDownHeight-_topMargin);
	    this.addView(drawshowline_Layout);
	    
	    drawuptext_Layout = new MyChart_drawuptext(this.context,
	    		this.width,height-this.txtUpHeight-this.txtDownHeight-_topMargin,_topMargin,this.txtUpHeight+this.txtDownHeight);
	    this.addView(drawuptext_Layout);	    
    }

	/**
	 * Walks the list from the last index down, keeping running sums of a5 over windows of 5, 20
	 * and 60 records, stored as ma5, ma20 and ma60. A record with fewer than the window length of
	 * records at or after it gets "". A blank or non-numeric a5 is left out of the sums, both
	 * when it enters a window and when it leaves it.
	 */
	private void calc_MA()
	{
		int key_ma5 = 5;
		int key_ma20 = 20;
		int key_ma60 = 60;
		
		int tempi_ma5 = 0;
		int tempi_ma20 = 0;
		int tempi_ma60 = 0;
		float sum_ma5 = 0;
		float sum_ma20 = 0;
		float sum_ma60 = 0;
		
		// Walking downward, index j + key is the record that just left the window. With 7 records,
		// j = 2 gives the first 5-window (indices 2 to 6), and at j = 1 index 6 is subtracted.
		for(int j=(this.historyList.size()-1);j>=0;j--)
		{			
			tempi_ma5++;
			tempi_ma20++;
			tempi_ma60++;
			DataXML_twstock_real_history tn = historyList.get(j);
			try{
				sum_ma5 += Float.parseFloat(tn.getMyAtt("a5").trim());
				sum_ma20 += Float.parseFloat(tn.getMyAtt("a5").trim());
				sum_ma60 += Float.parseFloat(tn.getMyAtt("a5").trim());				
			}catch(Exception e){}
			
			
			if(tempi_ma5 < key_ma5)
			{
				tn.setMyAtt("ma5","");
			}
			else if(tempi_ma5 == key_ma5)
			{
				// The divisor is the full window length even if some a5 values were skipped, so
				// those count as 0. A sum of 52.5 stores "10.5".
				tn.setMyAtt("ma5",sum_ma5/key_ma5+"");
			}
			else
			{
				try{
					sum_ma5 -= Float.parseFloat(this.historyList.get(j+key_ma5).getMyAtt("a5").trim());
				}catch(Exception e){}
				tn.setMyAtt("ma5",sum_ma5/key_ma5+"");
			}			
			
			if(tempi_ma20 < key_ma20)
			{
				tn.setMyAtt("ma20","");
			}
			else if(tempi_ma20 == key_ma20)
			{
				tn.setMyAtt("ma20",sum_ma20/key_ma20+"");
			}
			else
			{
				try{
					sum_ma20 -= Float.parseFloat(this.historyList.get(j+key_ma20).getMyAtt("a5").trim());
				}catch(Exception e){}
				tn.setMyAtt("ma20",sum_ma20/key_ma20+"");
			}
			
			if(tempi_ma60 < key_ma60)
			{
				tn.setMyAtt("ma60","");
			}
			else if(tempi_ma60 == key_ma60)
			{
				tn.setMyAtt("ma60",sum_ma60/key_ma60+"");
			}
			else
			{
				try{
					sum_ma60 -= Float.parseFloat(this.historyList.get(j+key_ma60).getMyAtt("a5").trim());
				}catch(Exception e){}
				tn.setMyAtt("ma60",sum_ma60/key_ma60+"");
			}
		}		
	}
	
    /**
     * Returning true for every action consumes the gesture, so after ACTION_DOWN this view keeps
     * receiving MOVE and UP events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
    	float x = e.getX();
    	String[] returnV = new String[4];
    	returnV[0] = "";returnV[1] = "";returnV[2] = "";returnV[3] = "";
    	
    	switch (e.getAction())
    	{
	    	// Release hides the crosshair with -1 but still queries the value layer at the last x,
	    	// so the header keeps showing that point. If the query throws, the text layer keeps
	    	// its previous strings.
	    	case MotionEvent.ACTION_UP:
	    		this.drawshowline_Layout.set_myX(-1);
	    		try{
	    			returnV = this.drawvalueline_Layout.set_myX(x);
	    			drawuptext_Layout.set_returnV(returnV);	    						
				}catch(Exception ex){}
	    		this.drawshowline_Layout.postInvalidate();
	    		this.drawuptext_Layout.postInvalidate();	    		
	    		break;
	    	case MotionEvent.ACTION_DOWN:
	    	case MotionEvent.ACTION_MOVE:	    		
	    		this.drawshowline_Layout.set_myX(x);
	    		try{
	    			returnV = this.drawvalueline_Layout.set_myX(x);
	    			drawuptext_Layout.set_returnV(returnV);	    						
				}catch(Exception ex){}
	    		this.drawshowline_Layout.postInvalidate();	    		
	    		this.drawuptext_Layout.postInvalidate();
	    		break;
	    	case MotionEvent.ACTION_CANCEL:
	    		this.drawshowline_Layout.set_myX(-1);
	    		try{
	    			returnV = this.drawvalueline_Layout.set_myX(x);
	    			drawuptext_Layout.set_returnV(returnV);	    						
				}catch(Exception ex){}
	    		this.drawshowline_Layout.postInvalidate();  
	    		this.drawuptext_Layout.postInvalidate();
	    		break;
	    	default:
	    		break;
    	}
        return true;
     }
}
