/*
 * A dialog that lists ShoppingDB.goods_list through DBGoodsItemAdaptor. Each row can delete its
 * entry from the database or add it as new goods through ShoppingDataJson. The constructor
 * installs a static DBGoodsItemAdaptor callback that routes row actions back to this dialog, so
 * the most recently built dialog receives them. Delete-all asks for confirmation through
 * CustomDialogDlg. Cancel, back and a successful delete-all all leave through close(), which
 * reports OnClose before dismissing.
 */
package com.bratatia.shoppinghelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class ListOnDBDlg extends Dialog implements  android.view.View.OnClickListener{
	Activity activity = null;
	Context context = null;
	
	private ListView m_list_view = null;
	private ArrayList<DBGoodsItem> m_data = null;
	private DBGoodsItemAdaptor m_adaptor = null;
	
	CustomDialogDlg custom_dialog_dlg = null;
	
	public interface CALLBACK {
		public void OnAddGoods();
		public void OnClose();
	};
	/**
	 * Static and shared, so the last assignment serves every instance.
	 */
	public static CALLBACK callback = null;

	public ListOnDBDlg(Activity act, Context ctx) {
		super(ctx);
		
		activity = act;
		context = ctx;

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.blue_db_list_layout);
		
        Button del_btn = (Button) findViewById(R.id.delete_all_btn);
        del_btn.setOnClickListener(new android.view.View.OnClickListener() { 
            @Override
            public void onClick(View v) { 
            	DeleteAllDlg();
             } 
        }); 
		
        // Cancel Button on the Layout.
        Button cancel_btn = (Button) findViewById(R.id.cancel_action);
        cancel_btn.setOnClickListener(new android.view.View.OnClickListener() { 
            @Override
            public void onClick(View v) { 
            	close(); 
             } 
        }); 

		m_list_view = (ListView)findViewById(R.id.goods_list_view);
		m_list_view.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DBGoodsItem info = ShoppingDB.goods_list.get(position);
                
            }
		});
		// The adaptor reads the same list object ShoppingDB exposes, not a copy.
		m_data = ShoppingDB.goods_list;
		m_adaptor = new DBGoodsItemAdaptor(context, R.layout.blue_db_goods_list_item_layout, m_data);
		m_list_view.setAdapter(m_adaptor);
		
		// Static, so building another ListOnDBDlg redirects row deletes and adds to that newer
		// dialog.
		DBGoodsItemAdaptor.callback = new DBGoodsItemAdaptor.CALLBACK() {
			@Override
			public void OnDeleteGoods(String goods_name) {
				DeleteGoods(goods_name); 
			}
			
			@Override
			public void OnAddGoods(String goods_name) {
				// 사용자가 목록에서 물건을 추가할때 사용한다.
				if(AddGoods(goods_name) && callback != null) {
					callback.OnAddGoods();
				}
			}
		};
	}
	
	/**
	 * The refresh is posted to the UI thread, so this can be called from any thread. A null
	 * adaptor makes it return without doing anything.
	 */
	void updateListView() {
		if(m_adaptor == null) {
			return;
		}
		
		activity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	ShopUtil.log("[INFO] updateListView> Do!!!!!!!!!!!!!!");
	        	m_adaptor.notifyDataSetChanged();
	        }
	    });
	}
	
	void DeleteAllDlg() {
		custom_dialog_dlg = new CustomDialogDlg(activity, context, context.getResources().getString(R.string.delete_all_list_str));
		custom_dialog_dlg.callback = new CustomDialogDlg.CALLBACK() {
			@Override
			public void OnOK() {
				// The list dialog closes only when deleteAll returns true; otherwise it stays
				// open.
				if(ShoppingDB.deleteAll() == true) {
					close();
				}
			}
			
			@Override
			public void OnCANCEL() {
			}
		};
		custom_dialog_dlg.setCanceledOnTouchOutside(false);
		custom_dialog_dlg.show();
	}
	
	boolean AddGoods(String goods_name) {
		// A successful insert is followed by saving the full item list. A failure is logged with
		// the name and returns false.
		if(ShoppingDataJson.insertNewGoods(goods_name) == true) {
			ShoppingDataJson.saveFullGoodItem();
			return true;
		}
		ShopUtil.logError("[FATAL ERROR] AddGoods failed... <" + goods_name);
		return false;
	}
	
	void DeleteGoods(String goods_name) {
		// The list is refreshed only when the database delete succeeded.
		if(ShoppingDB.deleteGoods(goods_name) == true) {
			updateListView();
		}
	}
	
	void close(){
		// Owners are told before the dialog is dismissed.
		if(callback != null) {
			callback.OnClose();
		}
		dismiss();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// User pressed back button key
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through close() so OnClose is still reported.
			close();
			return true;
		}
		
		return false;
	}

	@Override
	public void onClick(View v) {
	}
}
