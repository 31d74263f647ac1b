/*
 * Shows a news web page inside a WebView under a header. The URL is News_URI followed either by
 * Name_Code of a passed GlobalIndexData, or by element 0 of splitting the "Key" category entry on
 * ":". When a Key is present, element 1 of that split prefixes the header title. Started with no
 * extras at all, it instead pops the last activity off Globals.Parents, restarts that activity's
 * class and finishes.
 */
package garralio.cnyes;

import Classes.GlobalIndexData;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class NewsList extends BaseActivity
{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);

		GlobalIndexData Data = null;
		// An empty Key means no category was passed; only then is the plain News_Title header
		// used.
		String Key = "";
		// Default back-button label, replaced by a "LeftButtonText" extra when one is sent.
		String LeftButtonText = this.getResources().getString(R.string.Root_Button2);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && bundle.size() > 0)
		{
			// 是否帶有資料
			if (bundle.containsKey("Data") == true)
			{
				Data = (GlobalIndexData) bundle.getSerializable("Data");
			} // if
			if(bundle.containsKey("Key") == true)
			{
				Key = bundle.getString("Key");
			} // if
			if (bundle.containsKey("LeftButtonText") == true)
			{
				LeftButtonText = bundle.getString("LeftButtonText");
			} // if

			this.BundleData = bundle;

			LinearLayout RootLinearLayout = (LinearLayout) this.findViewById(R.id.NewList_Root);
			// With Key "a:b" the title becomes "b" followed by News_Title, at text size 20.
			if (Key.length() > 0)
			{
				RootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, LeftButtonText, Globals.MySplit(Key, ":").get(1) + getResources()
				                                                                                                                                                                                                                                      .getString(R.string.News_Title), 20, Enums.HeaderButtonType.None, ""), 0);
			} // if
			else
			{
				RootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, LeftButtonText, getResources()
				                                                                                                                                                                                                                         .getString(R.string.News_Title), Enums.HeaderButtonType.None, ""), 0);
			} // else

			// WebView網址
			String url = getResources().getString(R.string.News_URI);
			// Data takes priority over Key: with Name "X" and Code "1" the URL ends in "X_1".
			if (Data != null)
			{
				url = url + Data.Name + "_" + Data.Code;
			} // if
			else
			{
				url = url + Globals.MySplit(Key, ":").get(0);
			} // else

			// 建立動態WebView
			WebView MyWebView = new WebView(this);

			// WebView開啟網址
			// Setting a WebViewClient keeps page navigation inside this WebView instead of handing
			// links to a browser.
			MyWebView.setWebViewClient(new WebViewClient()
			{
			});

			// 設定WebChromeClient
			MyWebView.setWebChromeClient(new WebChromeClient()
			{
			});

			WebSettings ws = MyWebView.getSettings();
			ws.setJavaScriptEnabled(true); // 啟用JavaScript
			MyWebView.loadUrl(url);

			// 設定WebView長寬
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Weight 1 lets the WebView take the height left under the header.
			params.weight = 1;
			MyWebView.setLayoutParams(params);

			// 加入Layout
			((LinearLayout) findViewById(R.id.NewList_Root)).addView(MyWebView);
		} // if
		else
		{
			// 沒有資料時回到上一個呼叫者
			Intent intent = new Intent();
			// Expects a caller to have pushed itself onto Globals.Parents; the entry is removed so
			// the list shrinks by one on each such return.
			Activity to = (Activity) Globals.Parents.get(Globals.Parents.size() - 1);
			Globals.Parents.remove(Globals.Parents.size() - 1);
			intent.setClass(this, to.getClass());

			// 啟用Activity
			startActivity(intent);

			// 關閉[NewsList]
			finish();
		} // else
	} // onCreate
}
