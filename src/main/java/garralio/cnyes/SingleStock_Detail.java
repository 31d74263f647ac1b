/*
 * Shows dividend details for one stock. onCreate reads a serialized GlobalIndexData from the
 * "Data" extra, requests XML history rows for its Code through DataXML_ParseSource, and lists six
 * labelled values taken from the first row's attributes a0 to a5. When the request fails or
 * returns no rows, the same six labels are shown with "--". Without extras the screen instead
 * reopens the activity last stored in Globals.Parents and closes itself. Any exception thrown
 * during setup is shown as a toast.
 */
package garralio.cnyes;

import Chart.DataXML_ParseSource;
import Chart.DataXML_twstock_real_history;

import Classes.GlobalIndexData;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;
import Global.MySpaceline;
import Global.MyTextView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SingleStock_Detail extends BaseActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.singledetail);
		try {
			LinearLayout RootLinearLayout = (LinearLayout) findViewById(R.id.NewList_Root);

			// Index 0 keeps the header above the rows appended later to the same root.
			RootLinearLayout.addView(new HeaderView(SingleStock_Detail.this,
					Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1,
					this.getResources().getString(R.string.Root_Button1), this
							.getResources().getString(
									R.string.News_paymoneydividend),
					Enums.HeaderButtonType.None, ""), 0);
			GlobalIndexData data = null;
			Bundle bundle = this.getIntent().getExtras();
			if (bundle != null && bundle.size() > 0) {
				if (bundle.containsKey("Data")) {
					data = (GlobalIndexData) bundle.getSerializable("Data");
				}

				BundleData = bundle;

				// Starts empty, so a thrown read leaves size 0 and the else branch below is taken.
				List<DataXML_twstock_real_history> xmlItems = new ArrayList<DataXML_twstock_real_history>();
				DataXML_ParseSource dataparse = new DataXML_ParseSource();

				try {
					xmlItems = dataparse
							.readXML_twstock_real_history(
									"http://stockdata.example/androidhome/dataprovider_garralio.aspx?types=usstock_paymoneydividend&p1value="
											+ data.Code, "history", "item",
									getBaseContext());
				} catch (Exception e) {
					// on failure the rows below show placeholders
				}
				// Label i pairs with attribute "a" + i of the first row, so this order must match
				// the attribute order: label 0 shows a0 and label 5 shows a5.
				String[] name = { "股息宣布日", "股息金額", "變動率%", "除息交易日", "股息支付日", "除息基準日" };
				if (xmlItems.size() > 0) {
					DataXML_twstock_real_history t0 = xmlItems.get(0);
					LinearLayout.LayoutParams ll_Params = null;

					// Each pass appends two children to the root: a horizontal row with label and
					// value, then a container holding a MySpaceline separator. Six labels give
					// twelve children after the header.
					for (int i = 0; i < name.length; i++) {
						LinearLayout ll = new LinearLayout(getBaseContext());
						ll.setOrientation(LinearLayout.HORIZONTAL);
						// A fresh LayoutParams is made on each pass and shared by the row, both
						// text views, the separator and its container.
						ll_Params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						ll_Params.weight = 1.0f;
						ll.setLayoutParams(ll_Params);
						MyTextView tv0 = new MyTextView(getBaseContext(), null);
						tv0.setText(name[i]);
						tv0.setTextSize(24);
						tv0.setPadding(8, 2, 0, 2);
						tv0.setLayoutParams(ll_Params);
						MyTextView tv1 = new MyTextView(getBaseContext(), null);
						// Only the first item is read, and trim removes surrounding whitespace
						// from the attribute text.
						tv1.setText(t0.getMyAtt("a" + i).trim());
						tv1.setTextSize(22);
						tv1.setPadding(8, 2, 0, 2);
						tv1.setLayoutParams(ll_Params);

						ll.addView(tv0);
						ll.addView(tv1);
						LinearLayout llsl = new LinearLayout(getBaseContext());
						llsl.setLayoutParams(ll_Params);
						MySpaceline sl = new MySpaceline(this);
						sl.setPadding(0, 2, 0, 2);
						sl.setLayoutParams(ll_Params);
						llsl.addView(sl);

						((LinearLayout) findViewById(R.id.NewList_Root))
								.addView(ll, ll_Params);
						((LinearLayout) findViewById(R.id.NewList_Root))
								.addView(llsl, ll_Params);

					}

				} else {
					LinearLayout.LayoutParams ll_Params = null;

					// Builds the same rows and separators as above, with "--" in place of every
					// value.
					for (int i = 0; i < name.length; i++) {
						LinearLayout ll = new LinearLayout(getBaseContext());
						ll.setOrientation(LinearLayout.HORIZONTAL);
						ll_Params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						ll_Params.weight = 1.0f;
						ll.setLayoutParams(ll_Params);
						MyTextView tv0 = new MyTextView(getBaseContext(), null);
						tv0.setText(name[i]);
						tv0.setTextSize(24);
						tv0.setPadding(8, 2, 0, 2);
						tv0.setLayoutParams(ll_Params);
						MyTextView tv1 = new MyTextView(getBaseContext(), null);
						tv1.setText("--");
						tv1.setTextSize(22);
						tv1.setPadding(8, 2, 0, 2);
						tv1.setLayoutParams(ll_Params);

						ll.addView(tv0);
						ll.addView(tv1);
						LinearLayout llsl = new LinearLayout(getBaseContext());
						llsl.setLayoutParams(ll_Params);
						MySpaceline sl = new MySpaceline(this);
						sl.setPadding(0, 2, 0, 2);
						sl.setLayoutParams(ll_Params);
						llsl.addView(sl);

						((LinearLayout) findViewById(R.id.NewList_Root))
								.addView(ll, ll_Params);
						((LinearLayout) findViewById(R.id.NewList_Root))
								.addView(llsl, ll_Params);

					}
				}

			} else {
				// With no extras, the last entry of Globals.Parents is removed and an activity of
				// its class is started. This one then finishes, so the user lands on that screen.
				Intent intent = new Intent();
				Activity to = (Activity) Globals.Parents.get(Globals.Parents.size() - 1);
				Globals.Parents.remove(Globals.Parents.size() - 1);
				intent.setClass(this, to.getClass());
				this.startActivity(intent);
				this.finish();
			}
		} catch (Exception ex) {
			Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
