/*
 * A TextView whose XML constructor overrides the layout's settings with text size 20 and a 3-pixel
 * left padding.
 */
package Global;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

//自定義TextView，調整padding和textsize
public class MyTextView extends TextView {
	
	@Override
	protected void onDraw(Canvas canvas) {		
		super.onDraw(canvas);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTextSize(20);
		this.setPadding(3, 0, 0, 0);
	}

	
	
}
