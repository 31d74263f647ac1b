/*
 * Draws three lines of header text at the top left from the array passed to set_returnV. The first
 * line is a grey title, the second a value line colored by its sign, and the third a grey
 * description.
 */
package Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class MyChart_drawuptext extends View {

	private int colorCLOSE = Color.argb(0xee, 0xee, 0xee, 0xee);
	private int colorRED = Color.argb(0xee, 0xff, 0x19, 0x19);
	private int colorGREEN = Color.argb(0xee, 0x19, 0xff, 0x19);
	private int myWidth, myHeight;
	private Context context;
	private Canvas canvas;
	
	String[] returnV = new String[4]; //0:title,1:要改變顏色的資料,2:一般敘述,3:改變顏色參數 有'nocolor'，則為要顯示的顏色訊息

	public MyChart_drawuptext(Context _context, int _myWidth, int _myHeight,int _topMargin, int _otherHeight)
	{
		super(_context);
		this.context = _context;
		myWidth = _myWidth;
		myHeight = _myHeight;
		returnV[0] = "";
		returnV[1] = "";
		returnV[2] = "";
		returnV[3] = "";
	}

	/**
	 * The array must hold at least four non-null strings, because onDraw reads indices 0 to 3.
	 */
	public void set_returnV(String[] _returnV)
	{
		returnV = _returnV;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		this.canvas = canvas;
		
		Paint paint = new Paint();
		// draw the TITLE
		paint.setColor(colorCLOSE);
		this.canvas.drawText(returnV[0], 5, 15, paint);
		// A fourth entry starting with "nocolor" keeps the value line grey. Otherwise "+" is
		// tested before "-", so text containing both is drawn red.
		if (returnV[3].indexOf("nocolor") == 0)
		{
			paint.setColor(colorCLOSE);
			this.canvas.drawText(returnV[1], 5, 15 + 15, paint);
		}
		else
		{
			if (returnV[1].indexOf("+") >= 0)
			{
				paint.setColor(colorRED);
				this.canvas.drawText(returnV[1], 5, 15 + 15, paint);
			}
			else if (returnV[1].indexOf("-") >= 0)
			{
				paint.setColor(colorGREEN);
				this.canvas.drawText(returnV[1], 5, 15 + 15, paint);
			}
			else
			{
				paint.setColor(colorCLOSE);
				this.canvas.drawText(returnV[1], 5, 15 + 15, paint);
			}
		}
		paint.setColor(colorCLOSE);
		this.canvas.drawText(returnV[2], 5, 15 + 15 + 15, paint);
	}
}
