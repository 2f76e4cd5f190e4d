/*
 * Shows a question in a title-less dialog and reports the answer through one static callback.
 * Callers set CustomDialogDlg.callback, then build the dialog with the question text. Confirm
 * calls OnOK and cancel calls OnCANCEL when a callback is set, and each then closes the dialog.
 * Back closes it without calling either method.
 */
package com.bratatia.shoppinghelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class CustomDialogDlg extends Dialog implements  
					android.view.View.OnClickListener {
	
	public interface CALLBACK 
	{
		public abstract void OnOK();
		public abstract void OnCANCEL();
	}
	/**
	 * Static, so every instance shares one callback, and it stays set after a dialog closes until
	 * a caller replaces or clears it.
	 */
	public static CALLBACK callback = null;
		
	Context context;
	Activity activity;
	public CustomDialogDlg(Activity _activity, Context _context, String question) {
		super(_context);
		activity = _activity;
		context = _context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_layout);
		
		TextView tv = (TextView) findViewById(R.id.tv_question);
		tv.setText(question);
		
		Button confirm_btn = (Button) findViewById(R.id.confirm_btn);
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback runs before dismiss, so it fires while the dialog is still showing.
				if (callback != null)
					callback.OnOK();				
				close();			
			}
		});
		
		Button cancel_btn = (Button) findViewById(R.id.cancel_action);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null)
					callback.OnCANCEL();
				close();			
			}
		});
	
		
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	void close() {
		dismiss();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {		
		case KeyEvent.KEYCODE_BACK:
			close();
			return true;
		}
		return false;
	}
}
