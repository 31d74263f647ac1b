/*
 * Draws a red vertical crosshair at myX through both panels, skipping the 20-pixel gap. Nothing is
 * drawn when myX is negative or at least myWidth, so -1 hides it.
 */
package Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class MyChart_drawshowline extends View {
	private int myshowlinecolor = 0xFFFF0000;
	private int myWidth, myHeight;
	private float myX = -1;

	public MyChart_drawshowline(Context context, int _myWidth,int _myHeight)
	{
		super(context);
		myWidth = _myWidth;
		myHeight = _myHeight;
	}

	public void set_myX(float _myX)
	{
		try
		{
			myX = _myX;
		}catch(Exception e){
			myX = -1;
		}		
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if(myX >= 0 && myX < myWidth)
		{
			Paint paint = new Paint();
			paint.setColor(myshowlinecolor);
			// Integer math: a height of 710 puts the upper segment end at 473 and the lower
			// segment start at 493.
			canvas.drawLine(myX, 0, myX, myHeight*2/3, paint);	// 直線
			canvas.drawLine(myX, myHeight*2/3+20, myX, myHeight, paint);	// 直線
		}
	}
}
