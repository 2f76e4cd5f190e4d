/*
 * Offers bulk deletion of the shopping data in a title-less dialog: purchased items, unpurchased
 * items, or everything. Each choice has two buttons in the layout that run the same
 * ShoppingDataJson delete call and then notify the static callback's OnOK. The delete buttons do
 * not close the dialog; only the cancel button and the Back key dismiss it here.
 */
package com.bratatia.shoppinghelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class DeleteAllGoodsDlg extends Dialog implements  
					android.view.View.OnClickListener {
	
	public interface CALLBACK 
	{
		public abstract void OnOK();
	}
	/**
	 * Static field shared by all instances. When it is null, the deletion still happens but
	 * nothing is notified.
	 */
	public static CALLBACK callback = null;
	
	
	Context context;
	Activity activity;
	
	public DeleteAllGoodsDlg(Activity _activity, Context _context) {		
		super(_context);
		activity = _activity;
		context = _context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.blue_delete_all_layout);
				
		Button cancel_btn = (Button) findViewById(R.id.cancel_action);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();			
			}
		});
		
		Button delete_purchased_btn = (Button) findViewById(R.id.delete_purchased_action);
		delete_purchased_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The data is deleted before the callback runs, so OnOK already sees the result.
				ShoppingDataJson.deletePurchased();				
				if (callback != null)
					callback.OnOK();

			}
		});
		
		// A second button that runs the same purchased-item deletion as the one above.
		Button delete_purchased_btn2 = (Button) findViewById(R.id.delete_purchased_action2);
		delete_purchased_btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingDataJson.deletePurchased();				
				if (callback != null)
					callback.OnOK();

			}
		});
		
		
		Button delete_unpurchased_btn = (Button) findViewById(R.id.delete_unpurchased_action);
		delete_unpurchased_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingDataJson.deleteUnpurchased();				
				if (callback != null)
					callback.OnOK();	

			}
		});
		
		Button delete_unpurchased_btn2 = (Button) findViewById(R.id.delete_unpurchased_action2);
		delete_unpurchased_btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingDataJson.deleteUnpurchased();				
				if (callback != null)
					callback.OnOK();	

			}
		});
		
		
		// The delete-all buttons call ShoppingDataJson.deleteAll and then report OnOK, in the same
		// way as the narrower deletes.
		Button delete_all_btn = (Button) findViewById(R.id.delete_all_action);
		delete_all_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingDataJson.deleteAll();
				if (callback != null)
					callback.OnOK();				
			}
		});
		
		Button delete_all_btn2 = (Button) findViewById(R.id.delete_all_action2);
		delete_all_btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingDataJson.deleteAll();
				if (callback != null)
					callback.OnOK();				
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
	 * Back closes the dialog without calling OnOK, so it acts the same as cancel.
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
