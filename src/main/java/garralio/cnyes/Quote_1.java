/*
 * Second quote level: given the 1-based QuoteSelectedIndex from Quote, shows the matching
 * Quote_1_List_N array and forwards the chosen row. The header title is the Quote_List entry that
 * was tapped, shown at text size 18 for index 3. A click sends both the incoming index and the
 * 1-based row position. Index 4 goes to Quote_1_1, which fetches a further list, and every other
 * index goes straight to Quote_2. Before starting the next screen this activity is pushed onto
 * Globals.Parents.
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

public class Quote_1 extends BaseActivity
{
	/**
	 * Defaults to 1 when the extra is absent, so the first list and title are shown.
	 */
	private int QuoteSelectedIndex = 1;
	private LinearLayout RootLinearLayout = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.quote);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null && bundle.size() > 0)
		{
			// 是否帶有索引號
			if (bundle.containsKey("QuoteSelectedIndex") == true)
			{
				QuoteSelectedIndex = bundle.getInt("QuoteSelectedIndex");
			} // if
		} // if

		RootLinearLayout = (LinearLayout) this.findViewById(R.id.Quote_Root);
		// Index 3 gets text size 18 and other indices use the HeaderView default; the title is
		// Quote_List[index - 1], so index 1 shows Quote_List[0].
		if (QuoteSelectedIndex != 3)
		{
			RootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources().getString(R.string.Root_Button1), getResources()
			                                                                                                                                                                                                                                                           .getStringArray(R.array.Quote_List)[QuoteSelectedIndex - 1], Enums.HeaderButtonType.None, ""), 0);
		} // if
		else if (QuoteSelectedIndex == 3)
		{
			RootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources()
			                                                                                      .getString(R.string.Root_Button1), getResources()
			                                                                                                                        .getStringArray(R.array.Quote_List)[QuoteSelectedIndex - 1], 18, Enums.HeaderButtonType.None, ""), 0);
		} // else if
		else
		{
			RootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources()
			                                                                                      .getString(R.string.Root_Button1), getResources()
			                                                                                                                        .getStringArray(R.array.Quote_List)[QuoteSelectedIndex - 1], Enums.HeaderButtonType.None, ""), 0);
		} // else

		// ListView控制項
		ListView lv = (ListView) this.findViewById(R.id.Quote_ListView);

		// 產生項目資料來源
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		// 取得資料
		String[] lists = null;
		// Indices 1 to 5 select Quote_1_List_1 to Quote_1_List_5 respectively.
		switch (QuoteSelectedIndex)
		{
		case 1 :
				 lists = getResources().getStringArray(R.array.Quote_1_List_1);
			break;
		case 2 :
			lists = getResources().getStringArray(R.array.Quote_1_List_2);
			break;
		case 3 :
			lists = getResources().getStringArray(R.array.Quote_1_List_3);
			break;
		case 4 :
			 lists = getResources().getStringArray(R.array.Quote_1_List_4);
		break;
		case 5 :
			lists = getResources().getStringArray(R.array.Quote_1_List_5);
			break;
		} // switch

		for (String list : lists)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();

			// 項目文字
			map.put("ListView_Template1_TextView1", list);

			listItem.add(map);
		} // for

		// 資料來源與排版xml對應起來
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, R.layout.listview_template1, new String[] { "ListView_Template1_TextView1" }, new int[] {
			        R.id.ListView_Template1_TextView1
		});

		lv.setAdapter(listItemAdapter);

		// 設定ListView點擊事件
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// 準備彈跳至[Quote_2]OR[Quote_1_1]
				Intent intent01 = new Intent();

				// 傳遞資訊
				Bundle bundle = new Bundle();
				// Both branches send the same two extras and differ only in the target class.
				if (QuoteSelectedIndex != 4)
				{
				bundle.putInt("QuoteSelectedIndex", QuoteSelectedIndex);
				// 1-based row: tapping the third row under index 2 sends QuoteSelectedIndex 2 and
				// Quote_1_SelectedIndex 3.
				bundle.putInt("Quote_1_SelectedIndex", position + 1);
				intent01.putExtras(bundle);
						intent01.setClass(Quote_1.this, Quote_2.class);
				} // if
			else
			{
			bundle.putInt("QuoteSelectedIndex", QuoteSelectedIndex);
			bundle.putInt("Quote_1_SelectedIndex", position + 1);
			intent01.putExtras(bundle);
				intent01.setClass(Quote_1.this, Quote_1_1.class);
			} // else

			// 紀錄呼叫此動作者
			Globals.Parents.add(Quote_1.this);

			// 啟用Activity
			startActivity(intent01);
			} // onItemClick
		});
	} // onCreate
}
