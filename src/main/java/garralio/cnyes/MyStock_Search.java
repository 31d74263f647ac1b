/*
 * Runs a stock search by code or name for one of four saved stock sets and lists the results page
 * by page. Typing in the search box starts a GetDataThread, which posts the query and page number
 * and parses the reply off the UI thread. The thread passes results to EventHandler as messages in
 * a fixed order: 0 to clear the list, 1 for each row, then 2 to show or hide the "more" link.
 * PageIndex and TotalPage are shared between the thread and the handler. The "more" link raises
 * PageIndex and fetches the next page, which is appended below the rows already shown.
 */
package garralio.cnyes;

import Classes.Class_HeaderView_Data;
import Classes.GlobalIndexData;
import Classes.MyStock_Search_OneUnit;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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

public class MyStock_Search extends BaseActivity
{
	private LinearLayout 			RootLinearLayout = null;		// 最外層的LinearLayout
	private Bundle 					SetBundle;						// 拿來裝穿過來的資料
	/**
	 * Set number 1 to 4 taken from the intent extras; it defaults to 1 when the extra is absent.
	 */
	private int 					MyStockSelectedIndex = 1;
	/**
	 * 1-based page sent as the "p" parameter. Each new query resets it to 1, and the "more" link
	 * raises it by one.
	 */
	private int						PageIndex = 1;
	private GetDataThread 			_GetDataThread;
	private EventHandler 			eventHandler;
	/**
	 * Total page count read from the reply header; case 2 of the handler compares PageIndex
	 * against it.
	 */
	private int						TotalPage = 1;
	/**
	 * Derived from MyStockSelectedIndex in onCreate. Any index other than 2, 3 or 4 leaves
	 * MyStock1 here.
	 */
	private Enums.MyStockEnum		selectedMyStock = Enums.MyStockEnum.MyStock1;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.mystock_search);
        
        SetBundle = getIntent().getExtras();
        if (SetBundle != null && SetBundle.size() > 0)
        {
        	if (SetBundle.containsKey("MyStockSelectedIndex"))
        		MyStockSelectedIndex = SetBundle.getInt("MyStockSelectedIndex");
        	this.BundleData = SetBundle;
        }
        
        // 設定抬頭
        RootLinearLayout = (LinearLayout)this.findViewById(R.id.MyStock_Search_Root);
        Class_HeaderView_Data hvData = new Class_HeaderView_Data();
        hvData.Parent = this;
        hvData.HeaderType = Enums.HeaderType.LeftButton;
        hvData.LeftButtonType = Enums.HeaderButtonType.Type1;
        hvData.LeftButtonText = this.getResources().getString(R.string.Root_Button3);
        hvData.Page = Enums.PageEnum.None;
        hvData.SelectedIndex = MyStockSelectedIndex;
    	RootLinearLayout.addView(new HeaderView(hvData), 0);
    	
    	// 依選取的自選集設定按鈕樣式
		((Button)this.findViewById(R.id.MyStock_Search_Button1)).setText(this.getResources().getStringArray(R.array.MyStockButtons)[0]);
    	// An index outside 1 to 4 highlights no button, but the search still uses MyStock1.
    	if (MyStockSelectedIndex == 1)
    	{
    		// 這樣就變成是被選定的按鈕
    		((Button)this.findViewById(R.id.MyStock_Search_Button1)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.button_ffc000));
    	}
    	
    	((Button)this.findViewById(R.id.MyStock_Search_Button2)).setText(this.getResources().getStringArray(R.array.MyStockButtons)[1]);
    	if (MyStockSelectedIndex == 2)
    	{
    		// 這樣就變成是被選定的按鈕
    		((Button)this.findViewById(R.id.MyStock_Search_Button2)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.button_ffc000));
    		selectedMyStock = Enums.MyStockEnum.MyStock2;
    	}
    	
    	((Button)this.findViewById(R.id.MyStock_Search_Button3)).setText(this.getResources().getStringArray(R.array.MyStockButtons)[2]);
    	if (MyStockSelectedIndex == 3)
    	{
    		// 這樣就變成是被選定的按鈕
    		((Button)this.findViewById(R.id.MyStock_Search_Button3)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.button_ffc000));
    		selectedMyStock = Enums.MyStockEnum.MyStock3;
    	}
    	
    	((Button)this.findViewById(R.id.MyStock_Search_Button4)).setText(this.getResources().getStringArray(R.array.MyStockButtons)[3]);
    	if (MyStockSelectedIndex == 4)
    	{
    		// 這樣就變成是被選定的按鈕
    		((Button)this.findViewById(R.id.MyStock_Search_Button4)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.button_ffc000));
    		selectedMyStock = Enums.MyStockEnum.MyStock4;
    	}
        
        // 設定按鈕事件
        ((Button)this.findViewById(R.id.MyStock_Search_Button1)).setOnClickListener(ButtonClick);
        ((Button)this.findViewById(R.id.MyStock_Search_Button2)).setOnClickListener(ButtonClick);
        ((Button)this.findViewById(R.id.MyStock_Search_Button3)).setOnClickListener(ButtonClick);
        ((Button)this.findViewById(R.id.MyStock_Search_Button4)).setOnClickListener(ButtonClick);
        
        // 設定『更多』文字事件
        ((TextView)this.findViewById(R.id.MyStock_Search_More)).setOnClickListener(MoreClick);

        
        // 設定查詢文字框事件，主要是清外預設文字
        ((EditText)this.findViewById(R.id.MyStock_Search_SearchCodeName)).setOnClickListener(EditTextClick);
        ((EditText)this.findViewById(R.id.MyStock_Search_SearchCodeName)).addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s) 
			{
				// Handles typing into the placeholder: for example, the default text followed by
				// "1" is trimmed to "1". Deleting from the Editable fires this callback again with
				// the remainder, and that second pass reaches the else branch and starts the
				// search.
				if (s.toString().length() > MyStock_Search.this.getResources().getString(R.string.StockSearchDefault).length()
					&& s.toString().startsWith(MyStock_Search.this.getResources().getString(R.string.StockSearchDefault)) == true)
				{
					int defaultLength = MyStock_Search.this.getResources().getString(R.string.StockSearchDefault).length();
					s.delete(0, defaultLength);
				}
				else if (s.toString().equals(MyStock_Search.this.getResources().getString(R.string.StockSearchDefault)) == false)
				{
					MyStock_Search.this.PageIndex = 1;												// 不管如何都要幫頁面設定回第 1 頁
					((TextView)MyStock_Search.this.findViewById(R.id.MyStock_Search_More)).setVisibility(android.view.View.GONE);
					
					// The earlier thread is not stopped; only the reference is replaced. A stale
					// reply is dropped later by the query echo check in GetData.
					if (_GetDataThread != null)
						_GetDataThread = null;
					_GetDataThread = new GetDataThread();
	        		_GetDataThread.start();
				}
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,	int after)
			{
				
			}
			
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (s.toString().equals(MyStock_Search.this.getResources().getString(R.string.StockSearchDefault)) == true)
				{
				}
			}
		});
        
        // onCreate runs on the UI thread, so this handler runs messages there. It is given the
        // container that holds the result rows.
        eventHandler = new EventHandler(Looper.myLooper(), this, (LinearLayout)this.findViewById(R.id.MyStock_Search_LinearLayout2));
	}
	
	/**
	 * Receives GetDataThread's messages on the UI thread and is the only place that changes the
	 * result list or the "more" link.
	 */
	public class EventHandler extends Handler
	{
        private BaseActivity Parent = null;
        private LinearLayout ScrollViewLinearLayout = null;
        
        public EventHandler(Looper looper, BaseActivity parent, LinearLayout InputLinearLayout) 
        {
            super(looper);
            Parent = parent;
            ScrollViewLinearLayout = InputLinearLayout;
        }
        
        public void handleMessage(Message msg) 
        {
        	// Null for messages 0 and 2; only case 1 reads it.
        	GlobalIndexData GlObj = (GlobalIndexData)msg.obj;
        	
        	switch (msg.what)
        	{
        	case 0:
        		// 這裡就是一開始先清除所有資料單元
        		if (MyStock_Search.this.PageIndex == 1)
				{
					// Counts down from the second-to-last child to 0, so every removal leaves
					// lower indices valid and only the last child survives.
					for (int i = ScrollViewLinearLayout.getChildCount() - 2; i >=0; i--)
						ScrollViewLinearLayout.removeViewAt(i);
					ScrollViewLinearLayout.addView(new MyStock_Search_OneUnit(Parent), ScrollViewLinearLayout.getChildCount() - 1);	// 安插在倒數第 2 個位置
				}
        		break;
        		
        	case 1:
        		// 這裡就是每查到一筆資料，就新增一個資料單元並Show它的值
       			if (msg.obj != null)
       			{
       				// Reads the saved list of the selected set to mark rows that are already in
       				// it.
       				String MyStockStr = Globals.GetMyStockValue(Parent, selectedMyStock);
       				boolean InMyStock = false;
       				if (MyStockStr != null && MyStockStr.length() > 0)
       				{
       					// The split character must follow the code, and the code must sit at the
       					// start or right after a "＋", so a code "233" does not match a saved
       					// "2330".
       					if (MyStockStr.indexOf(GlObj.Code + MyStock_Search.this.getResources().getString(R.string.MyStockSplitChar)) == 0 ||
       						MyStockStr.indexOf("\uff0b" + GlObj.Code + MyStock_Search.this.getResources().getString(R.string.MyStockSplitChar)) > 0)
       						InMyStock = true;
       				}
       				
       				// Inserting at childCount - 1 keeps the original last child at the bottom.
       				ScrollViewLinearLayout.addView(new MyStock_Search_OneUnit(Parent, selectedMyStock, GlObj, InMyStock), ScrollViewLinearLayout.getChildCount() - 1);	// 安插在倒數第 2 個位置
       			}
        		break;
        		
        	case 2:
	    		// For example, with TotalPage 3, page 2 shows "more" and re-enables it after
	    		// MoreClick disabled it; page 3 hides it.
	    		if (MyStock_Search.this.PageIndex < TotalPage)
	    		{
					((TextView)MyStock_Search.this.findViewById(R.id.MyStock_Search_More)).setEnabled(true);
	    			((TextView)MyStock_Search.this.findViewById(R.id.MyStock_Search_More)).setVisibility(android.view.View.VISIBLE);	// 還有資料才會出現『更多』
	    		}
	    		else
					((TextView)MyStock_Search.this.findViewById(R.id.MyStock_Search_More)).setVisibility(android.view.View.GONE);	// 該做的都做完了才隱藏
        		break;
        	}
        }
	}
	
	/**
	 * Reopens this activity for the tapped set and finishes the current one, so the whole page is
	 * rebuilt for that set.
	 */
	private View.OnClickListener ButtonClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
    		Button b = (Button)v;
    		
            Intent intent01 = new Intent();
            Bundle bundle = new Bundle();
            
            // The last character of the button label is parsed as the set number; a label ending
            // in "3" gives 3. A label not ending in a digit throws NumberFormatException.
            bundle.putInt("MyStockSelectedIndex", Integer.parseInt(b.getText().toString().substring(b.getText().toString().length() - 1)));
            intent01.putExtras(bundle);
            intent01.setClass(MyStock_Search.this, MyStock_Search.class);
            MyStock_Search.this.startActivity(intent01);		// 跳到這頁
            MyStock_Search.this.overridePendingTransition(R.anim.recent_exit, R.anim.recent_enter);
            MyStock_Search.this.finish();
		}
	};
	

	
	/**
	 * Tapping the box while it shows the placeholder empties it. That setText goes through
	 * afterTextChanged like any other edit.
	 */
	private View.OnClickListener EditTextClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			if (((EditText)v).getText().toString().equals(MyStock_Search.this.getResources().getString(R.string.StockSearchDefault)) == true)
			{
				((EditText)v).setText("");
			}
		}
	};
	
	/**
	 * Needs a non-empty query. It disables the link until case 2 of the handler re-enables or
	 * hides it, which blocks a double tap from skipping a page.
	 */
	private View.OnClickListener MoreClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			if (((EditText)MyStock_Search.this.findViewById(R.id.MyStock_Search_SearchCodeName)).getText().toString().length() > 0)
			{
				PageIndex += 1;
				((TextView)v).setEnabled(false);
				
				if (_GetDataThread != null)
					_GetDataThread = null;
				_GetDataThread = new GetDataThread();
	    		_GetDataThread.start();
			}
		}
	};

	// 這個 Thread 用來取得資料
	public class GetDataThread extends Thread
	{
		/**
		 * GetData does the network call and parsing on this background thread and hands every
		 * result to the handler.
		 */
		public void run()
		{
			GetData();
			
			// 取得所有資料後再通知畫面上的 User
			Message m = eventHandler.obtainMessage(3, 0, 0, null);
			eventHandler.sendMessage(m);
	    }
		
		private void GetData()
		{
			// The query text is sent as "c" and the page as "p" in a UTF-8 form-encoded POST.
			String postUri = MyStock_Search.this.getResources().getString(R.string.UriHeader) + MyStock_Search.this.getResources().getString(R.string.StockSearch_Uri);
			HttpPost httpRequest = new HttpPost(postUri);
			// Post運作傳送變數用NameValuePair的List儲存
			List <NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("c", ((EditText)MyStock_Search.this.findViewById(R.id.MyStock_Search_SearchCodeName)).getText().toString()));
			params.add(new BasicNameValuePair("p", Integer.toString(PageIndex)));
			try
			{
				// 設定要傳送的參數
				httpRequest.setEntity(new UrlEncodedFormEntity(params,"UTF-8")); 
				// 發出HTTP request並取得HTTP response
				HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
				// 若狀態碼為200 ok
				if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				{
					// 取出回應字串
					String strResult = EntityUtils.toString(httpResponse.getEntity());
					
					ArrayList<String> firstspl = Globals.MySplit(strResult, "\u2629");
					
					// 判斷一下是不是回傳的代號跟名稱跟現在畫面的給吻合
					ArrayList<String> msg_1 = Globals.MySplit(firstspl.get(0), "|");
					// Header field 4 echoes the query. If it differs from the box's current text,
					// the reply belongs to an older query and nothing is sent to the handler.
					if (msg_1.get(4).equals(((EditText)MyStock_Search.this.findViewById(R.id.MyStock_Search_SearchCodeName)).getText().toString()) == true)
					{
						// 開頭通知要先清空資料呈現界面，以利後續要呈現資料
						Message Msg0 = eventHandler.obtainMessage(0, 0, 0, null);
						eventHandler.sendMessage(Msg0);
						
						// 設定這次查詢一共有幾頁
						TotalPage = Integer.parseInt(msg_1.get(3));
						
		        		// One object is reused for every record: keys 1 to 8 fill it, and key 9
		        		// completes the record. Each record must therefore end with key 9. For
		        		// example, "1=A|…|9=L|1=C|…|9=M" gives two rows. Unknown keys are ignored,
		        		// and a non-numeric key throws and stops parsing before message 2.
		        		GlobalIndexData GD = new GlobalIndexData();
						ArrayList<String> msg_2 = Globals.MySplit(firstspl.get(1), "|");
						for (String str:msg_2)
						{
							ArrayList<String> msg_3 = Globals.MySplit(str, "=");
							
							switch (Integer.parseInt(msg_3.get(0)))
							{
							case 1:
								GD.Code = msg_3.get(1);
								break;
							case 2:
								GD.Name = msg_3.get(1);
								break;
							case 3:
								GD.Time = msg_3.get(1);
								break;
							case 4:
								GD.Price = msg_3.get(1);
								break;
							case 5:
								GD.Diff = msg_3.get(1);
								break;
							case 6:
								GD.Drate = msg_3.get(1);
								break;
							case 7:
								GD.Open = msg_3.get(1);
								break;
							case 8:
								GD.High = msg_3.get(1);
								break;
							case 9:
								GD.Low = msg_3.get(1);
								
								// A clone is sent because GD is cleared and refilled for the next
								// record while the handler may still be reading the message.
								Message Msg1 = eventHandler.obtainMessage(1, 0, 0, GD.clone());
								eventHandler.sendMessage(Msg1);
								Thread.sleep(1);
								
								GD.Clear();
								break;
							}
						}
						
						// 最後全部完成了要做後續處理
						Message Msg2 = eventHandler.obtainMessage(2, 0, 0, null);
						eventHandler.sendMessage(Msg2);
					}
				}
				else
				{
					// On a non-200 status no message is sent. The list stays as it was, and a
					// "more" link disabled by MoreClick stays disabled.
					Globals.MyLog("E", "MyStock_Search Response 1-1", httpResponse.getStatusLine().toString());
				}
			}
			catch(Exception e)
			{
				// String.valueOf keeps the log call working when the exception has no message.
				Globals.MyLog("E", "MyStock_Search 1-2", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
		}
	}
}
