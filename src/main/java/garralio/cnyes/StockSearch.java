/*
 * Searches stocks by code or name and lists the results page by page. A tap on Search or More
 * disables the controls and starts a GetDataThread. The thread posts the search text and PageIndex
 * to the search URL, parses the reply, and hands each stock to EventHandler on the main looper.
 * Message 1 inserts a StockSearch_OneUnit row, message 2 shows More only while pages remain, and
 * message 3 re-enables the controls. PageIndex and TotalPage are written by the buttons and the
 * worker and read by the handler.
 */
package garralio.cnyes;

import Classes.GlobalIndexData;
import Classes.StockSearch_OneUnit;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class StockSearch extends BaseActivity
{
	private LinearLayout RootLinearLayout = null;
	private GetDataThread _GetDataThread;
	private EventHandler eventHandler;
	/**
	 * 1-based page to request next; Search resets it to 1 and More increments it.
	 */
	private int PageIndex = 1;
	/**
	 * Last page number reported by the server, read from the reply header.
	 */
	private int TotalPage = 1;
	/**
	 * Empty Bundle handed to every result row.
	 */
	private Bundle SetBundle;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stocksearch);
		
		RootLinearLayout = (LinearLayout) findViewById(R.id.StockSearch_Root);
		
		RootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources().getString(R.string.Home),getResources().getString(R.string.Root_Button7), Enums.HeaderButtonType.None, ""), 0);
		
		((Button)findViewById(R.id.StockSearch_Search)).setOnClickListener(ButtonClick);
		((TextView)findViewById(R.id.StockSearch_More)).setOnClickListener(MoreClick);
		
		this.SetBundle = new Bundle();
		
		// Looper.myLooper() here is the main thread's looper, so the view changes in handleMessage
		// run on the UI thread rather than on the worker.
		this.eventHandler = new EventHandler(Looper.myLooper(),this,(LinearLayout)this.findViewById(R.id.StockSearch_LinearLayout1));
	}
	
	private View.OnClickListener ButtonClick = new View.OnClickListener() 
	{
		public void onClick(final View v) 
		{					
			// An empty search text does nothing.
			if(((EditText)findViewById(R.id.StockSearch_SearchCodeName)).getText().toString().length() > 0)
			{
				// Removes every child except the last, working from the end backwards so the
				// indexes stay valid. The last child stays in place, and new rows are inserted
				// before it.
				for(int i = ((LinearLayout)findViewById(R.id.StockSearch_LinearLayout1)).getChildCount() - 2; i >= 0; i--)
				{
					((LinearLayout)findViewById(R.id.StockSearch_LinearLayout1)).removeViewAt(i);
				}
				
				((TextView)findViewById(R.id.StockSearch_More)).setVisibility(View.GONE);
				((Button)v).setEnabled(false);				
				// A new search starts again from its first page.
				PageIndex = 1;
				
				if(_GetDataThread != null)
				{
					_GetDataThread = null;
				}
				
				_GetDataThread = new GetDataThread();
				_GetDataThread.start();
			}
		}		
	};
	
	private View.OnClickListener MoreClick = new View.OnClickListener() 
	{
		public void onClick(final View v) 
		{
			if(((EditText)findViewById(R.id.StockSearch_SearchCodeName)).getText().toString().length() > 0)
			{
				// More requests the next page and appends its rows to those already shown, since
				// nothing is removed here.
				PageIndex++;
				
				((Button)findViewById(R.id.StockSearch_Search)).setEnabled(false);
				((TextView)v).setEnabled(false);				
				
				if(_GetDataThread != null)
				{
					_GetDataThread = null;
				}
				
				_GetDataThread = new GetDataThread();
				_GetDataThread.start();
			}
		}		
	};

	public class GetDataThread extends Thread
	{
		public void run()
		{			
			GetData();   
			
			// GetData already sends message 3 at its end, so this second message 3 only repeats
			// the re-enable.
			Message m = eventHandler.obtainMessage(3,0,0,null);
	    	eventHandler.sendMessage(m);		
		}

		//-----------------取得資料-----------------
		private void GetData()
		{
			String url = new StringBuilder(getResources().getString(R.string.UriHeader)).append(getResources().getString(R.string.StockSearch_Uri)).toString();       
			HttpPost httpRequest = new HttpPost(url);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            
            params.add(new BasicNameValuePair("c", ((EditText)findViewById(R.id.StockSearch_SearchCodeName)).getText().toString()));
            params.add(new BasicNameValuePair("p", Integer.toString(PageIndex)));                
            
            try
            {        
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

                HttpResponse httpResponse = new DefaultHttpClient().execute(            
                httpRequest);

                if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                {    
    				// Reply layout: the parts are split on "☩". Part 0 is a "|" list whose element
    				// 3 is the total page count, and part 1 is a "|" list of key=value pairs.
    				ArrayList<String> resultArray = Globals.MySplit(EntityUtils.toString(httpResponse.getEntity()), "☩");				
    				
    				TotalPage = Integer.parseInt(Globals.MySplit(resultArray.get(0), "|").get(3));  				
    				
    				GlobalIndexData data = new GlobalIndexData();
    				
    				for (String result : Globals.MySplit(resultArray.get(1), "|"))
    				{
    					ArrayList<String> keyValue = Globals.MySplit(result, "=");

    					// Keys 1 to 9 each fill one GlobalIndexData field in reply order, and key
    					// 9 completes a record. Other numeric keys are ignored, and a non-numeric
    					// key throws into the catch below.
    					switch(Integer.parseInt(keyValue.get(0)))
    					{
    						case 1:
    						{
    							data.Code = keyValue.get(1);    							
    							
    							break;
    						}
    						case 2:
    						{
    							data.Name = keyValue.get(1);    
    		                	
    							break;
    						}
    						case 3:
    						{
    							data.Time = keyValue.get(1);    							
    							
    							break;
    						}
    						case 4:
    						{
    							data.Price = keyValue.get(1);    
    		                	
    							break;
    						}
    						case 5:
    						{
    							data.Diff = keyValue.get(1);    							
    							
    							break;
    						}
    						case 6:
    						{
    							data.Drate = keyValue.get(1);    
    		                	
    							break;
    						}
    						case 7:
    						{
    							data.Open = keyValue.get(1);    							
    							
    							break;
    						}
    						case 8:
    						{
    							data.High = keyValue.get(1);   
    		                	
    							break;
    						}
    						case 9:
    						{
    							data.Low = keyValue.get(1);
    							
    							// A clone is sent because data is cleared and reused for the next
    							// record, while the handler may not yet have read this message.
    							Message Msg1 = eventHandler.obtainMessage(1,0,0,data.clone());
    			            	eventHandler.sendMessage(Msg1);    
    			            	
    			            	Thread.sleep(1);
    			            	data.Clear();
    							
    							break;
    						}
    					}
    				}
    				
    				// Sent only after a status-200 reply has been fully parsed. On any failure it
    				// is skipped, so More keeps its current visibility, which a new search has
    				// already set to hidden.
    				Message Msg2 = eventHandler.obtainMessage(2, 0, 0, null);
	            	eventHandler.sendMessage(Msg2);                        			                 
                }    
                else
                {
                	Globals.MyLog("E","StockSearch Response 1-1",httpResponse.getStatusLine().toString());
                }  
            }
            catch (Exception e)
            {
            	Globals.MyLog("E","StockSearch 1-2",String.valueOf(e.getMessage()));
            	e.printStackTrace();  
            }
            
            Message Msg3 = eventHandler.obtainMessage(3,0,0,null);
        	eventHandler.sendMessage(Msg3); 
		}
	}	
	
	public class EventHandler extends Handler
	{
		private BaseActivity Parent = null;
		private LinearLayout ScrollViewLinearLayout = null;		
		
		public EventHandler(Looper looper,BaseActivity parent ,LinearLayout scrollViewLinearLayout)
		{
			super(looper);
			
			this.Parent = parent;
			this.ScrollViewLinearLayout = scrollViewLinearLayout;
		}

		@Override
		public void handleMessage(Message msg) 
		{
			GlobalIndexData data = (GlobalIndexData)msg.obj;
			
			switch(msg.what)
			{
				case 1:
				{
					if(msg.obj != null)
					{
						// Inserting at getChildCount() - 1 puts each row just before the layout's
						// last child, which keeps that child at the end.
						ScrollViewLinearLayout.addView(new StockSearch_OneUnit(this.Parent, data, SetBundle), ScrollViewLinearLayout.getChildCount() - 1);
					}
					
					break;
				}
				case 2:
				{					
					// For example, PageIndex 2 with TotalPage 3 shows More, and at PageIndex 3
					// More is hidden.
					if(PageIndex < TotalPage)
					{
						((TextView)findViewById(R.id.StockSearch_More)).setVisibility(View.VISIBLE);
					}
					else
					{
						((TextView)findViewById(R.id.StockSearch_More)).setVisibility(View.GONE);
					}					
		        	
		        	break;
				}
				// Re-enables both controls whether the fetch succeeded or failed.
				case 3:
	        	{        					
					((Button)findViewById(R.id.StockSearch_Search)).setEnabled(true);
					((TextView)findViewById(R.id.StockSearch_More)).setEnabled(true);
		        	
		        	break;
	        	}
			}			
		}
	}
}
