package garralio.cnyes;

import Global.BaseActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class maingo extends BaseActivity 
{
	Timer timer = new Timer();	

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maingo);	
		
		Drawable drawable1 = getResources().getDrawable(R.drawable.cnyes_logo);
		ImageView image1 = (ImageView) findViewById(R.id.Maingo_ImageView01);
		image1.setImageDrawable(drawable1);		
		
		// The task fires once, after 3000 ms, on the timer's own thread.
		timer.schedule(task, 3000);//m second
	}		

	// Leaving the splash before the 3 s are up cancels the task, so root is not opened after it;
	// once it has run, this ends the timer's thread.
	@Override
	protected void onDestroy()
	{
		timer.cancel();
		super.onDestroy();
	}
	
	Handler handler = new Handler() 
	{		
		@Override
		public void handleMessage(Message msg) {			
            // A failure while opening root is swallowed and leaves this screen showing.
            try
            {
            	Intent intent = new Intent();
				intent.setClass(maingo.this, root.class);
				startActivity(intent);    
				
				finish();	//關閉此畫面進入新的畫面
            } 
            catch (Exception e) 
            {
            	
            }
		}
		
	};
	
	TimerTask task = new TimerTask()
	{		
		public void run()
		{			
			// The timer thread does not open the next screen itself. It posts to handler, which
			// runs on the thread that created it.
			Message message = new Message();
			message.what = 0;
			
			handler.sendMessage(message);
		}		
	};	
}
