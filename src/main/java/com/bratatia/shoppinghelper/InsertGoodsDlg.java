/*
 * A dialog for adding or editing one goods entry. The constructor looks up the item by preference
 * key through ShoppingDataJson.searchGoodsByKey and fills in the name, price and quantity; a null
 * key, or a key with no match, leaves the fields empty. Confirm runs save, which writes through
 * ShoppingDataJson and ShoppingDB and then reports OnChange on the static callback. Delete opens a
 * DeleteGoodsDlg, and its confirmation reports OnDelete and closes this dialog. The speech button
 * starts a recognizer through the owning Activity, so the result reaches that activity and not
 * this dialog; SetGoodsName lets the activity fill in the name.
 */
package com.bratatia.shoppinghelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class InsertGoodsDlg extends Dialog implements android.view.View.OnClickListener {
	/**
	 * Request code given to startActivityForResult; the activity's result handler sees this value
	 * for speech results.
	 */
	public static final int RESULT_SPEECH = 1004;
	/**
	 * Keeps at most two decimals and drops trailing zeros, so 2.50 shows as "2.5" and 3.0 as "3".
	 * The separator is always '.', which Double.parseDouble in save reads back.
	 */
	private static DecimalFormat double_fmt = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));

	/**
	 * May be null for a new entry; save and DeleteGoods pass it on as it is.
	 */
	private String goods_preference_key = null;
	private GoodsItem goods_info = null;
	private EditText goods_name_edit = null;
	private EditText good_price_edit = null;
	private EditText good_quantity = null;

	private TextView tv_title = null;
	private LinearLayout ll_top_all = null;
	
    NumberFormat cur_numfmt = NumberFormat.getCurrencyInstance();
	Activity activity = null;
	Context context = null;
	DeleteGoodsDlg delete_dlg = null;
	
	public interface CALLBACK {
		public void OnChange();
		public void OnDelete();
	};
	/**
	 * Static and shared by every instance, so assigning it for one dialog replaces it for all.
	 */
	public static CALLBACK callback = null;
	
	public InsertGoodsDlg(Activity act, Context ctx, String goods_pref_key) {
		super(ctx);
		activity = act;
		context = ctx;

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.blue_insert_goods_layout);

		goods_name_edit = (EditText) findViewById(R.id.good_name_edit);
		SpeachToText((Button) findViewById(R.id.speak_btn0), goods_name_edit);
		good_price_edit = (EditText) findViewById(R.id.good_price_edit);
		good_price_edit.requestFocus();
		good_quantity   = (EditText) findViewById(R.id.edit_quantity);
	
		goods_preference_key = goods_pref_key;
		if(goods_pref_key != null) {
		    goods_info = ShoppingDataJson.searchGoodsByKey(goods_pref_key);
		}
		else {
			goods_info = null;
		}
		
		if(goods_info != null) {
			goods_name_edit.setText(goods_info.m_goods_name);
         	// A zero price is shown as an empty field rather than "0".
         	if(goods_info.m_buy_price == 0){ 
         		good_price_edit.setText("");	
         	}
         	else {
         		// Whether the field shows decimals follows the locale's currency format. If that
         		// format has no decimals, the price is cut to its whole part, so 1500.7 shows as
         		// "1500".
         		if (cur_numfmt.getMaximumFractionDigits() > 0) {
         			good_price_edit.setText(double_fmt.format(goods_info.m_buy_price));
         		}
         		else {
             		good_price_edit.setText(""+(int)goods_info.m_buy_price);	
             		// Also writes the cut value back into goods_info's m_buy_price, not only into
             		// the text field.
             		goods_info.m_buy_price = (int)goods_info.m_buy_price;
         		}
         	}
			
			// Goes through SetTextQuantity so the stored quantity also gets its colour.
			SetTextQuantity(goods_info.m_num);
		}
		
        Button cancel_btn = (Button) findViewById(R.id.cancel_action);
        cancel_btn.setOnClickListener(new android.view.View.OnClickListener() { 
            @Override
            public void onClick(View v) { 
            	close(); 
             } 
        }); 
        
		Button insert_btn = (Button) findViewById(R.id.confirm_btn);
		insert_btn.setOnClickListener(new android.view.View.OnClickListener() { 
            @Override
            public void onClick(View v) { 
            	// OnChange fires only when save returns true, and saving does not dismiss the
            	// dialog.
            	if(save() == true && callback != null){
            		callback.OnChange();
            	}
             } 
        }); 
		
		Button delete_btn = (Button) findViewById(R.id.delete_btn);
		delete_btn.setOnClickListener(new android.view.View.OnClickListener() { 
            @Override
            public void onClick(View v) { 
            	// Passes the key this dialog was opened with, which is null for a new entry.
            	DeleteGoods(goods_preference_key);
             } 
        }); 
		
		Button plus_btn = (Button) findViewById(R.id.plus_btn);
		plus_btn.setOnClickListener(new android.view.View.OnClickListener() { 
            @Override
            public void onClick(View v) { 
            	IncreaseQuantity();
             } 
        }); 
		
		Button minus_btn = (Button) findViewById(R.id.minus_btn);
		minus_btn.setOnClickListener(new android.view.View.OnClickListener() { 
            @Override
            public void onClick(View v) { 
            	DecreaseQuantity();
             } 
        }); 
		
	}

	@Override
	public void onClick(View v) {
	}

	public void SetGoodsName(String name) {
		goods_name_edit.setText(name);
	}

	/**
	 * The field is cleared only after the recognizer activity has started. If no activity can
	 * handle speech, a short speech_error toast appears at the top and the text stays.
	 */
	private void SpeachToText(Button speach_btn, final EditText edittext) {
		speach_btn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale
						.getDefault().toString());
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

				try {
					activity.startActivityForResult(intent, RESULT_SPEECH);
					edittext.setText("");
				} catch (ActivityNotFoundException a) {
					Toast t = Toast.makeText(context, context.getResources()
							.getString(R.string.speech_error),
							Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 0);
					t.show();
				}
			}
		});
	}
	
	void DeleteGoods(String preference_key){
		delete_dlg = new DeleteGoodsDlg(activity, context, preference_key);
		// OnConfirm dismisses the confirmation dialog, reports OnDelete if a callback is set, then
		// closes this dialog, in that order.
		delete_dlg.callback = new DeleteGoodsDlg.CALLBACK(){
			@Override
			public void OnConfirm(){
				ShopUtil.log("DeleteGoods>>>>>>>>>>>>>>>>OnConfirm");
				delete_dlg.dismiss();
				delete_dlg = null;
			
				if(callback != null){
            		callback.OnDelete();
            	}
				
				close();
			}
		};
		delete_dlg.setCanceledOnTouchOutside(false);
		delete_dlg.show();
	}
	
	/**
	 * An empty field goes to 1 and "3" goes to 4. Text that is not a number makes parseInt throw.
	 */
	void IncreaseQuantity() {
		String quantity_text = good_quantity.getText().toString();
		if (quantity_text != null && quantity_text.length() > 0) {
			int quantity = Integer.parseInt(quantity_text);
			SetTextQuantity(quantity + 1);
		} 
		else {
			SetTextQuantity(1);
		}
	}
	
	/**
	 * Never goes below zero: "0" becomes -1 and is clamped to 0, and an empty field also gives 0.
	 */
	void DecreaseQuantity() {
		String quantity_text = good_quantity.getText().toString();
		if (quantity_text != null && quantity_text.length() > 0) {
			int quantity = Integer.parseInt(quantity_text);
			quantity = quantity - 1;
			if (quantity < 0) {
				SetTextQuantity(0);
			} else {
				SetTextQuantity(quantity);
			}
		} 
		else {
			SetTextQuantity(0);
		}
	}

	/**
	 * Colour marks the quantity: exactly 1 is black, above 1 is blue, and 0 or less is red.
	 */
	void SetTextQuantity(int quantity) {
		good_quantity.setText(""+quantity);
		if (quantity == 1) {
			good_quantity.setTextColor(Color.BLACK);
		} 
		else if (quantity > 1) {
			good_quantity.setTextColor(Color.BLUE);
		} 
		else if (quantity < 1) {
			good_quantity.setTextColor(Color.RED);
		}
	}

	void close() {
		dismiss();
	}
	
	/**
	 * Follows the same steps as save but calls editGoods with true as its last argument, and it
	 * does not catch a bad quantity. It returns true whenever the name is non-empty, even if
	 * editGoods reports false.
	 */
	boolean forcedbought(){
		
		String name = goods_name_edit.getText().toString();
		if (name != null && name.length() > 0) {
			double Price = 0.0;
			String price_text = good_price_edit.getText().toString();
			if(price_text != null && price_text.length() > 0){
				Price = Double.parseDouble(price_text);
            	// Same rule as the constructor: with no decimals in the currency format, 9.99 is
            	// stored as 9. Price text that is not a number makes parseDouble throw.
            	if(cur_numfmt.getMaximumFractionDigits() == 0){
            		Price = (int)Price;
            	}
			}
			
			int Quantity = 1;
			String quantity_text = good_quantity.getText().toString();
			if (quantity_text != null && quantity_text.length() > 0) {
				Quantity = Integer.parseInt(quantity_text);
			}
			
			if(ShoppingDataJson.editGoods(goods_preference_key, name, Price, Quantity, true)){
				// The full item list is saved and the DB record written only when editGoods
				// reports true.
				ShoppingDataJson.saveFullGoodItem();
				ShoppingDB.insertGoods(name, Price, Quantity);
			}
			return true;
		}
		else{
			Toast t = Toast.makeText(context, context.getResources().getString(R.string.input_goods_msg), Toast.LENGTH_SHORT);
			t.setGravity(Gravity.TOP, 0, 0);
			t.show();
		}

		return false;
	}
	
	/**
	 * An empty name shows a toast and returns false. Otherwise it parses the price and quantity,
	 * inserts through ShoppingDataJson, then saves and records in ShoppingDB.
	 */
	boolean save() {
		String name = goods_name_edit.getText().toString();
		if (name != null && name.length() > 0) {
			double Price = 0.0;
			String price_text = good_price_edit.getText().toString();
			if(price_text != null && price_text.length() > 0){
				Price = Double.parseDouble(price_text);
            	if(cur_numfmt.getMaximumFractionDigits() == 0){
            		Price = (int)Price;
            	}
			}
			
			//====================================================
			int Quantity = 1;
			String quantity_text = good_quantity.getText().toString();
			if (quantity_text != null && quantity_text.length() > 0) {
				// A quantity that is not a number falls back to 1, as does an empty field, so
				// "abc" stores 1.
				try {
					Quantity = Integer.parseInt(quantity_text);
				} catch(NumberFormatException nfe){
					Quantity = 1;
				}
			}
			// Persisting and the DB insert happen only when insertGoods returns true. The method
			// still returns true if it does not, so OnChange fires either way.
			if(ShoppingDataJson.insertGoods(goods_preference_key, name, Price, Quantity)){
				ShoppingDataJson.saveFullGoodItem();
				ShoppingDB.insertGoods(name, Price, Quantity);
			}
			return true;
		} 
		else {
			Toast t = Toast.makeText(context, context.getResources().getString(R.string.input_goods_msg), Toast.LENGTH_SHORT);
			t.setGravity(Gravity.TOP, 0, 0);
			t.show();
		}
		
		return false;		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// User pressed back button key
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes through close(). Other keys return false without calling the superclass
			// handler.
			close();
			return true;
		}

		return false;
	}
}
