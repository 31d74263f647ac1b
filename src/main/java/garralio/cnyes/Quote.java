/*
 * Top-level quote menu: lists the Quote_List entries, each followed by the BigEqual string, and
 * opens Quote_1 for the tapped row. The row position is sent as a 1-based "QuoteSelectedIndex",
 * which Quote_1 and later screens use to pick resource arrays and header titles. This activity is
 * pushed onto Globals.Parents before the new one starts.
 */
package garralio.cnyes;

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

public class Quote extends BaseActivity
{
	private LinearLayout RootLinearLayout = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.quote);

		// The header is inserted at index 0 so it sits above the list declared in the quote
		// layout.
		RootLinearLayout = (LinearLayout) this.findViewById(R.id.Quote_Root);
		RootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources().getString(R.string.Home), getResources()
		                                                                                                                                                                                                                                     .getString(R.string.Root_Button1), Enums.HeaderButtonType.None, ""), 0);

		// ListView控制項
		ListView lv = (ListView) this.findViewById(R.id.Quote_ListView);

		// 產生項目資料來源
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		// 取得資料
		String[] lists = getResources().getStringArray(R.array.Quote_List);
		for (String list : lists)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();

			// 項目文字
			map.put("ListView_Template1_TextView1", list);

			// 右箭號
			map.put("ListView_Template1_TextView2", getResources().getString(R.string.BigEqual));

			listItem.add(map);
		} // for

		// 資料來源與排版xml對應起來
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, R.layout.listview_template1, new String[] {
		                                                                                                                 "ListView_Template1_TextView1", "ListView_Template1_TextView2"
		                                                                         }, new int[] { R.id.ListView_Template1_TextView1, R.id.ListView_Template1_TextView2 });

		lv.setAdapter(listItemAdapter);

		// 設定ListView點擊事件
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// 準備彈跳至[Quote_1]
				Intent intent01 = new Intent();

				// 傳遞資訊
				Bundle bundle = new Bundle();
				// Converted to 1-based: tapping the first row sends 1, which Quote_1 turns back
				// into Quote_List[0] for its title.
				bundle.putInt("QuoteSelectedIndex", position + 1);
				intent01.putExtras(bundle);
				intent01.setClass(Quote.this, Quote_1.class);

				// 紀錄呼叫此動作者
				Globals.Parents.add(Quote.this);

				// 啟用Activity
				startActivity(intent01);
			} // onItemClick
		});
	} // onCreate
}
