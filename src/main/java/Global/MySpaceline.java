/*
 * A button one pixel high, filled with semi-transparent grey, drawn as a thin separator line.
 */
package Global;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

public class MySpaceline extends Button{

	public MySpaceline(Context context) {
		super(context);
		this.setHeight(1);
		this.setBackgroundColor(Color.argb(183, 183, 183, 183));
	}

	
}
