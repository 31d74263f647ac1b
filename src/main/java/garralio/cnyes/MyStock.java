/*
 * Lists live quotes for one of four saved stock lists. onCreate picks the list from the
 * MyStockSelectedIndex extra, splits its stored "＋"-joined codes with Globals.MySplit and starts a
 * GetDataThread. The thread posts up to ten codes of the current page to a server, parses the
 * reply into GlobalIndexData records and passes them to EventHandler, which runs on the main
 * looper and alone touches the views. Message 0 clears the list on page 1, message 1 appends a
 * quote row, and message 2 shows or hides More. PageIndex is shared by both threads: More raises
 * it before a fetch, and a failed fetch lowers it.
 */
package garralio.cnyes;

import Classes.Class_HeaderView_Data;
import Classes.GlobalIndexData;
import Classes.Quote_2_OneUnit_stocklist;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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

public class MyStock extends BaseActivity {
    private LinearLayout RootLinearLayout = null;
    /**
     * Bound to the looper of the thread running onCreate. GetDataThread posts every result through
     * it, so it must be assigned before any thread starts.
     */
    private EventHandler eventHandler;
    private Bundle SetBundle;

    /**
     * 1-based tab number, 1 when the intent carries none.
     */
    private int MyStockSelectedIndex = 1;
    /**
     * 1-based page of ten codes: GetData sends list indexes (PageIndex-1)*10 up to PageIndex*10-1,
     * so page 2 covers indexes 10 to 19.
     */
    private int PageIndex = 1;
    private GetDataThread _GetDataThread;

    /**
     * Codes of the selected tab in stored order. The worker thread reads them to build requests,
     * and handler case 2 reads their count.
     */
    private ArrayList<String> AllMyStocks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mystock);

        // 設定接收到的頁面資料
        SetBundle = getIntent().getExtras();
        // Extras are read only when present and non-empty; otherwise tab 1 is shown.
        if (SetBundle != null && SetBundle.size() > 0) {
            if (SetBundle.containsKey("MyStockSelectedIndex")) {
                MyStockSelectedIndex = SetBundle.getInt("MyStockSelectedIndex");
            }
            BundleData = SetBundle;
        }

        RootLinearLayout = (LinearLayout) findViewById(R.id.MyStock_Root);
        Class_HeaderView_Data headerViewData = new Class_HeaderView_Data();
        headerViewData.Parent = this;
        headerViewData.HeaderType = Enums.HeaderType.LeftButton_MiddleText_RightButton;
        headerViewData.LeftButtonType = Enums.HeaderButtonType.Type1;
        headerViewData.LeftButtonText = getResources().getString(R.string.Home);
        headerViewData.MiddleText = getResources().getString(R.string.Root_Button3);
        headerViewData.MiddleTextSize = 24F;
        headerViewData.RightButtonType = Enums.HeaderButtonType.Type1;
        headerViewData.RightButtonText = getResources().getString(R.string.MyStockRightButtonText);
        headerViewData.Page = Enums.PageEnum.MyStock;
        headerViewData.RightButtonTo = MyStock_Setup.class;
        headerViewData.SelectedIndex = MyStockSelectedIndex;
        HeaderView _HeaderView = new HeaderView(headerViewData);

        // ---Add headerView to RootLayout---//
        RootLinearLayout.addView(_HeaderView, 0);

        // 自選股分頁按鈕
        Enums.MyStockEnum myStock = Enums.MyStockEnum.MyStock1;
        // Button1
        ((Button) findViewById(R.id.MyStock_Button1)).setText(getResources().getStringArray(R.array.MyStockButtons)[0]);
        // The selected tab's button gets the highlighted drawable, and labels come from entries 0
        // to 3 of MyStockButtons. Only values 2, 3 and 4 change myStock, so any other index loads
        // MyStock1.
        if (MyStockSelectedIndex == 1) {
            ((Button) findViewById(R.id.MyStock_Button1)).setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ffc000));
        }
        // Button2
        ((Button) findViewById(R.id.MyStock_Button2)).setText(getResources().getStringArray(R.array.MyStockButtons)[1]);
        if (MyStockSelectedIndex == 2) {
            ((Button) findViewById(R.id.MyStock_Button2)).setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ffc000));
            myStock = Enums.MyStockEnum.MyStock2;
        }
        // Button3
        ((Button) findViewById(R.id.MyStock_Button3)).setText(getResources().getStringArray(R.array.MyStockButtons)[2]);
        if (MyStockSelectedIndex == 3) {
            ((Button) findViewById(R.id.MyStock_Button3)).setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ffc000));
            myStock = Enums.MyStockEnum.MyStock3;
        }
        // Button4
        ((Button) findViewById(R.id.MyStock_Button4)).setText(getResources().getStringArray(R.array.MyStockButtons)[3]);
        if (MyStockSelectedIndex == 4) {
            ((Button) findViewById(R.id.MyStock_Button4)).setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ffc000));
            myStock = Enums.MyStockEnum.MyStock4;
        }
        // 設定自選股分頁按鈕Click事件
        ((Button) findViewById(R.id.MyStock_Button1)).setOnClickListener(ButtonClick);
        ((Button) findViewById(R.id.MyStock_Button2)).setOnClickListener(ButtonClick);
        ((Button) findViewById(R.id.MyStock_Button3)).setOnClickListener(ButtonClick);
        ((Button) findViewById(R.id.MyStock_Button4)).setOnClickListener(ButtonClick);

        // 更多按鈕Click事件
        ((TextView) findViewById(R.id.MyStock_More)).setOnClickListener(MoreClick);

        // 取得目前分頁自選股
        AllMyStocks = Globals.MySplit(Globals.GetMyStockValue(this, myStock), "＋");

        // 建立EventHandler
        eventHandler = new EventHandler(Looper.myLooper(), this, ((LinearLayout) findViewById(R.id.MyStock_LinearLayout2)));
        // 啟動執行緒
        if (_GetDataThread != null) {
            _GetDataThread = null;
        }
        // AllMyStocks and eventHandler are assigned above because run reads the list and posts to
        // the handler. With an empty list the request is still sent, just with no code fields.
        _GetDataThread = new GetDataThread();
        _GetDataThread.start();
    }

    /**
     * Shared by all four tab buttons. A click starts a fresh MyStock with the new tab number and
     * finishes this one, so each tab begins again at PageIndex 1 with its own thread.
     */
    private View.OnClickListener ButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button b = (Button) v;
            Intent intent01 = new Intent();
            // The tab number is the button label's last character, so a label ending in "3" gives
            // 3. A label not ending in a digit makes parseInt throw NumberFormatException.
            Bundle bundle = new Bundle();
            // 按鈕文字最後一碼為分頁序號
            bundle.putInt("MyStockSelectedIndex", Integer.parseInt(b.getText().toString().substring(b.getText().toString().length() - 1)));
            intent01.putExtras(bundle);
            intent01.setClass(MyStock.this, MyStock.class);
            MyStock.this.startActivity(intent01);
            MyStock.this.overridePendingTransition(R.anim.recent_exit, R.anim.recent_enter);
            // Finishing after the start removes the old tab from the back stack, so Back does not
            // return to it.
            MyStock.this.finish();
        }
    };

    /**
     * Each tap loads the next ten codes and appends them, since case 0 clears only on page 1. The
     * view is disabled until message 2 re-enables it, so repeated taps cannot start overlapping
     * fetches.
     */
    private View.OnClickListener MoreClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PageIndex++;
            ((TextView) v).setEnabled(false);
            // 啟動執行緒
            if (_GetDataThread != null) {
                _GetDataThread = null;
            }
            _GetDataThread = new GetDataThread();
            _GetDataThread.start();
        }
    };

    /**
     * 接收畫面更新訊息
     * 
     */
    public class EventHandler extends Handler {

        private BaseActivity Parent = null;
        private LinearLayout ScrollViewLinearLayout = null;
        /**
         * One Bundle is reused for every row added in case 1; each message overwrites its Data
         * entry before the row is built.
         */
        private Bundle SetBundle = null;

        public EventHandler(Looper looper, BaseActivity parent, LinearLayout scrollViewLinearLayout) {
            super(looper);
            this.Parent = parent;
            this.ScrollViewLinearLayout = scrollViewLinearLayout;
            this.SetBundle = new Bundle();
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is null for messages 0 and 2, and only case 1 uses data.
            GlobalIndexData data = (GlobalIndexData) msg.obj;

            switch (msg.what) {
                // Sent before any rows of a successful reply. On page 1 the loop removes every
                // child except the last, working backwards so indexes do not shift: with 4
                // children it removes 2, 1, then 0. New rows are inserted at getChildCount()-1,
                // which keeps them before that last child.
                case 0:
                    // 當連線自選股伺服器成功時才執行清除自選股群組畫面
                    if (PageIndex == 1) {
                        // 初始化LinearLayout內資料
                        for (int i = (ScrollViewLinearLayout.getChildCount() - 2); i >= 0; i--) {
                            ScrollViewLinearLayout.removeViewAt(i);
                        }
                        // arg1 is 1 when the reply body is non-empty; the no-argument row is added
                        // then, otherwise a row with the NoMyStock text.
                        if (msg.arg1 == 1) {
                            ScrollViewLinearLayout.addView(new Quote_2_OneUnit_stocklist(Parent), ScrollViewLinearLayout.getChildCount() - 1);
                        } else {
                            ScrollViewLinearLayout.addView(new Quote_2_OneUnit_stocklist(Parent, getResources().getString(R.string.NoMyStock)),
                                    ScrollViewLinearLayout.getChildCount() - 1);
                        }
                    }
                    break;
                case 1:

                    // Each record becomes a row that carries Quote_3 as its target and the fixed
                    // selection indexes and back-button label in the shared bundle.
                    if (msg.obj != null) {
                        SetBundle.putSerializable("Data", data);
                        SetBundle.putInt("QuoteSelectedIndex", 2);
                        SetBundle.putInt("Quote_1_SelectedIndex", 1);
                        SetBundle.putString("LeftButtonText", getResources().getString(R.string.Root_Button3));
                        ScrollViewLinearLayout.addView(
                                new Quote_2_OneUnit_stocklist(Parent, Quote_3.class, data, SetBundle, true),
                                ScrollViewLinearLayout.getChildCount() - 1);
                    }
                    break;
                case 2:
                    // More stays available while codes remain past this page. With 25 codes, page
                    // 2 gives 20 < 25, so More is shown and enabled; page 3 gives 30, so it is
                    // hidden.
                    if ((PageIndex * 10) < AllMyStocks.size()) {
                        // 啟動更多按鈕
                        ((TextView) findViewById(R.id.MyStock_More)).setEnabled(true);
                        // 顯示更多按鈕
                        ((TextView) findViewById(R.id.MyStock_More)).setVisibility(View.VISIBLE);
                    } else {
                        // 隱藏更多按鈕
                        ((TextView) findViewById(R.id.MyStock_More)).setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 抓取自選股資料背景工作執行緒
     * 
     */
    public class GetDataThread extends Thread {

        /**
         * Runs GetData on this worker thread; every screen change goes through eventHandler
         * messages, which the main looper handles in the order sent.
         */
        @Override
        public void run() {
            GetData();

            Message m = eventHandler.obtainMessage(3, 0, 0, null);
            eventHandler.sendMessage(m);
        }

        private void GetData() {
            // The endpoint is the two string resources concatenated.
            String url = getResources().getString(R.string.UriHeader) + getResources().getString(R.string.MyStock_Uri);
            HttpPost httpRequest = new HttpPost(url);
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Parameter names restart at c0 on every page via i % 10: with 13 codes, page 2 sends
            // indexes 10, 11 and 12 as c0, c1 and c2.
            for (int i = ((PageIndex - 1) * 10); i < (PageIndex * 10) && i < AllMyStocks.size(); i++) {
                params.add(new BasicNameValuePair("c" + Integer.toString(i % 10), AllMyStocks.get(i)));
            }

            // The form is encoded as UTF-8, and an encoding or network failure lands in the catch
            // below.
            try {
                /*
                 * 发出HTTP request
                 */
                httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

                /*
                 * 取得HTTP response
                 */
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);

                // On any other status, as on an exception, the page is counted back and message 2
                // re-enables More, which then fetches the same page again.
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String results = EntityUtils.toString(httpResponse.getEntity());
                    // Message 0 is sent before parsing so the page-1 clear runs ahead of the new
                    // rows.
                    Message Msg0 = eventHandler.obtainMessage(0, results.length() > 0 ? 1 : 0, 0, null);
                    eventHandler.sendMessage(Msg0);

                    if (results.length() > 0) {
                        GlobalIndexData data = new GlobalIndexData();
                        // The reply is fields split by "|", each "number=value". Numbers 1 to 9
                        // fill one GlobalIndexData, and field 9 closes the record, so "1=A|9=B"
                        // yields one row with Code A and Low B. Numbers outside 1 to 9 are
                        // ignored.
                        for (String result : Globals.MySplit(results, "|")) {
                            ArrayList<String> keyValue = Globals.MySplit(result, "=");
                            // A non-numeric key throws NumberFormatException, and a field without
                            // "=" fails on get(1) for numbers 1 to 9; both end in the catch below.
                            switch (Integer.parseInt(keyValue.get(0))) {
                                // 代碼
                                case 1:
                                    data.Code = keyValue.get(1);
                                    break;
                                // 名稱
                                case 2:
                                    data.Name = keyValue.get(1);
                                    break;
                                // 時間
                                case 3:
                                    data.Time = keyValue.get(1);
                                    break;
                                // 指數
                                case 4:
                                    data.Price = keyValue.get(1);
                                    break;
                                // 漲跌
                                case 5:
                                    data.Diff = keyValue.get(1);
                                    break;
                                // 漲跌%
                                case 6:
                                    data.Drate = keyValue.get(1);
                                    break;
                                // 開盤
                                case 7:
                                    data.Open = keyValue.get(1);
                                    break;
                                // 最高
                                case 8:
                                    data.High = keyValue.get(1);
                                    break;
                                // 最低
                                case 9:
                                    data.Low = keyValue.get(1);
                                    // ---更新訊息傳至Handler---//
                                    Message Msg1 = eventHandler.obtainMessage(1, 0, 0, data.clone());
                                    eventHandler.sendMessage(Msg1);

                                    // Pauses one millisecond between rows; an interrupt here
                                    // throws InterruptedException into the outer catch.
                                    sleep(1);
                                    // Clear resets the record so fields of one stock do not carry
                                    // into the next.
                                    data.Clear();
                                    break;
                            }
                        }
                    }

                    // 檢查是否顯示更多按鈕
                    Message Msg2 = eventHandler.obtainMessage(2, 0, 0, null);
                    // Sent after every row message, so the More state is set once this page's rows
                    // are queued.
                    eventHandler.sendMessage(Msg2);
                } else {
                    Globals.MyLog("E", "MyStock_Search Response 1-1", httpResponse.getStatusLine().toString());
                    // A failure on page 1 drops PageIndex to 0. Case 2 then computes 0 < size and
                    // shows More, and a tap raises it back to 1 and reloads page 1.
                    PageIndex--;
                    Message Msg2 = eventHandler.obtainMessage(2, 0, 0, null);
                    eventHandler.sendMessage(Msg2);
                }
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                Globals.MyLog("E", "MyStock_Search 1-2", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // Rows already sent for this page stay on screen, because only message 2 follows
                // the failure.
                PageIndex--;
                Message Msg2 = eventHandler.obtainMessage(2, 0, 0, null);
                eventHandler.sendMessage(Msg2);
            }
        }
    }
}
