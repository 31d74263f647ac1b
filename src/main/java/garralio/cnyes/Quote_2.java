/*
 * Builds a quote list screen: onCreate reads category indices and an ETF code from the extras,
 * adds a header, then starts a worker thread that downloads rows and posts each one as a Message
 * to a Handler on the UI looper, which appends the matching view. Category 1 reads a
 * pipe-delimited text feed; categories 2 to 5 read an XML list. Both paths fill one reused
 * GlobalIndexData and post clones of it.
 */
package garralio.cnyes;

import Chart.DataXML_ParseSource;
import Chart.DataXML_twstock_real_history;

import Classes.Class_HeaderView_Data;
import Classes.GlobalIndexData;
import Classes.Quote_2_OneUnit;
import Classes.Quote_2_OneUnit_stocklist;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Quote_2 extends BaseActivity {
	private GetDataThread _GetDataThread;
	private EventHandler eventHandler;
	
	private Bundle bundle;
	/**
	 * 1-based; defaults to 1 and indexes Quote_List as QuoteSelectedIndex - 1, so it must be
	 * between 1 and that array's length.
	 */
	private int QuoteSelectedIndex = 1;
	/**
	 * 1-based subcategory; indexes the per-category code arrays, and in category 1 chooses between
	 * two feed URIs.
	 */
	private int Quote_1_SelectedIndex = 1;
	/**
	 * Empty means a stock category; a non-empty code makes each XML row go out as message 3
	 * instead of 2.
	 */
	private String etfcode = "";
	public List<DataXML_twstock_real_history> stockItems;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote_2);
		
		this.bundle = this.getIntent().getExtras();
		// Without extras every field keeps its default: category 1, subcategory 1, empty ETF code.
		if (this.bundle != null && this.bundle.size() > 0) {
			if (this.bundle.containsKey("QuoteSelectedIndex")) {
                this.QuoteSelectedIndex = this.bundle.getInt("QuoteSelectedIndex");
            }
			if (this.bundle.containsKey("Quote_1_SelectedIndex")) {
				this.Quote_1_SelectedIndex = this.bundle.getInt("Quote_1_SelectedIndex");
            }
			if (this.bundle.containsKey("etfcode")) {
				this.etfcode = this.bundle.getString("etfcode");
            }
			this.BundleData = this.bundle;
		}
		
		Class_HeaderView_Data headerView_Data = new Class_HeaderView_Data();
		headerView_Data.Parent = this;
		headerView_Data.HeaderType = Enums.HeaderType.LeftButton_MiddleText;
		headerView_Data.LeftButtonType = Enums.HeaderButtonType.Type1;
		headerView_Data.LeftButtonText = this.getResources().getString(R.string.Root_Button1);
		// Example: index 3 picks Quote_List[2] and text size 18; other indices use 24.
		headerView_Data.MiddleText = this.getResources().getStringArray(R.array.Quote_List)[this.QuoteSelectedIndex - 1];
		headerView_Data.MiddleTextSize = this.QuoteSelectedIndex == 3 ? 18 : 24;
		headerView_Data.RightButtonType = Enums.HeaderButtonType.None;
		headerView_Data.Page = Enums.PageEnum.Quote_2;
		headerView_Data.SelectedIndex = this.QuoteSelectedIndex;
		LinearLayout Root = (LinearLayout)this.findViewById(R.id.Quote_2_Root);
		Root.addView(new HeaderView(headerView_Data), 0);
		
		// Looper.myLooper() here is the UI looper, so handleMessage may add views. The handler
		// must exist before the thread starts, since run() posts through it.
		this.eventHandler = new EventHandler(Looper.myLooper(), this, (LinearLayout)this.findViewById(R.id.Quote_2_LinearLayout1));
		this._GetDataThread = new GetDataThread();
		this._GetDataThread.start();
		
		Globals.ShowMsg(this, this.getResources().getString(R.string.GetDataing));
	}
	
	public class EventHandler extends android.os.Handler {

		private BaseActivity Parent = null;
		private LinearLayout RootLinearLayout = null;
		
		public EventHandler(Looper looper, BaseActivity parent, LinearLayout rootLinearLayout) { 
			super(looper); 
			this.Parent = parent; 
			this.RootLinearLayout = rootLinearLayout;
		}

		/**
		 * Codes: 0 adds a stocklist unit built from the parent alone; 1 adds a Quote_2_OneUnit; 2
		 * and 3 add stocklist units with flag true or false; 4 shows a long toast saying the
		 * category has no data. Codes 1 to 3 skip a null obj; other codes do nothing.
		 */
		@Override public void handleMessage(Message msg) {
			GlobalIndexData data = (GlobalIndexData)msg.obj;
			
			switch(msg.what) {
				case 0:{
					RootLinearLayout.addView(new Quote_2_OneUnit_stocklist(Parent));
					break;
				}
				case 1:{
					if (msg.obj != null) {
						RootLinearLayout.addView(new Quote_2_OneUnit(Parent, Quote_3.class, data, bundle));
					}
					break;
				}
				case 2:{
					if (msg.obj != null) {
						RootLinearLayout.addView(new Quote_2_OneUnit_stocklist(Parent, Quote_3.class, data, bundle,true));
					}
					break;
				}
				case 3:{
					if (msg.obj != null) {
						RootLinearLayout.addView(new Quote_2_OneUnit_stocklist(Parent, Quote_3.class, data, bundle,false));
					}
					break;
				}
				case 4:{
					Toast.makeText(Quote_2.this, "此分類無資料,請選擇其他分類,謝謝.",
		    	            Toast.LENGTH_LONG).show();
					break;
				}
			}
			
		}
	} 
	
	public class GetDataThread extends Thread{
		
		@Override
		public void run() {
			// Categories 2, 3 and 5 take their request parameter from their own code array; 4
			// passes etfcode; any other index fetches nothing.
			switch(QuoteSelectedIndex){
				case 1:{
					GetData();
					break;
				}
				case 2:{
					GetData_stock("NORMAL",getResources().getStringArray(R.array.Quote_1_List_2_Code)[Quote_1_SelectedIndex - 1]);
					break;
				}
				case 3:{
					GetData_stock("ADR",getResources().getStringArray(R.array.Quote_1_List_3_Code)[Quote_1_SelectedIndex - 1]);
					break;
				}
				case 4:{
					GetData_stock("ETF",etfcode);
					break;
				}
				case 5:{
					GetData_stock("OTHER",getResources().getStringArray(R.array.Quote_1_List_5_Code)[Quote_1_SelectedIndex - 1]);
					break;
				}
			
			}
			
			Message m = eventHandler.obtainMessage(3, 0, 0, null);
			eventHandler.sendMessage(m);
		}
		
		private void GetData(){
			// UriHeader plus Quote_2_Uri_1 when the subcategory is 1, otherwise Quote_2_Uri_2.
			String UriString = getResources().getString(R.string.UriHeader) + getResources().getString((Quote_1_SelectedIndex == 1) ? R.string.Quote_2_Uri_1 : R.string.Quote_2_Uri_2);
	  		HttpPost httpRequest = new HttpPost(UriString);
	  		try{
	  			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
	  			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	  				String strResult = EntityUtils.toString(httpResponse.getEntity());
		  			// The body is key=value fields separated by "|"; keys 1 to 11 fill a record
		  			// and key 11 completes it.
		  			ArrayList<String> arrString = Globals.MySplit(strResult, "|");
		  			
		  			GlobalIndexData data = new GlobalIndexData();
		  			for(String string : arrString) {
		  				ArrayList<String> arr = Globals.MySplit(string, "=");
		  				// A non-numeric key throws and the outer catch logs it, dropping the rest
		  				// of the body; numeric keys outside 1 to 11 are ignored.
		  				switch(Integer.parseInt(arr.get(0))) {
		  					case 1: data.Name = arr.get(1); break;
		  					case 2: data.Area = arr.get(1); break;
		  					case 3: data.Code = arr.get(1); break;
		  					case 4: data.Diff = arr.get(1); break;
		  					case 5: data.Drate = arr.get(1); break;
		  					case 6: data.Price = arr.get(1); break;
		  					case 7: data.Time = arr.get(1); break;
		  					case 8: data.Open = arr.get(1); break;
		  					case 9: data.High = arr.get(1); break;
		  					case 10: data.Low = arr.get(1); break;
		  					case 11: data.Close = arr.get(1); {
		  		  				// The clone is needed because data is cleared next and reused
		  		  				// while the handler reads the message later. Example:
		  		  				// "1=A|...|11=10|1=B|...|11=20" posts two code-1 messages.
		  		  				Message Msg1 = eventHandler.obtainMessage(1, 0, 0, data.clone());
		  		  				eventHandler.sendMessage(Msg1);
		  		  				
		  		  				Thread.sleep(1);
		  		  				data.Clear();
		  		  			} break;
		  				}
		  			}
	  			} else {
	  				// A non-200 status posts nothing and is only logged.
	  				Globals.MyLog("E", "Quote_2 Error Response 1-1", httpResponse.getStatusLine().toString());
	  			}
	  		} catch (Exception e) {
	  			Globals.MyLog("E", "Quote_2 Exception 1-2", String.valueOf(e.getMessage()));
	  			e.printStackTrace();
	  		}
		}
	}
	
	/**
	 * Runs on the worker thread. NORMAL_ADR picks the XML list type and _type is its parameter; an
	 * unmatched value leaves stockItems empty, which leads to message 4.
	 */
	private void GetData_stock(String NORMAL_ADR,String _type){
		stockItems = new ArrayList<DataXML_twstock_real_history>();
        DataXML_ParseSource dataparse = new DataXML_ParseSource();
		try{
			
			if(NORMAL_ADR.equals("NORMAL")){
				
				stockItems = dataparse.readXML_twstock_real_history(
				                "http://so.cnyes.com/androidhome/dataprovider_garralio.aspx?types=usstock_stockpricelist&p1value=" + _type
				                , "history","item", this.getBaseContext());
			}else if(NORMAL_ADR.equals("ADR")){
				
				stockItems = dataparse.readXML_twstock_real_history(
				                "http://so.cnyes.com/androidhome/dataprovider_garralio.aspx?types=usstock_adrlist&p1value=" + _type
				                , "history","item", this.getBaseContext());
			}else if(NORMAL_ADR.equals("ETF")){
				
				stockItems = dataparse.readXML_twstock_real_history(
				                "http://so.cnyes.com/androidhome/dataprovider_garralio.aspx?types=usstock_stockpricelist_etf&p1value=" + _type
				                , "history","item", this.getBaseContext());
			}else if(NORMAL_ADR.equals("OTHER")){
				
				stockItems = dataparse.readXML_twstock_real_history(
				                "http://so.cnyes.com/androidhome/dataprovider_garralio.aspx?types=usstock_stockpricelist_2&p1value=" + _type
				                , "history","item", this.getBaseContext());
			}
			
			// Posted before any row, so the code-0 unit sits above the rows.
			Message Msg0 = eventHandler.obtainMessage(0, 0, 0, null);
			eventHandler.sendMessage(Msg0);
			
			GlobalIndexData data = new GlobalIndexData();
			if (stockItems.size() > 0) {
				for(int j = 0; j < stockItems.size(); j++) {
	                DataXML_twstock_real_history tn = stockItems.get(j);
	                
	                // An exception here skips posting that row and the loop moves on.
	                try {
	                	// Attributes a0 to a9 map to fields as listed; Close has no attribute and
	                	// is left empty.
	                	data.Name = tn.getMyAtt("a2").trim();
	                	data.Area = tn.getMyAtt("a0").trim();
	                	data.Code = tn.getMyAtt("a1").trim();
	                	data.Diff = tn.getMyAtt("a7").trim();
	                	data.Drate = tn.getMyAtt("a8").trim();
	                	data.Price = tn.getMyAtt("a6").trim();
	                	data.Time = tn.getMyAtt("a9").trim();
	                	data.Open = tn.getMyAtt("a3").trim();
	                	data.High = tn.getMyAtt("a4").trim();
	                	data.Low = tn.getMyAtt("a5").trim();
	                	data.Close = "";

						if(etfcode.equals("") || etfcode.length() < 1){
							//來自股票報價
							Message Msg1 = eventHandler.obtainMessage(2, 0, 0, data.clone());
							eventHandler.sendMessage(Msg1);
						}else{
							//來自etf報價
							Message Msg1 = eventHandler.obtainMessage(3, 0, 0, data.clone());
							eventHandler.sendMessage(Msg1);
						}
	  					// Pauses 1 ms at j = 50, 100, 150 and so on, never at j = 0.
	  					if ((j != 0 ) && (j % 50 == 0)) {	  				
		  					Thread.sleep(1);
						}
	  					data.Clear();
	  				} catch (Exception e10) {
	  				}
				}
			}else{
				// The handler ignores this clone and only shows the toast.
				Message Msg4 = eventHandler.obtainMessage(4, 0, 0, data.clone());
				eventHandler.sendMessage(Msg4);
				
			}
			
		}catch(Exception e){
			
		}
	}
}
