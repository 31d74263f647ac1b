package garralio.cnyes;

import Global.BaseActivity;
import Global.Enums;
import Global.HeaderView;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Copyright extends BaseActivity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copyright);

        LinearLayout RootLinearLayout = (LinearLayout) findViewById(R.id.Copywrite_Root);
        // The header has a left button labelled with the Home string and a middle title, and the
        // right button type is None with empty text.
        HeaderView _HeaderView = new HeaderView(this, Enums.HeaderType.LeftButton_MiddleText, Enums.HeaderButtonType.Type1, getResources().getString(R.string.Home),
                getResources().getString(R.string.Root_Button8), Enums.HeaderButtonType.None, "");
        // Index 0 places the header before every child declared in the layout XML.
        RootLinearLayout.addView(_HeaderView, 0);

        ((TextView) findViewById(R.id.Copywrite_TextView1)).setText(getResources().getStringArray(R.array.Copyright)[1]);
        ((TextView) findViewById(R.id.Copywrite_TextView2)).setText(getResources().getStringArray(R.array.Copyright)[2]);
        ((TextView) findViewById(R.id.Copywrite_TextView3)).setText(getResources().getStringArray(R.array.Copyright)[3]);
        ((TextView) findViewById(R.id.Copywrite_TextView4)).setText(getResources().getStringArray(R.array.Copyright)[4]);
        ((TextView) findViewById(R.id.Copywrite_TextView5)).setText(getResources().getStringArray(R.array.Copyright)[5]);
        ((TextView) findViewById(R.id.Copywrite_TextView6)).setText(getResources().getStringArray(R.array.Copyright)[6]);
        ((TextView) findViewById(R.id.Copywrite_TextView7)).setText(getResources().getStringArray(R.array.Copyright)[7]);
    }

}
