/*
 * An Android screen fetches one page of records from a server on a background thread and lists
 * each record as a Steatement2_OneUnit view. onCreate reads two 1-based selection indexes and an
 * optional date from the intent extras, then builds the header. It then creates an EventHandler on
 * the main looper and starts a GetDataThread. The thread picks one of five fetch methods by
 * SteatementSelectedIndex, posts an HTTP request, splits the reply and sends numbered messages
 * that the handler turns into views. Tapping the More text view increments PageIndex and starts a
 * new thread, so PageIndex, TotalPage and LastDate are shared between the UI thread and the fetch
 * threads.
 */
package garralio.cnyes;

import Classes.Class_ExpectedCorporateEarnings_InvestmentRating_Data;
import Classes.Class_HeaderView_Data;
import Classes.Steatement2_OneUnit;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.SocketException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Steatement2 extends BaseActivity {

	private EventHandler eventHandler;
	private GetDataThread _GetDataThread;
	/**
	 * 1-based, defaulting to 1 when the extra is absent; it chooses the fetch method (1 to 5), the
	 * row of R.array.Steatement_2 used for the title, and is passed to every unit view.
	 */
	private int SteatementSelectedIndex = 1;
	/**
	 * 1-based; it is sent as the c query parameter, picks the title item, and sets the header unit
	 * type through 2^(n-1).
	 */
	private int Steatement1SelectedIndex = 1;
	/**
	 * 1-based page number sent as the p parameter; each More tap raises it by one, and only page 1
	 * adds the header unit.
	 */
	private int PageIndex = 1;
	/**
	 * Set from the reply header by GetData1 to GetData4 and compared with PageIndex to show or
	 * hide More; GetData5 never sets it, so it stays 1.
	 */
	private int TotalPage = 1;
	/**
	 * Date of the last heading sent; it survives across pages, so records of one date that
	 * continue onto the next page get no second heading.
	 */
	private String LastDate = "";
	/**
	 * Empty means the d parameter is left out of the request.
	 */
	private String SteatementSelectedDate = "";

	/**
	 * Disables the tapped view so further taps cannot start overlapping fetches; messages 4 and 5
	 * enable it again.
	 */
	private OnClickListener MoreTextView_OnClick = new OnClickListener() {
		public void onClick(View v) {
			((TextView) v).setEnabled(false);
			// Raised before the thread starts because the thread reads PageIndex when it builds
			// the URI.
			PageIndex++;
			if (_GetDataThread != null) {
				_GetDataThread = null;
			}
			// A Thread object can be started only once, so each page needs a new GetDataThread.
			_GetDataThread = new GetDataThread();
			_GetDataThread.start();
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.steatement2);
		Bundle bundle = this.getIntent().getExtras();
		// Any missing key keeps the field's default, so the screen opens on selection 1/1 with no
		// date.
		if (bundle != null && bundle.size() > 0) {
			if (bundle.containsKey("SteatementSelectedIndex")) {
				SteatementSelectedIndex = bundle.getInt("SteatementSelectedIndex");
			}
			if (bundle.containsKey("Steatement1SelectedIndex")) {
				Steatement1SelectedIndex = bundle.getInt("Steatement1SelectedIndex");
			}
			if (bundle.containsKey("SteatementSelectedDate")) {
				SteatementSelectedDate = bundle.getString("SteatementSelectedDate");
			}
			this.BundleData = bundle;
		}

		LinearLayout RootLinearLayout = (LinearLayout) this.findViewById(R.id.Steatement2_Root);
		Class_HeaderView_Data HeaderViewData = new Class_HeaderView_Data();
		HeaderViewData.Parent = this;
		HeaderViewData.HeaderType = Enums.HeaderType.LeftButton_MiddleText_RightButton;
		HeaderViewData.LeftButtonType = Enums.HeaderButtonType.Type1;
		HeaderViewData.LeftButtonText = this.getResources().getString(R.string.Root_Button6);
		// Takes row SteatementSelectedIndex-1 of the array and splits it on "|"; with indexes 2
		// and 3, the title is the third item of the second row.
		HeaderViewData.MiddleText = Globals.MySplit(getResources().getStringArray(R.array.Steatement_2)[SteatementSelectedIndex - 1], "|").get(
				Steatement1SelectedIndex - 1);
		// Selection 5 gets a smaller title font, 18 against 22.
		HeaderViewData.MiddleTextSize = (SteatementSelectedIndex != 5) ? 22 : 18;
		HeaderViewData.RightButtonType = Enums.HeaderButtonType.None;
		HeaderViewData.RightButtonText = "";
		HeaderViewData.Page = Enums.PageEnum.Steatement;
		HeaderViewData.SelectedIndex = SteatementSelectedIndex;
		HeaderViewData.Selected1Index = Steatement1SelectedIndex;
		RootLinearLayout.addView(new HeaderView(HeaderViewData), 0);

		// onCreate runs on the main thread, so this looper makes handleMessage run on the UI
		// thread. The handler must exist before the thread starts, because the thread posts to
		// eventHandler.
		eventHandler = new EventHandler(Looper.myLooper(), this, (LinearLayout) this.findViewById(R.id.Steatement2_LinearLayout1));
		_GetDataThread = new GetDataThread();
		_GetDataThread.start();

		TextView Steatement2_More = (TextView) this.findViewById(R.id.Steatement2_More);
		Steatement2_More.setOnClickListener(MoreTextView_OnClick);
	}

	/**
	 * Runs handleMessage on the looper passed in, the main one here, so all view changes happen on
	 * the UI thread. Codes: 0 empty reply, 1 header unit, 2 date heading, 3 record row, 4 page
	 * finished, 5 socket failure. Any other code, including the 99 sent after every fetch, falls
	 * to default and does nothing.
	 */
	public class EventHandler extends Handler {
		private BaseActivity Parent = null;
		private LinearLayout RootLinearLayout = null;

		public EventHandler(Looper looper, BaseActivity Parent, LinearLayout RootLinearLayout) {
			super(looper);
			this.Parent = Parent;
			this.RootLinearLayout = RootLinearLayout;
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				((TextView) findViewById(R.id.Steatement2_More)).setVisibility(View.GONE);
				// The empty-reply unit is appended at the end, and More is hidden because there is
				// nothing further to load.
				this.RootLinearLayout.addView(new Steatement2_OneUnit(this.Parent, Enums.Steatement2OneUnitTypeEnum.None, SteatementSelectedIndex, Steatement1SelectedIndex));
				break;
			case 1:
				// The header unit goes in only once, on the first page, so loading later pages
				// does not repeat it.
				if (PageIndex == 1) {
					// The unit type id is a power of two per sub-selection:
					// Steatement1SelectedIndex 3 gives 2^2 = 4. Inserting at getChildCount()-1
					// keeps the layout's last child at the bottom, and an empty layout gives index
					// -1, which ViewGroup.addView treats as append.
					this.RootLinearLayout.addView(new Steatement2_OneUnit(this.Parent, Enums.Steatement2OneUnitTypeEnum.ById((int)Math.pow(2, Steatement1SelectedIndex-1)), SteatementSelectedIndex,
							Steatement1SelectedIndex), this.RootLinearLayout.getChildCount() - 1);
				}				
				break;
			case 2:
				if (msg.obj != null) {
					// msg.obj is the date string sent on a date change; it becomes a heading
					// placed above the layout's last child.
					this.RootLinearLayout.addView(new Steatement2_OneUnit(this.Parent, msg.obj.toString(), SteatementSelectedIndex, Steatement1SelectedIndex), this.RootLinearLayout.getChildCount() - 1);
				}
				break;
			case 3:
				if (msg.obj != null) {
					// msg.obj is a clone, so clearing the worker's TempData later does not change
					// the row shown.
					this.RootLinearLayout.addView(
				new Steatement2_OneUnit(this.Parent, (Class_ExpectedCorporateEarnings_InvestmentRating_Data) msg.obj, SteatementSelectedIndex, Steatement1SelectedIndex),
				this.RootLinearLayout.getChildCount() - 1
				);
				}
				break;
			case 4:
			// Success and socket failure both re-enable More; it stays visible only while pages
			// remain, so PageIndex 2 of TotalPage 3 shows it, while PageIndex 3 hides it.
			case 5:
				((TextView) findViewById(R.id.Steatement2_More)).setEnabled(true);
				if (PageIndex >= TotalPage) {
					((TextView) findViewById(R.id.Steatement2_More)).setVisibility(View.GONE);
				} else {
					((TextView) findViewById(R.id.Steatement2_More)).setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Loads the page given by the current PageIndex and reports to eventHandler; it must be
	 * started after eventHandler is assigned.
	 */
	public class GetDataThread extends Thread {
		public void run() {
			// An index outside 1 to 5 fetches nothing but still sends the final message.
			switch (SteatementSelectedIndex) {
			case 1:
				GetData1();
				break;
			case 2:
				GetData2();
				break;
			case 3:
				GetData3();
				break;
			case 4:
				GetData4();
				break;
			case 5:
				GetData5();
				break;
			default:
				break;
			}
			Message Msg99 = eventHandler.obtainMessage(99, 0, 0, null);
			eventHandler.sendMessage(Msg99);
		}

		/**
		 * The URI is the UriHeader resource, the path resource, then c, optional d and p; with
		 * c=2, no date and page 1 the query is "?c=2&p=1".
		 */
		private void GetData1() {
			String Uri = getResources().getString(R.string.UriHeader) + getResources().getString(R.string.ExpectedCorporateEarnings_Uri);
			Uri += "?c=" + Steatement1SelectedIndex;
			if (SteatementSelectedDate.length() > 0) {
				Uri += "&d=" + SteatementSelectedDate;
			}
			Uri = Uri + "&p=" + Integer.toString(PageIndex);
			HttpPost httpRequest = new HttpPost(Uri);

			HttpResponse httpResponse;
			String strResult;
			ArrayList<String> ArrayList_Recv;
			try {
				// A blocking network call, which is why the fetch runs on this thread and not the
				// UI thread.
				httpResponse = new DefaultHttpClient().execute(httpRequest);

				Globals.D_MyLog("httpResponse.getStatusLine().getStatusCode()", httpResponse.getStatusLine().getStatusCode());

				// A non-200 status is only logged; no message is sent, so More stays disabled
				// after a More tap.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					strResult = EntityUtils.toString(httpResponse.getEntity());
					ArrayList_Recv = Globals.MySplit(strResult, "\u2629");
					if (ArrayList_Recv.size() > 0) {
						// The fourth "|" field of the header is the page count: a header "a|b|c|5"
						// sets TotalPage to 5.
						TotalPage = Integer.parseInt(Globals.MySplit(ArrayList_Recv.get(0), "|").get(3));
						// Sent before any rows; the looper handles messages in order, so the
						// header unit lands above the records.
						Message Msg1 = eventHandler.obtainMessage(1, 0, 0, null);
						eventHandler.sendMessage(Msg1);
						Class_ExpectedCorporateEarnings_InvestmentRating_Data TempData = new Class_ExpectedCorporateEarnings_InvestmentRating_Data();
						// The body is "key=value" pairs split on "|"; the numeric key picks the
						// field to fill.
						ArrayList<String> ArrayList_Recv2 = Globals.MySplit(ArrayList_Recv.get(1), "|");
						for (String result : ArrayList_Recv2) {
							ArrayList<String> ArrayList_Sub2 = Globals.MySplit(result, "=");
							// Key 5 closes a record: "1=D|2=X|3=a|4=b|5=c" gives one date heading
							// and one row, and a second record with date D gives a row only.
							switch (Integer.parseInt(ArrayList_Sub2.get(0))) {
							case 1:
								TempData.Date = ArrayList_Sub2.get(1);
								if (!LastDate.equals(TempData.Date)) {
									LastDate = TempData.Date;
									Message Msg2 = eventHandler.obtainMessage(2, 0, 0, TempData.Date);
									eventHandler.sendMessage(Msg2);
								}
								break;
							case 2:
								TempData.Code = ArrayList_Sub2.get(1);
								break;
							case 3:
								TempData.Data1 = ArrayList_Sub2.get(1);
								break;
							case 4:
								TempData.Data2 = ArrayList_Sub2.get(1);
								break;
							case 5:
								TempData.Data3 = ArrayList_Sub2.get(1);
								// TempData is reused and cleared right after sending, while the
								// handler reads the message later on the UI thread, so a copy must
								// be sent.
								Message Msg3 = eventHandler.obtainMessage(3, 0, 0, TempData.clone());
								eventHandler.sendMessage(Msg3);
								// Thread.sleep can throw InterruptedException, which the generic
								// catch below logs, ending the page early without message 4.
								Thread.sleep(1);
								TempData.Clear();
								break;
							default:
								break;
							}
						}
	// Sent after all rows so the handler updates More only once the page is fully queued.
	Message Msg4 = eventHandler.obtainMessage(4, 0, 0, null);
	eventHandler.sendMessage(Msg4);
					} else {
						// An empty split means no data, which the handler shows as a single empty
						// unit.
						Message Msg0 = eventHandler.obtainMessage(0, 0, 0, null);
						eventHandler.sendMessage(Msg0);
					}
				} else {
					Globals.MyLog("E", "Steatement2 Error Response 1-1", httpResponse.getStatusLine().toString());
				}
			} catch (SocketException socketEx) {
				Globals.MyLog("E", "Steatement2 Exception 1-2", String.valueOf(socketEx.getMessage()));
				socketEx.printStackTrace();
				Message Msg5 = eventHandler.obtainMessage(5, 0, 0, null);
				eventHandler.sendMessage(Msg5);
			} catch (Exception e) {
				Globals.MyLog("E", "Steatement2 Exception 1-3", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
		}

		/**
		 * Same protocol as GetData1 with its own path, except that a record has four keys and
		 * closes at key 4.
		 */
		private void GetData2() {
			String Uri = getResources().getString(R.string.UriHeader) + getResources().getString(R.string.InvestmentRating_Uri);
			Uri += "?c=" + Steatement1SelectedIndex;
			if (SteatementSelectedDate.length() > 0) {
				Uri += "&d=" + SteatementSelectedDate;
			}
			Uri = Uri + "&p=" + Integer.toString(PageIndex);

			HttpPost httpRequest = new HttpPost(Uri);

			HttpResponse httpResponse;
			String strResult;
			ArrayList<String> ArrayList_Recv;
			try {
				httpResponse = new DefaultHttpClient().execute(httpRequest);

				Globals.D_MyLog("httpResponse.getStatusLine().getStatusCode()", httpResponse.getStatusLine().getStatusCode());

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					strResult = EntityUtils.toString(httpResponse.getEntity());
					ArrayList_Recv = Globals.MySplit(strResult, "\u2629");
					if (ArrayList_Recv.size() > 0) {
						TotalPage = Integer.parseInt(Globals.MySplit(ArrayList_Recv.get(0), "|").get(3));
						Message Msg1 = eventHandler.obtainMessage(1, 0, 0, null);
						eventHandler.sendMessage(Msg1);
						Class_ExpectedCorporateEarnings_InvestmentRating_Data TempData = new Class_ExpectedCorporateEarnings_InvestmentRating_Data();
						ArrayList<String> ArrayList_Recv2 = Globals.MySplit(ArrayList_Recv.get(1), "|");
						for (String result : ArrayList_Recv2) {
							ArrayList<String> ArrayList_Sub2 = Globals.MySplit(result, "=");
							switch (Integer.parseInt(ArrayList_Sub2.get(0))) {
							case 1:
								TempData.Date = ArrayList_Sub2.get(1);
								if (!LastDate.equals(TempData.Date)) {
									LastDate = TempData.Date;
									Message Msg2 = eventHandler.obtainMessage(2, 0, 0, TempData.Date);
									eventHandler.sendMessage(Msg2);
								}
								break;
							case 2:
								TempData.Code = ArrayList_Sub2.get(1);
								break;
							case 3:
								TempData.Data1 = ArrayList_Sub2.get(1);
								break;
							case 4:
								TempData.Data2 = ArrayList_Sub2.get(1);
								// Key 4 completes the record here because this reply has no Data3
								// field.
								Message Msg3 = eventHandler.obtainMessage(3, 0, 0, TempData.clone());
								eventHandler.sendMessage(Msg3);
								Thread.sleep(1);
								TempData.Clear();
								break;
							default:
								break;
							}
						}
	Message Msg4 = eventHandler.obtainMessage(4, 0, 0, null);
	eventHandler.sendMessage(Msg4);
					} else {
						Message Msg0 = eventHandler.obtainMessage(0, 0, 0, null);
						eventHandler.sendMessage(Msg0);
					}
				} else {
					Globals.MyLog("E", "Steatement2 Error Response 2-1", httpResponse.getStatusLine().toString());
				}
			} catch (SocketException socketEx) {
				Globals.MyLog("E", "Steatement2 Exception 2-2", String.valueOf(socketEx.getMessage()));
				socketEx.printStackTrace();
				Message Msg5 = eventHandler.obtainMessage(5, 0, 0, null);
				eventHandler.sendMessage(Msg5);
			} catch (Exception e) {
				Globals.MyLog("E", "Steatement2 Exception 2-3", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
		}

		/**
		 * Same protocol as GetData1 with its own path, with five-key records that close at key 5.
		 */
		private void GetData3() {
			String Uri = getResources().getString(R.string.UriHeader) + getResources().getString(R.string.StockSplitDividend_Uri);
			Uri += "?c=" + Steatement1SelectedIndex;
			if (SteatementSelectedDate.length() > 0) {
				Uri += "&d=" + SteatementSelectedDate;
			}
			Uri = Uri + "&p=" + Integer.toString(PageIndex);

			HttpPost httpRequest = new HttpPost(Uri);

			HttpResponse httpResponse;
			String strResult;
			ArrayList<String> ArrayList_Recv;
			try {
				httpResponse = new DefaultHttpClient().execute(httpRequest);

				Globals.D_MyLog("httpResponse.getStatusLine().getStatusCode()", httpResponse.getStatusLine().getStatusCode());

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					strResult = EntityUtils.toString(httpResponse.getEntity());
					ArrayList_Recv = Globals.MySplit(strResult, "\u2629");
					if (ArrayList_Recv.size() > 0) {
						TotalPage = Integer.parseInt(Globals.MySplit(ArrayList_Recv.get(0), "|").get(3));
						Message Msg1 = eventHandler.obtainMessage(1, 0, 0, null);
						eventHandler.sendMessage(Msg1);
						Class_ExpectedCorporateEarnings_InvestmentRating_Data TempData = new Class_ExpectedCorporateEarnings_InvestmentRating_Data();
						ArrayList<String> ArrayList_Recv2 = Globals.MySplit(ArrayList_Recv.get(1), "|");
						for (String result : ArrayList_Recv2) {
							ArrayList<String> ArrayList_Sub2 = Globals.MySplit(result, "=");
							switch (Integer.parseInt(ArrayList_Sub2.get(0))) {
							case 1:
								TempData.Date = ArrayList_Sub2.get(1);
								if (!LastDate.equals(TempData.Date)) {
									LastDate = TempData.Date;
									Message Msg2 = eventHandler.obtainMessage(2, 0, 0, TempData.Date);
									eventHandler.sendMessage(Msg2);
								}
								break;
							case 2:
								TempData.Code = ArrayList_Sub2.get(1);
								break;
							case 3:
								TempData.Data1 = ArrayList_Sub2.get(1);
								break;
							case 4:
								TempData.Data2 = ArrayList_Sub2.get(1);
								break;
							case 5:
								TempData.Data3 = ArrayList_Sub2.get(1);
								Message Msg3 = eventHandler.obtainMessage(3, 0, 0, TempData.clone());
								eventHandler.sendMessage(Msg3);
								Thread.sleep(1);
								TempData.Clear();
								break;
							default:
								break;
							}
						}
	Message Msg4 = eventHandler.obtainMessage(4, 0, 0, null);
	eventHandler.sendMessage(Msg4);
					} else {
						Message Msg0 = eventHandler.obtainMessage(0, 0, 0, null);
						eventHandler.sendMessage(Msg0);
					}
				} else {
					Globals.MyLog("E", "Steatement2 Error Response 3-1", httpResponse.getStatusLine().toString());
				}
			} catch (SocketException socketEx) {
				Globals.MyLog("E", "Steatement2 Exception 3-2", String.valueOf(socketEx.getMessage()));
				socketEx.printStackTrace();
				Message Msg5 = eventHandler.obtainMessage(5, 0, 0, null);
				eventHandler.sendMessage(Msg5);
			} catch (Exception e) {
				Globals.MyLog("E", "Steatement2 Exception 3-3", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
		}

		/**
		 * Unlike GetData1 to GetData3, it sends no message 1, so no header unit is added, and it
		 * has no key 1, so no date headings.
		 */
		private void GetData4() {
			String Uri = getResources().getString(R.string.UriHeader) + getResources().getString(R.string.ApplyRevoke_Uri);
			Uri += "?c=" + Steatement1SelectedIndex;
			if (SteatementSelectedDate.length() > 0) {
				Uri += "&d=" + SteatementSelectedDate;
			}
			Uri = Uri + "&p=" + Integer.toString(PageIndex);

			HttpPost httpRequest = new HttpPost(Uri);

			HttpResponse httpResponse;
			String strResult;
			ArrayList<String> ArrayList_Recv;
			try {
				httpResponse = new DefaultHttpClient().execute(httpRequest);

				Globals.D_MyLog("httpResponse.getStatusLine().getStatusCode()", httpResponse.getStatusLine().getStatusCode());

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					strResult = EntityUtils.toString(httpResponse.getEntity());
					ArrayList_Recv = Globals.MySplit(strResult, "\u2629");
					if (ArrayList_Recv.size() > 0) {
						TotalPage = Integer.parseInt(Globals.MySplit(ArrayList_Recv.get(0), "|").get(3));
						Class_ExpectedCorporateEarnings_InvestmentRating_Data TempData = new Class_ExpectedCorporateEarnings_InvestmentRating_Data();
						ArrayList<String> ArrayList_Recv2 = Globals.MySplit(ArrayList_Recv.get(1), "|");
						for (String result : ArrayList_Recv2) {
							ArrayList<String> ArrayList_Sub2 = Globals.MySplit(result, "=");
							switch (Integer.parseInt(ArrayList_Sub2.get(0))) {
							// Only keys 2 and 3 are read, and a record closes at key 3; any other
							// key, 1 included, is skipped.
							case 2:
								TempData.Data1 = ArrayList_Sub2.get(1);
								break;
							case 3:
								TempData.Data2 = ArrayList_Sub2.get(1);
								Message Msg3 = eventHandler.obtainMessage(3, 0, 0, TempData.clone());
								eventHandler.sendMessage(Msg3);
								Thread.sleep(1);
								TempData.Clear();
								break;
							default:
								break;
							}
						}
	Message Msg4 = eventHandler.obtainMessage(4, 0, 0, null);
	eventHandler.sendMessage(Msg4);
					} else {
						Message Msg0 = eventHandler.obtainMessage(0, 0, 0, null);
						eventHandler.sendMessage(Msg0);
					}
				} else {
					Globals.MyLog("E", "Steatement2 Error Response 4-1", httpResponse.getStatusLine().toString());
				}
			} catch (SocketException socketEx) {
				Globals.MyLog("E", "Steatement2 Exception 4-2", String.valueOf(socketEx.getMessage()));
				socketEx.printStackTrace();
				Message Msg5 = eventHandler.obtainMessage(5, 0, 0, null);
				eventHandler.sendMessage(Msg5);
			} catch (Exception e) {
				Globals.MyLog("E", "Steatement2 Exception 4-3", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
		}

		// Not paged: the response is a single "|"-separated list without a header
		private void GetData5() {
			// There is no p parameter, so every More tap asks for the same data; message 4 then
			// hides More because TotalPage stays 1.
			String Uri = getResources().getString(R.string.UriHeader) + getResources().getString(R.string.BuySold_Uri);
			Uri += "?c=" + Steatement1SelectedIndex;
			if (SteatementSelectedDate.length() > 0) {
				Uri += "&d=" + SteatementSelectedDate;
			}
			HttpPost httpRequest = new HttpPost(Uri);

			HttpResponse httpResponse;
			String strResult;
			ArrayList<String> ArrayList_Recv;
			try {
				httpResponse = new DefaultHttpClient().execute(httpRequest);

				Globals.D_MyLog("httpResponse.getStatusLine().getStatusCode()", httpResponse.getStatusLine().getStatusCode());

				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					strResult = EntityUtils.toString(httpResponse.getEntity());
					// The body is split straight on "|", so every item must be a "key=value" pair
					// whose key parses as an integer.
					ArrayList_Recv = Globals.MySplit(strResult, "|");
					if (ArrayList_Recv.size() > 0) {
						// The header unit is still added on page 1, although no reply header is
						// parsed.
						Message Msg1 = eventHandler.obtainMessage(1, 0, 0, null);
						eventHandler.sendMessage(Msg1);
						Class_ExpectedCorporateEarnings_InvestmentRating_Data TempData = new Class_ExpectedCorporateEarnings_InvestmentRating_Data();
						for (String result : ArrayList_Recv) {
							ArrayList<String> ArrayList_Sub2 = Globals.MySplit(result, "=");
							switch (Integer.parseInt(ArrayList_Sub2.get(0))) {
							case 2:
								TempData.Data1 = ArrayList_Sub2.get(1);
								break;
							case 3:
								TempData.Data2 = ArrayList_Sub2.get(1);
								Message Msg3 = eventHandler.obtainMessage(3, 0, 0, TempData.clone());
								eventHandler.sendMessage(Msg3);
								Thread.sleep(1);
								TempData.Clear();
								break;
							default:
								break;
							}
						}
	Message Msg4 = eventHandler.obtainMessage(4, 0, 0, null);
	eventHandler.sendMessage(Msg4);
					} else {
						Message Msg0 = eventHandler.obtainMessage(0, 0, 0, null);
						eventHandler.sendMessage(Msg0);
					}
				} else {
					Globals.MyLog("E", "Steatement2 Error Response 5-1", httpResponse.getStatusLine().toString());
				}
			} catch (SocketException socketEx) {
				Globals.MyLog("E", "Steatement2 Exception 5-2", String.valueOf(socketEx.getMessage()));
				socketEx.printStackTrace();
				Message Msg5 = eventHandler.obtainMessage(5, 0, 0, null);
				eventHandler.sendMessage(Msg5);
			} catch (Exception e) {
				Globals.MyLog("E", "Steatement2 Exception 5-3", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
		}
	}
}
