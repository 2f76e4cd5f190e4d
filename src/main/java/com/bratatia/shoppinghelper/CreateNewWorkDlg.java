/*
 * Builds a title-less dialog from the create-new-file layout and looks up a title edit box and
 * three info text views once, holding them for the dialog's life. The cancel button and the Back
 * key both go through close, which dismisses the dialog.
 */
package com.bratatia.shoppinghelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class CreateNewWorkDlg extends Dialog implements  
					android.view.View.OnClickListener {
	
	EditText file_title_id = null;
	TextView tv_modified_time = null;
	TextView tv_total_price = null;
	TextView tv_total_num = null;
	
	
	Context context;
	Activity activity;
	
	public CreateNewWorkDlg(Activity _activity, Context _context) {		
		super(_context);
		activity = _activity;
		context = _context;
		// requestWindowFeature has to come before setContentView, because Android throws if a
		// window feature is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.create_new_file_layout);
		
		// These lookups only find views after setContentView has inflated the layout into the
		// dialog.
		file_title_id = (EditText) findViewById(R.id.file_title_id);
		tv_modified_time = (TextView) findViewById(R.id.tv_modified_time);
		tv_total_price = (TextView) findViewById(R.id.tv_total_price);
		tv_total_num = (TextView) findViewById(R.id.tv_total_num);

		Button cancel_btn = (Button) findViewById(R.id.cancel_action);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();			
			}
		});		
		
		
		Button confirm_btn = (Button) findViewById(R.id.ok_btn);
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
							
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	void close() {
		
		
		dismiss();
	}
	

	/**
	 * Back closes the dialog and returns true, so the key counts as handled and the default Dialog
	 * handling is skipped. Every other key returns false and passes on.
	 */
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
