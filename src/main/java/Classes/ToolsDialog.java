/*
 * A title-less dialog that lists ListItem entries as radio buttons. Tapping a button looks up the
 * item with the same text, starts that item's To activity and finishes the activity hosting the
 * dialog. ListItem and LeftButtonText must be set before onCreate runs, because the buttons are
 * built there and the text is read on each click. The context given to a constructor must be an
 * Activity, because the click handler casts it.
 */
package Classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import garralio.cnyes.Globals;
import garralio.cnyes.R;

public class ToolsDialog extends Dialog
{		
	//======================================================== Variable
	public ArrayList<Class_ToolsDialog_Item> ListItem = null;
	
	/**
	 * Serves as the context for the new radio buttons, as the Activity whose extras are forwarded
	 * and as the Activity finished on a click.
	 */
	private Context ThisContext = null;
	
	/* 
	 * 以下會在按下去時，帶回去給上個activity的資料 
	 */
	// 左上角按鈕文字
	public String LeftButtonText = "";
	
	//======================================================== Constructor
	public ToolsDialog(Context context)
	{
		super(context);
		ThisContext = context;
	}
	public ToolsDialog(Context context, int theme)
	{
		super(context, theme);
		ThisContext = context;
	}
	public ToolsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
		ThisContext = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.toolsdialog);
		
		RadioGroup rg = (RadioGroup) findViewById(R.id.ToolsDialog_RadioGroup);		
		// With a null list the radio group stays empty.
		if(ListItem != null)
			for(Class_ToolsDialog_Item item : ListItem)
			{
				RadioButton rb = new RadioButton(ThisContext);
				rb.setText(item.Text);
				rb.setTextSize(20);
				rb.setOnClickListener(RadioButtonClick);
				rg.addView(rb);
			}
	}
	
	//======================================================== Callback
	private View.OnClickListener RadioButtonClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			RadioButton rb = (RadioButton) v;
			
			// The host activity's own extras are reused as the base for the forwarded data.
			Bundle bundle = ((Activity) ThisContext).getIntent().getExtras();
			// An activity started without extras gives null.
			if(bundle == null)
				bundle = new Bundle();
			Intent intent01 = new Intent();
			
			// 是否有放資料到bundle中
			boolean isPutExtrasData = false;
			
			// With an empty LeftButtonText nothing is attached to the intent, so even the host's
			// existing extras are dropped.
			if(LeftButtonText.length() > 0)
			{
				bundle.putString("LeftButtonText", LeftButtonText);
				isPutExtrasData = true;
			}
			
			// 該帶資料時，再將資料帶過去
			if(isPutExtrasData)
				intent01.putExtras(bundle);
						
			// The match is on visible text, so when two items share a label the first one wins,
			// and a label with no match does nothing.
			for(Class_ToolsDialog_Item item : ListItem)
				if(item.Text.equals(rb.getText().toString()))
				{
					intent01.setClass(ThisContext, item.To);
					Globals.Parents.add(ThisContext);
					ThisContext.startActivity(intent01);
					((Activity) ThisContext).finish();
					break;
				}						
		}
	};
}
