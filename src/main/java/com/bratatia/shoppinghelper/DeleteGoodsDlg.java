/*
 * Confirms deletion of one goods entry and shows its name and price before the user decides. The
 * entry is looked up through ShoppingDataJson by its preference key. Confirm calls save, which
 * deletes by that key and then clears it. On success the static callback's OnConfirm is called; on
 * failure the dialog closes itself. Cancel and Back only clear the key and dismiss.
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

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DeleteGoodsDlg extends Dialog implements android.view.View.OnClickListener {

	public interface CALLBACK 
	{
		public abstract void OnConfirm();
	}
	/**
	 * Static and shared by all instances. After a successful delete this dialog stays open unless
	 * OnConfirm dismisses it.
	 */
	public static CALLBACK callback = null;
	
	private String goods_preference_key = null;
	private GoodsItem goods_info = null;
	/**
	 * The pattern 0.## prints at most two decimals and drops trailing zeros, e.g. 7.10 shows as
	 * 7.1 and 4.0 as 4.
	 */
	private static DecimalFormat double_fmt = new DecimalFormat("0.##");
	
	private TextView goods_name_edit = null;
	private TextView good_price_edit = null;
	
	NumberFormat cur_numfmt = NumberFormat.getCurrencyInstance(); 

	Context context;
	Activity activity;
	public DeleteGoodsDlg(Activity _activity, Context _context, String pref_key) {
		super(_context);
		activity = _activity;
		context = _context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.blue_delete_goods_layout);
		
		goods_name_edit = (TextView)findViewById(R.id.good_name_edit);
		good_price_edit = (TextView)findViewById(R.id.good_price_edit);
		
		goods_preference_key = pref_key;
		// With a null key no lookup happens, goods_info stays null, and the two labels keep their
		// text from the layout.
		if (goods_preference_key != null) {
			goods_info = ShoppingDataJson.searchGoodsByKey(goods_preference_key);
			ShopUtil.log("DeleteGoodsDlg> goods_info : " + goods_preference_key);
		}
		else {
			goods_info = null;			
			ShopUtil.logError("[FATAL ERROR] DeleteGoodsDlg> goods_info : " + goods_info);
		}
		
		if (goods_info != null) {
			// A count of 1 shows the bare name. Any other count is appended, e.g. Milk with num 3
			// shows as "Milk (x3)".
			if (goods_info.m_num == 1) {
				goods_name_edit.setText(goods_info.m_goods_name);				
			} else {
				goods_name_edit.setText(goods_info.m_goods_name + " " + "(x" + goods_info.m_num + ")");
			}
			// A price of 0 is shown as blank rather than as a number.
			if (goods_info.m_buy_price == 0) {
				good_price_edit.setText("");
			} else {
				// Show whole prices without decimals when the currency format has none
				if (cur_numfmt.getMaximumFractionDigits() == 0) {
					good_price_edit.setText("" + (int)goods_info.m_buy_price);
					// Also writes the truncated price back into goods_info, e.g. 12.7 becomes 12.
					goods_info.m_buy_price = (int)goods_info.m_buy_price;
				} else {
					// This label uses double_fmt, not the currency format, so no currency symbol
					// appears, e.g. 7.25 shows as 7.25.
					good_price_edit.setText(double_fmt.format(goods_info.m_buy_price));
				}
			}
		}

		Button cancel_btn = (Button) findViewById(R.id.cancel_action);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();			
			}
		});		
		
		
		Button confirm_btn = (Button) findViewById(R.id.confirm_btn);
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean res = save();			
								
				// Only a successful delete reaches OnConfirm. A failed one closes the dialog
				// without calling the callback.
				if (res == true) {
					if (callback != null)
						callback.OnConfirm();
				} else
					close();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	void close() {
		// Clearing the key before dismiss drops the dialog's link to the entry.
		goods_preference_key = null;
		
		dismiss();
	}
	
	boolean save() {		
		// Returns whatever deleteGoods reports. The key is cleared whether or not the delete
		// succeeded.
		boolean res = ShoppingDataJson.deleteGoods(goods_preference_key);
		
		goods_preference_key = null;
		return res;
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
