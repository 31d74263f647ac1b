/*
 * Draws the static chart grid. The upper panel fills the top two thirds of the height, then comes
 * a 20-pixel gap and a lower panel down to the bottom. Outer frames are white and inner lines
 * translucent grey.
 */
package Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MyChart_drawborder extends View {

	private int myOutBorderColor = 0xFFFFFFFF;
	private int myInBorderColor = Color.argb(0x7a, 0xee, 0xee, 0xee);
	private int myWidth, myHeight;

	public MyChart_drawborder(Context context, int _myWidth, int _myHeight, int _topMargin) {
		super(context);
		myWidth = _myWidth;
		myHeight = _myHeight;		
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp0.width = myWidth;
		lp0.height = myHeight;
		lp0.topMargin = _topMargin;
		setLayoutParams(lp0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();

		// draw the outborder
		paint.setColor(myOutBorderColor);
		canvas.drawLine(0, 0, myWidth - 0.5f, 0, paint); // 1邊直線
		// The upper panel ends at (myHeight - 0.5) * 2 / 3, e.g. 709.5 * 2 / 3 = 473 for a height
		// of 710.
		canvas.drawLine(0, 0, 0, ((myHeight - 0.5f) * 2 / 3), paint); // 2邊直線
		canvas.drawLine(myWidth - 0.5f, 0, myWidth - 0.5f,
				((myHeight - 0.5f) * 2 / 3), paint); // 3邊直線
		canvas.drawLine(0, ((myHeight - 0.5f) * 2 / 3), myWidth - 0.5f,
				((myHeight - 0.5f) * 2 / 3), paint); // 5邊直線
		
		// The lower panel starts 20 pixels below the upper one, at 493 for a height of 710.
		canvas.drawLine(0, 20 + ((myHeight - 0.5f) * 2 / 3), myWidth - 0.5f,
				20 + ((myHeight - 0.5f) * 2 / 3), paint); // 4邊直線

		// 加上x 軸
		canvas.drawLine(0, 20 + ((myHeight - 0.5f) * 2 / 3), 0, myHeight - 0.5f,paint);
		canvas.drawLine(myWidth - 0.5f, 20 + ((myHeight - 0.5f) * 2 / 3),
				myWidth - 0.5f, myHeight - 0.5f, paint);
		canvas.drawLine(0, myHeight - 0.5f, myWidth - 0.5f, myHeight - 0.5f,
				paint);
		
		// draw the inborder
		//4等分
		paint.setColor(myInBorderColor);
		// These three lines step up from the bottom by a quarter of the lower panel each. For a
		// height of 710, 709.5 + (493 - 710) * k / 4 gives 655.25, 601 and 546.75.
		canvas.drawLine(0, (myHeight - 0.5f)
				+ ((myHeight - 0.5f) * 2 / 3 + 20 - myHeight) * 1 / 4,
				myWidth - 0.5f, (myHeight - 0.5f)
				+ ((myHeight - 0.5f) * 2 / 3 + 20 - myHeight) * 1 / 4, paint);
		
		canvas.drawLine(0, (myHeight - 0.5f)
				+ ((myHeight - 0.5f) * 2 / 3 + 20 - myHeight) * 2 / 4,
				myWidth - 0.5f, (myHeight - 0.5f)
				+ ((myHeight - 0.5f) * 2 / 3 + 20 - myHeight) * 2 / 4, paint);
		
		canvas.drawLine(0, (myHeight - 0.5f)
				+ ((myHeight - 0.5f) * 2 / 3 + 20 - myHeight) * 3 / 4,
				myWidth - 0.5f, (myHeight - 0.5f)
				+ ((myHeight - 0.5f) * 2 / 3 + 20 - myHeight) * 3 / 4, paint);		

		// Y座標
		// 8等分
		int rangeData = 8; // 0-8 將欄位分割
		// This splits the upper panel into eighths, i = 0 to 7. For a height of 710 each step is
		// 59.125, and the middle line (i = 4, at 236.5) is drawn white.
		for (int i = 0; i < rangeData; i++)
		{			
			if(i != 4){
				paint.setColor(myInBorderColor);
				paint.setStrokeWidth(1);
				}else{
					paint.setColor(myOutBorderColor);
					paint.setStrokeWidth(1);
				}
			
			canvas.drawLine(0, (myHeight - 0.5f) * 2 / 3 * i / rangeData,
					myWidth - 0.5f, (myHeight - 0.5f) * 2 / 3 * i / rangeData, paint);
		}
	}
}
