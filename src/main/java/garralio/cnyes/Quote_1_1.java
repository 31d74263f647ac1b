/*
 * Third quote level, reached from Quote_1 for index 4: fetches a list of items for the chosen
 * category and lets the user pick one for Quote_2. The request's p1value comes from
 * Quote_1_List_4_Code at Quote_1_SelectedIndex - 1, and DataXML_ParseSource parses the response
 * into DataXML_twstock_real_history items. Each item's "a2" attribute becomes a row label and its
 * "a1" attribute is kept at the same index in listscode. A click forwards that code as "etfcode"
 * along with the three indices.
 */
package garralio.cnyes;

import Chart.DataXML_ParseSource;
import Chart.DataXML_twstock_real_history;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Quote_1_1 extends BaseActivity {
	/**
	 * Both indices default to 1 when no extras arrive.
	 */
	private int QuoteSelectedIndex = 1;
	private int Quote_1_SelectedIndex = 1;
	private LinearLayout RootLinearLayout = null;
	/**
	 * Parallel to the displayed rows: listscode[i] is the "a1" value of the item shown in row i.
	 */
	public String[] listscode;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.quote);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && bundle.size() > 0) {
			// 是否帶有索引號
			if (bundle.containsKey("QuoteSelectedIndex") == true) {
				QuoteSelectedIndex = bundle.getInt("QuoteSelectedIndex");
				// Read only when QuoteSelectedIndex is present; Quote_1 sends both keys together
				// in both of its branches.
				Quote_1_SelectedIndex = bundle.getInt("Quote_1_SelectedIndex");
			} // if

			this.BundleData = bundle;
		} // if

		RootLinearLayout = (LinearLayout) this.findViewById(R.id.Quote_Root);
		// Same header rule as Quote_1: size 18 for index 3, default size otherwise.
		if (QuoteSelectedIndex != 3)
		{
			RootLinearLayout
					.addView(
							new HeaderView(this,
									Enums.HeaderType.LeftButton_MiddleText,
									Enums.HeaderButtonType.Type1,
									getResources()
											.getString(R.string.Root_Button1),
									getResources().getStringArray(
											R.array.Quote_List)[QuoteSelectedIndex - 1],
									Enums.HeaderButtonType.None, ""), 0);
		} // if
		else if (QuoteSelectedIndex == 3)
		{
			RootLinearLayout.addView(
					new HeaderView(this,
							Enums.HeaderType.LeftButton_MiddleText,
							Enums.HeaderButtonType.Type1, getResources()
									.getString(R.string.Root_Button1),
							getResources().getStringArray(R.array.Quote_List)[QuoteSelectedIndex - 1],
							18, Enums.HeaderButtonType.None, ""), 0);
		} // else if
		else
		{
			RootLinearLayout
					.addView(
							new HeaderView(this,
									Enums.HeaderType.LeftButton_MiddleText,
									Enums.HeaderButtonType.Type1,
									getResources()
											.getString(R.string.Root_Button1),
									getResources().getStringArray(
											R.array.Quote_List)[QuoteSelectedIndex - 1],
									Enums.HeaderButtonType.None, ""), 0);
		} // else

		// ListView控制項
		ListView lv = (ListView) this.findViewById(R.id.Quote_ListView);
		
		
		// 產生項目資料來源
		List<DataXML_twstock_real_history> xmlItems = new ArrayList<DataXML_twstock_real_history>();
		
		// 產生DataParse物件
		DataXML_ParseSource dataparse = new DataXML_ParseSource();

		// If the fetch throws, xmlItems keeps the empty list created above and the screen shows no
		// rows.
		try {
			// Quote_1_SelectedIndex 2 selects Quote_1_List_4_Code[1] as the query value; the
			// parser also receives "history", "item" and the base context.
			xmlItems = dataparse.readXML_twstock_real_history("http://quotes.example/androidhome/dataprovider_garralio.aspx?types=usstock_stockpricelist_etftype&p1value="+ getResources().getStringArray(R.array.Quote_1_List_4_Code)[Quote_1_SelectedIndex - 1], "history", "item",
					getBaseContext()); 
		} catch (Exception e) {


		} // catch

		
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		String[] lists = new String[xmlItems.size()];
		listscode = new String[xmlItems.size()];
		for(int i = 0; i < xmlItems.size(); i++)
		{
			DataXML_twstock_real_history item = xmlItems.get(i);
			// Both attributes are trimmed, and filling both arrays in one loop keeps label and
			// code at the same index.
			lists[i] = item.getMyAtt("a2").trim();
			listscode[i] = item.getMyAtt("a1").trim();
		}
		
		// 取得資料
		
		for (String list : lists) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			// 項目文字
			map.put("ListView_Template1_TextView1", list);

			listItem.add(map);
		} // for

		// 資料來源與排版xml對應起來
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.listview_template1, new String[] { "ListView_Template1_TextView1" },
				new int[] { R.id.ListView_Template1_TextView1 });

		lv.setAdapter(listItemAdapter);

		// 設定ListView點擊事件
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// 準備彈跳至[Quote_2]
				Intent intent01 = new Intent();

				// 傳遞資訊
				Bundle bundle = new Bundle();
				bundle.putInt("QuoteSelectedIndex", QuoteSelectedIndex);
				bundle.putInt("Quote_1_SelectedIndex", Quote_1_SelectedIndex);
				// A third 1-based index for Quote_2; position also indexes listscode because rows
				// were built in the same order.
				bundle.putInt("Quote_1_1_SelectedIndex", position + 1);
				bundle.putString("etfcode", listscode[position]);
				intent01.putExtras(bundle);
				intent01.setClass(Quote_1_1.this, Quote_2.class);

				// 紀錄呼叫此動作者
				Globals.Parents.add(Quote_1_1.this);

				// 啟用Activity
				startActivity(intent01);
			} // onItemClick
		});
	} // onCreate

}
