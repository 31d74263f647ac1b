/*
 * Shows a header with a left button and a title, then a WebView below it. The WebView loads the
 * page named by a string resource, with JavaScript enabled.
 */
package garralio.cnyes;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class Scottrade_AccountApplication extends BaseActivity   {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scottrade_accountapplication);

		LinearLayout RootLinearLayout = (LinearLayout) findViewById(R.id.Scottrade_AccountApplication_Root);

		RootLinearLayout.addView(new HeaderView(this,
				Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1,
				this.getResources().getString(R.string.Home), this
						.getResources().getString(R.string.Root_Button4),
				Enums.HeaderButtonType.None, ""), 0);

		String Uri = getResources().getString(
				R.string.Scottrade_AccountApplication_Uri);
		WebView webview = new WebView(this);

		// Setting a WebViewClient keeps followed links loading inside this view instead of handing
		// them to another app.
		webview.setWebViewClient(new WebViewClient() {
		});
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebChromeClient(new WebChromeClient() {

		});
		webview.loadUrl(Uri);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the view take the space the header leaves in the root layout.
		layoutParams.weight = 1.0f;
		webview.setLayoutParams(layoutParams);
		RootLinearLayout.addView(webview);
	}
}
