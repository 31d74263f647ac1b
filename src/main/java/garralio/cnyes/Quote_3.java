/*
 * Shows one quote's detail table from a serialized GlobalIndexData passed in the intent extras,
 * along with the category indices and left-button label. If no usable record arrives and the
 * Globals.Parents stack is non-empty, it pops that stack's last entry and closes itself instead.
 * Otherwise it builds a header whose right button and page depend on the category, and fills the
 * table cells, coloring price, change and change rate by the sign of Diff.
 */
package garralio.cnyes;

import Classes.Class_HeaderView_Data;
import Classes.GlobalIndexData;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Quote_3 extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote_3);
		
		LinearLayout Root = (LinearLayout)this.findViewById(R.id.Quote_3_Root);
		GlobalIndexData data = null;
		Bundle bundle = this.getIntent().getExtras();
		int QuoteSelectedIndex = 1;
		int Quote_1_SelectedIndex = 1;
		// Default label, replaced when the extras carry LeftButtonText.
		String LeftButtonText = this.getResources().getString(R.string.Root_Button1);
		if (bundle != null && bundle.size() > 0) {
			if (bundle.containsKey("Data")) {
				data = (GlobalIndexData)bundle.getSerializable("Data");
            }
			if (bundle.containsKey("QuoteSelectedIndex")) {
				QuoteSelectedIndex = bundle.getInt("QuoteSelectedIndex");
            }
			if (bundle.containsKey("Quote_1_SelectedIndex")) {
				Quote_1_SelectedIndex = bundle.getInt("Quote_1_SelectedIndex");
            }
			if (bundle.containsKey("LeftButtonText")) {
				LeftButtonText = bundle.getString("LeftButtonText");
            }
			this.BundleData = bundle;
		}
		
		// A record with an empty Code counts as missing. When Parents is empty the activity stays
		// open even without data, and the later null check then leaves the table unfilled and adds
		// no header.
		if ((data == null || data.Code.length() == 0) && Globals.Parents.size() > 0) {
    		Globals.Parents.remove(Globals.Parents.size() - 1);
    		this.finish();
        } else {
        	Class_HeaderView_Data headerView_Data = new Class_HeaderView_Data();
    		headerView_Data.Parent = this;
    		// Category 1 with subcategory 2 is the only case with no right button, empty right
    		// text and PageEnum.None; every other pair gets the Tools button and PageEnum.Quote.
    		headerView_Data.HeaderType = (QuoteSelectedIndex == 1) && (Quote_1_SelectedIndex == 2) ? Enums.HeaderType.LeftButton_MiddleText : Enums.HeaderType.LeftButton_MiddleText_RightButton;
    		headerView_Data.LeftButtonType = Enums.HeaderButtonType.Type1;
    		headerView_Data.LeftButtonText = LeftButtonText;
    		headerView_Data.MiddleText = this.getResources().getStringArray(R.array.Quote_List)[QuoteSelectedIndex - 1];
    		// Index 3 uses text size 18, other indices 24, matching the list screen.
    		headerView_Data.MiddleTextSize = QuoteSelectedIndex == 3 ? 18 : 24;
    		headerView_Data.RightButtonType = (QuoteSelectedIndex == 1) && (Quote_1_SelectedIndex == 2) ? Enums.HeaderButtonType.None : Enums.HeaderButtonType.Type1;
    		headerView_Data.RightButtonText = (QuoteSelectedIndex == 1) && (Quote_1_SelectedIndex == 2) ? "" : this.getResources().getString(R.string.Tools);
    		headerView_Data.Page = (QuoteSelectedIndex == 1) && (Quote_1_SelectedIndex == 2) ? Enums.PageEnum.None : Enums.PageEnum.Quote;
    		headerView_Data.SelectedIndex = QuoteSelectedIndex;
        	
        	if (data != null) {
        		Root.addView(new HeaderView(headerView_Data), 0);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell1)).setText(data.Time);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell2)).setText(data.Open);
        		
        		int TextColor = Color.WHITE;
        		
                // An empty Diff keeps white. Example: Diff "1.2" gives red, "-0.8" green, "0"
                // white.
                if (data.Diff.length() > 0) {
                    if (Float.parseFloat(data.Diff) > 0) {
                        TextColor = Color.RED;
                    }
                    else if (Float.parseFloat(data.Diff) < 0) {
                        TextColor = Color.GREEN;
                    }                    
                }
                
        		((TextView)this.findViewById(R.id.Quote_3_Name)).setText(data.CName.length() == 0 ? data.Name : data.CName);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell3)).setText(data.Price);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell3)).setTextColor(TextColor);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell4)).setText(data.High);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell5)).setText(data.Diff);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell5)).setTextColor(TextColor);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell6)).setText(data.Low);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell7)).setText(data.Drate);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell7)).setTextColor(TextColor);
        		((TextView)this.findViewById(R.id.Quote_3_TableCell8)).setText(data.Close);
        	}
        }
	}
}
