/*
 * Shows the news categories and opens NewsList for the one tapped. The NewsCategory string
 * resource is split on "|" into entries, and each row shows element 1 of splitting its entry on
 * ":". A click passes the whole entry as "Key" to NewsList after pushing this activity onto
 * Globals.Parents, which NewsList pops to return here when it is started without extras.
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

public class NewsCategory extends BaseActivity
{
	/**
	 * Full category entries in row order, kept so the click handler can map a row position back to
	 * its entry.
	 */
	private ArrayList<String> Lists = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.quote);

		LinearLayout RootLinearLayout = (LinearLayout) this.findViewById(R.id.Quote_Root);
		RootLinearLayout.addView(new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources().getString(R.string.Home), getResources()
		                                                                                                                                                                                                                                       .getString(R.string.Root_Button2), Enums.HeaderButtonType.None, ""), 0);

		// ListView控制項
		ListView lv = (ListView) this.findViewById(R.id.Quote_ListView);

		// 產生項目資料來源
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		// 取得資料
		this.Lists = Globals.MySplit(getResources().getString(R.string.NewsCategory), "|");
		for (String list : this.Lists)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();

			// 項目文字
			map.put("ListView_Template1_TextView1", Globals.MySplit(list, ":").get(1));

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
				// 準備彈跳至[NewsList]
				Intent intent01 = new Intent();

				// 傳遞資訊
				Bundle bundle = new Bundle();
				// The unsplit entry is sent, so NewsList can take both parts from it.
				bundle.putString("Key", Lists.get(position));
				intent01.putExtras(bundle);
				intent01.setClass(NewsCategory.this, NewsList.class);

				// 紀錄呼叫此動作者
				Globals.Parents.add(NewsCategory.this);

				// 啟用Activity
				startActivity(intent01);
			} // onItemClick
		});
	} // onCreate
}
