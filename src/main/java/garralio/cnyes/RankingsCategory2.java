/*
 * Shows one rankings list. onCreate reads the chosen category, subcategory and date from the
 * launching intent, builds the header, derives the Kind and Market request codes, then starts
 * GetDataThread. The worker thread fetches and parses the server reply without touching views; it
 * posts one message per heading or parsed record to EventHandler, which runs on the creating
 * thread's looper and appends a RankingsCategory2_OneUnit for each. Category 5 takes a separate
 * path throughout: a different header, no market code, and GetData2 with its two-section reply
 * instead of GetData1.
 */
package garralio.cnyes;

import Classes.Class_HeaderView_Data;
import Classes.GlobalIndexData;
import Classes.RankingsCategory2_OneUnit;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RankingsCategory2 extends BaseActivity {
	private GetDataThread _GetDataThread;
	private EventHandler eventHandler;
	/**
	 * 1-based index into the RankingsCategory string array. The value 5 switches the screen to the
	 * two-section layout and GetData2. It stays 1 when the intent does not carry it.
	 */
	private int RankingsCategorySelectedIndex = 1;
	/**
	 * 1-based index into RankingsCategory1_1, or into RankingsCategory1_2 when the category is 5.
	 * In the single-list path the value 3 makes the heading and rows use Type2 instead of Type1.
	 */
	private int RankingsCategory1SelectedIndex = 1;
	/**
	 * Request code from the text after ":" in the selected category entry. It stays empty for
	 * category 5, and GetData1 adds the m parameter only when it is non-empty.
	 */
	private String Market = "";
	private String Kind = "";
	/**
	 * Shown on the right header button, and sent as the d parameter only when non-empty.
	 */
	private String RankingsSelectedDate = "";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rankingscategory2);

		Bundle bundle = this.getIntent().getExtras();
		// Every key is optional, so a missing extra keeps the field default above.
		if (bundle != null && bundle.size() > 0) {
			if (bundle.containsKey("RankingsCategorySelectedIndex"))
				RankingsCategorySelectedIndex = bundle
						.getInt("RankingsCategorySelectedIndex");
			if (bundle.containsKey("RankingsCategory1SelectedIndex"))
				RankingsCategory1SelectedIndex = bundle
						.getInt("RankingsCategory1SelectedIndex");
			if (bundle.containsKey("RankingsSelectedDate"))
				RankingsSelectedDate = bundle.getString("RankingsSelectedDate");
			this.BundleData = bundle;
		}

		LinearLayout RootLinearLayout = (LinearLayout) findViewById(R.id.RankingsCategory2_Root);

		Class_HeaderView_Data headerView_Data = new Class_HeaderView_Data();
		headerView_Data.Parent = this;
		// Outside category 5 the header gets a right button showing the selected date. Category 5
		// gets no right button and larger middle text, 24 instead of 18.
		headerView_Data.HeaderType = RankingsCategorySelectedIndex != 5 ? Enums.HeaderType.LeftButton_MiddleText_RightButton
				: Enums.HeaderType.LeftButton_MiddleText;
		headerView_Data.LeftButtonType = Enums.HeaderButtonType.Type1;
		headerView_Data.LeftButtonText = this.getResources().getString(R.string.Root_Button5);
		// Each array entry holds a label and a code separated by ":", and element 0 of MySplit is
		// the label. Outside category 5 the title joins the category label and the subcategory
		// label, so entries "A:x" and "B:y" give "AB". Category 5 uses only the
		// RankingsCategory1_2 label.
		headerView_Data.MiddleText = RankingsCategorySelectedIndex != 5 ? Globals
				.MySplit(
						this.getResources().getStringArray(
								R.array.RankingsCategory)[RankingsCategorySelectedIndex - 1],
						":").get(0)
				+ Globals.MySplit(this.getResources()
						.getStringArray(R.array.RankingsCategory1_1)[RankingsCategory1SelectedIndex - 1],
						":").get(0)
				: Globals.MySplit(this.getResources()
						.getStringArray(R.array.RankingsCategory1_2)[RankingsCategory1SelectedIndex - 1],
						":").get(0);
		headerView_Data.MiddleTextSize = RankingsCategorySelectedIndex != 5 ? 18 : 24;
		headerView_Data.RightButtonType = RankingsCategorySelectedIndex != 5 ? Enums.HeaderButtonType.Type3
				: Enums.HeaderButtonType.None;
		headerView_Data.RightButtonText = RankingsCategorySelectedIndex != 5 ? RankingsSelectedDate
				: "";
		headerView_Data.Page = Enums.PageEnum.Rankings;
		RootLinearLayout.addView(new HeaderView(headerView_Data), 0);
		// The same entries supply the request codes from element 1. With "A:x" and "B:y", Market
		// becomes "x" and Kind becomes "y". Category 5 leaves Market empty.
		if (RankingsCategorySelectedIndex != 5) {
			Market = Globals.MySplit(
					this.getResources().getStringArray(R.array.RankingsCategory)[RankingsCategorySelectedIndex - 1],
					":").get(1);
			Kind = Globals.MySplit(
					this.getResources().getStringArray(R.array.RankingsCategory1_1)[RankingsCategory1SelectedIndex - 1],
					":").get(1);
		} else {
			Kind = Globals.MySplit(
					this.getResources().getStringArray(R.array.RankingsCategory1_2)[RankingsCategory1SelectedIndex - 1],
					":").get(1);
		}
		// Looper.myLooper() here is the looper of the thread running onCreate, so handleMessage
		// adds views on that thread while the fetch runs elsewhere. The handler has to exist
		// before the thread starts, because the thread posts to it.
		this.eventHandler = new EventHandler(Looper.myLooper(), this,
				(LinearLayout) findViewById(R.id.RankingsCategory2_LinearLayout1));
		_GetDataThread = new GetDataThread();
		_GetDataThread.start();
	}

	/**
	 * Turns message codes from GetDataThread into children of the given container, in arrival
	 * order. Code 0 adds a placeholder unit for an empty reply. Codes 1, 3 and 4 add heading
	 * units. Codes 2, 5 and 6 add a row built from the GlobalIndexData in obj, and are skipped
	 * when obj is null.
	 */
	public class EventHandler extends Handler {
		private BaseActivity Parent = null;
		private LinearLayout RootLinearLayout = null;

		public EventHandler(Looper looper, BaseActivity parent, LinearLayout rootLinearLayout) {
			super(looper);
			this.Parent = parent;
			this.RootLinearLayout = rootLinearLayout;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				RootLinearLayout.addView(new RankingsCategory2_OneUnit(Parent));
				break;
			case 1:
				// Type2 is chosen only for subcategory index 3, and case 2 applies the same rule,
				// so a list's heading and rows share one type.
				RootLinearLayout
						.addView(new RankingsCategory2_OneUnit(
								Parent,
								RankingsCategory1SelectedIndex != 3 ? Enums.RankingsCategory2OneUnitTypeEnum.Type1
										: Enums.RankingsCategory2OneUnitTypeEnum.Type2));
				break;
			case 2:
				if (msg.obj != null)
					RootLinearLayout
							.addView(new RankingsCategory2_OneUnit(
									Parent,
									RankingsCategory1SelectedIndex != 3 ? Enums.RankingsCategory2OneUnitTypeEnum.Type1
											: Enums.RankingsCategory2OneUnitTypeEnum.Type2,
									(GlobalIndexData) msg.obj));
				break;
			case 3:
			// Codes 3 and 5 come from the first section of a category-5 reply and use Type3. Codes
			// 4 and 6 come from the second section and use Type4.
			case 4:
				RootLinearLayout
						.addView(new RankingsCategory2_OneUnit(
								Parent,
								msg.what == 3 ? Enums.RankingsCategory2OneUnitTypeEnum.Type3
										: Enums.RankingsCategory2OneUnitTypeEnum.Type4));
				break;
			case 5:
			case 6:
				if (msg.obj != null)
					RootLinearLayout
							.addView(new RankingsCategory2_OneUnit(
									Parent,
									msg.what == 5 ? Enums.RankingsCategory2OneUnitTypeEnum.Type3
											: Enums.RankingsCategory2OneUnitTypeEnum.Type4,
									(GlobalIndexData) msg.obj));
				break;
			}
		}
	}

	public class GetDataThread extends Thread {
		@Override
		public void run() {
			// Exactly one fetch runs per thread. Message 99 is posted after it whether the fetch
			// succeeded, found nothing or failed.
			if (RankingsCategorySelectedIndex != 5)
				GetData1();
			else
				GetData2();

			Message m = eventHandler.obtainMessage(99, 0, 0, null);
			eventHandler.sendMessage(m);
		}

		/**
		 * Fetches a single ranking list and streams it to the handler. With Kind "y", Market "x"
		 * and an empty date, the query becomes "?k=y&m=x".
		 */
		private void GetData1() {
			String Uri = RankingsCategory2.this.getResources().getString(
					R.string.UriHeader)
					+ RankingsCategory2.this.getResources().getString(
							R.string.Rankings_Uri);
			Uri += "?k=" + RankingsCategory2.this.Kind;
			Uri += Market.length() > 0 ? ("&m=" + Market) : "";
			Uri += RankingsSelectedDate.length() > 0 ? "&d="
					+ RankingsSelectedDate : "";
			HttpPost httpRequest = new HttpPost(Uri);
			try {
				HttpResponse httpResponse = new DefaultHttpClient()
						.execute(httpRequest);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String strResult = EntityUtils.toString(httpResponse
							.getEntity());
					// The body is a flat list of key=value items split on "|". A record is keys 1
					// to 4 in order, and key 4 closes it. For example, "1=a|2=b|3=c|4=d" posts one
					// record with Code a, Price b, Diff c and Drate d.
					ArrayList<String> ResultArray = Globals.MySplit(strResult,
							"|");
					if (ResultArray.size() > 0) {
						// The heading is posted before any row, so it lands first in the
						// container.
						Message Msg1 = eventHandler.obtainMessage(1, 0, 0, null);
						eventHandler.sendMessage(Msg1);
						GlobalIndexData data = new GlobalIndexData();
						for (String result : ResultArray) {
							ArrayList<String> KeyValue = Globals.MySplit(result,
									"=");
							// A non-numeric key makes parseInt throw NumberFormatException; the
							// outer catch logs it and the parse ends, keeping rows already posted.
							// Keys outside 1 to 4 match no case and are ignored.
							switch (Integer.parseInt(KeyValue.get(0))) {
							case 1:// 代號
								data.Code = KeyValue.get(1);
								break;
							case 2:// 股價
								data.Price = KeyValue.get(1);
								break;
							case 3:// 漲跌幅
								data.Diff = KeyValue.get(1);
								break;
							case 4:// 成交股數or成交率
								// For Kind "6" the fourth value goes to Volumn instead of Drate.
								if (!Kind.equals("6"))
									data.Drate = KeyValue.get(1);
								else
									data.Volumn = KeyValue.get(1);

								// A clone is posted because data is cleared and refilled before the
								// UI thread reads the message.
								Message Msg2 = eventHandler.obtainMessage(2, 0,
										0, data.clone());
								eventHandler.sendMessage(Msg2);
								Thread.sleep(1);
								// Clearing lets the same object collect the next record's fields.
								data.Clear();
								break;
							}
						}
					} else {
						// No heading is posted here, only the placeholder unit.
						Message Msg0 = eventHandler.obtainMessage(0, 0, 0, null);
						eventHandler.sendMessage(Msg0);
					}

				} else {
					// A non-200 status is only logged. No row messages are sent, so the container
					// gets no units.
					Globals.MyLog("E", "RankingsCategory2 Error Response 1-1",
							httpResponse.getStatusLine().toString());
				}
			} catch (Exception e) {
				Globals.MyLog("E", "RankingsCategory2 Exception 1-2",
						String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
		}

		/**
		 * Category-5 fetch. It sends only k and expects a body of two sections separated by "╫",
		 * each a "|" list of key=value items. In each section key 1 sets Name, and key 2 sets
		 * Drate and closes a record, so "1=n|2=r" posts one row. The first section goes out as
		 * heading 3 plus rows 5, and the second as heading 4 plus rows 6, so every first-section
		 * row precedes the second heading.
		 */
		private void GetData2() {
			String Uri = RankingsCategory2.this.getResources().getString(
					R.string.UriHeader)
					+ RankingsCategory2.this.getResources().getString(
							R.string.Rankings_Uri);
			Uri += "?k=" + RankingsCategory2.this.Kind;
			HttpPost httpRequest = new HttpPost(Uri);
			try {
				HttpResponse httpResponse = new DefaultHttpClient()
						.execute(httpRequest);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String strResult = EntityUtils.toString(httpResponse
							.getEntity());
					ArrayList<String> ResultArray = Globals.MySplit(strResult,
							"╫");
					if (ResultArray.size() > 0) {
						ArrayList<String> ResultArrayU = Globals.MySplit(
								ResultArray.get(0), "|");
						ArrayList<String> ResultArrayD = Globals.MySplit(
								ResultArray.get(1), "|");

						if (ResultArrayU.size() > 0) {
							Message Msg3 = eventHandler.obtainMessage(3, 0, 0,
									null);
							eventHandler.sendMessage(Msg3);
							GlobalIndexData data = new GlobalIndexData();
							for (String result : ResultArrayU) {
								ArrayList<String> KeyValue = Globals.MySplit(result,
										"=");
								switch (Integer.parseInt(KeyValue.get(0))) {
								case 1:// 指數名稱
									data.Name = KeyValue.get(1);
									break;
								case 2:
									data.Drate = KeyValue.get(1);
									Message Msg5 = eventHandler.obtainMessage(
											5, 0, 0, data.clone());
									eventHandler.sendMessage(Msg5);
									Thread.sleep(1);
									data.Clear();
									break;
								}
							}
						}
						if (ResultArrayD.size() > 0) {
							Message Msg4 = eventHandler.obtainMessage(4, 0, 0,
									null);
							eventHandler.sendMessage(Msg4);
							GlobalIndexData data = new GlobalIndexData();
							for (String result : ResultArrayD) {
								// Empty items are skipped in this section so they never reach
								// parseInt, which would throw on an empty string and end the
								// parse.
								if (result.length() == 0)
									continue;
								ArrayList<String> KeyValue = Globals.MySplit(result,
										"=");
								switch (Integer.parseInt(KeyValue.get(0))) {
								case 1:// 指數名稱
									data.Name = KeyValue.get(1);
									break;
								case 2:
									data.Drate = KeyValue.get(1);
									Message Msg6 = eventHandler.obtainMessage(
											6, 0, 0, data.clone());
									eventHandler.sendMessage(Msg6);
									Thread.sleep(1);
									data.Clear();
									break;
								}
							}
						}
					} else {
						Message Msg0 = eventHandler.obtainMessage(0, 0, 0, null);
						eventHandler.sendMessage(Msg0);
					}

				} else {
					Globals.MyLog("E", "RankingsCategory2 Error Response 1-3",
							httpResponse.getStatusLine().toString());
				}
			} catch (Exception e) {
				Globals.MyLog("E", "RankingsCategory2 Exception 1-4",
						String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
		}
	}
}
