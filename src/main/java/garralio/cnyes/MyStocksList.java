/*
 * Lets the user store the stock passed in from a quote screen into one of several "my stock"
 * slots, then moves on to Quote_3. onCreate reads the serialized GlobalIndexData from the extras
 * and builds a header and a one-column list from the MyStockButtons array. The click handler turns
 * the row position into a slot and stores the stock through Globals.SetMyStock. It then shows the
 * outcome and forwards the same extras to Quote_3 before finishing.
 */
package garralio.cnyes;

import Classes.Class_HeaderView_Data;
import Classes.GlobalIndexData;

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

public class MyStocksList extends BaseActivity
{
	/**
	 * Stock passed in under the "Data" extra; stays null when that extra is missing, and the click
	 * handler reads its Code, CName and Name.
	 */
	private GlobalIndexData Data = null;
	/**
	 * Kept as a field so the click handler can forward the unchanged extras to Quote_3.
	 */
	private Bundle intentBundle;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote);

		intentBundle = this.getIntent().getExtras();
		if (intentBundle != null && intentBundle.size() > 0)
		{
			// 是否帶有資料
			if (intentBundle.containsKey("Data") == true)
			{
				Data = (GlobalIndexData) intentBundle.getSerializable("Data");
			} // if

			this.BundleData = intentBundle;
		} // if

		Class_HeaderView_Data _headerdata = new Class_HeaderView_Data();
		_headerdata.Parent = this;
		_headerdata.HeaderType = Enums.HeaderType.LeftButton_MiddleText;
		_headerdata.LeftButtonType = Enums.HeaderButtonType.Type1;
		_headerdata.LeftButtonText = getResources().getString(R.string.Root_Button1);
		// The header title is the last entry of the Tools_2 array; the array is fetched once for
		// the element and once for its length.
		_headerdata.MiddleText = getResources().getStringArray(R.array.Tools_2)[getResources().getStringArray(R.array.Tools_2).length - 1];
		_headerdata.MiddleTextSize = 24;
		_headerdata.RightButtonType = Enums.HeaderButtonType.None;
		LinearLayout RootLinearLayout = (LinearLayout) this.findViewById(R.id.Quote_Root);
		RootLinearLayout.addView(new HeaderView(_headerdata), 0);

		// ListView控制項
		ListView lv = (ListView) this.findViewById(R.id.Quote_ListView);

		// 產生項目資料來源
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		// 取得資料
		String[] lists = getResources().getStringArray(R.array.MyStockButtons);
		for (String list : lists)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();

			// 項目文字
			map.put("ListView_Template1_TextView1", list);

			listItem.add(map);
		} // for

		// 資料來源與排版xml對應起來
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, R.layout.listview_template1, new String[] { "ListView_Template1_TextView1" }, new int[] { R.id.ListView_Template1_TextView1 });

		lv.setAdapter(listItemAdapter);

		// 設定ListView點擊事件
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Position 0 and any position above 3 keep MyStock1; positions 1 to 3 map to
				// MyStock2 through MyStock4.
				Enums.MyStockEnum myStockEnum = Enums.MyStockEnum.MyStock1;
				switch(position)
				{
					case 1 : { myStockEnum = Enums.MyStockEnum.MyStock2; break; }
					case 2 : { myStockEnum = Enums.MyStockEnum.MyStock3; break; }
					case 3 : { myStockEnum = Enums.MyStockEnum.MyStock4; break; }
				} // switch

				// 設定股票&顯示儲存結果
				if (Globals.SetMyStock(MyStocksList.this, myStockEnum, Data.Code + getResources().getString(R.string.MyStockSplitChar) + ((Data.CName.length() > 0) ? Data.CName : Data.Name), true) == true)
				{
					// Reached when SetMyStock returns true for the text Data.Code, then the
					// MyStockSplitChar string, then CName, or Name when CName is empty.
					Globals.ShowMsg(MyStocksList.this, getResources()
					                                   .getStringArray(R.array.MyStockMsgs)[0]);
				} // if
				else
				{
					// Any other result from SetMyStock shows the second entry of MyStockMsgs.
					Globals.ShowMsg(MyStocksList.this, getResources()
					                                   .getStringArray(R.array.MyStockMsgs)[1]);
				} // else

				// 準備彈跳至[Quote_3]
				Intent intent01 = new Intent();
				// Quote_3 gets exactly the extras this screen was started with, and finishing here
				// removes this screen from the back stack.
				intent01.putExtras(intentBundle);
				intent01.setClass(MyStocksList.this, Quote_3.class);

				// 啟用Activity
				startActivity(intent01);

				// 關閉[MyStocksList]
				finish();
			} // onItemClick
		});
	} // onCreate
}
