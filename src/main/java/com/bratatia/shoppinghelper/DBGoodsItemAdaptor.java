/*
 * Feeds a caller's list of DBGoodsItem records to an Android list view. It inflates the given row
 * layout and shows each item's name. The adapter keeps the caller's list itself rather than a
 * copy. Each row has a delete button and an add button whose tags carry the goods name, and a
 * click passes that name to the shared static callback.
 */
package com.bratatia.shoppinghelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class DBGoodsItemAdaptor extends BaseAdapter {
	
	public interface CALLBACK
	{
		public abstract void OnDeleteGoods(String goods_name);
		public abstract void OnAddGoods(String goods_name);
	}
	/**
	 * Static and shared by every adapter instance. Button clicks are ignored while it is null.
	 */
	public static CALLBACK callback = null;
	
	private LayoutInflater m_inflater = null;
	/**
	 * Reassigned on each getView call, so it only points at the holder of the row bound most
	 * recently.
	 */
	private ViewHolder m_viewHolder = null;	
	
	private Context m_context = null;
	private ArrayList<DBGoodsItem> m_info_list = null;
	private int m_view_layout_id = -1;
	
	NumberFormat cur_numfmt = NumberFormat.getCurrencyInstance();
	
	public DBGoodsItemAdaptor(Context c, int view_layout_id, ArrayList<DBGoodsItem> info_list) {
		m_context = c;
		m_inflater = LayoutInflater.from(c);
		m_info_list = info_list;
		m_view_layout_id = view_layout_id;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		if (m_info_list == null)
			return 0;
		else
			return m_info_list.size();
	}

	@Override
	public DBGoodsItem getItem(int position) {
		if (m_info_list == null)
			return null;
		else 
			return m_info_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	protected void finalize() throws Throwable {		
		super.finalize();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
						
		// A row is inflated only when no recycled view is offered. A recycled row reuses the
		// holder stored in its tag, which saves another lookup of the name view.
		if (convertView == null) {						
			m_viewHolder = new ViewHolder();
			// With a null parent, the layout parameters on the row's root element in the XML are
			// not applied.
			convertView = m_inflater.inflate(m_view_layout_id, null);
						
			m_viewHolder.goods_name =(TextView)convertView.findViewById(R.id.goods_name_text);
				
			convertView.setTag(m_viewHolder);

		} else {							
			m_viewHolder = (ViewHolder)convertView.getTag();			
		}		
				
		DBGoodsItem item = getItem(position);						
		m_viewHolder.goods_name.setText(item.m_goods_name);
		
		// The buttons get new listeners on every bind, so a recycled row never keeps acting on the
		// previous item.
		Button delete_btn =(Button)convertView.findViewById(R.id.delete_btn);
		// The listener reads the name from the tag at click time, so it gets the item bound to
		// this row.
		delete_btn.setTag(item.m_goods_name);
		delete_btn.setOnClickListener(new Button.OnClickListener(){
				@Override
				public void onClick(View v) {					
					if (callback != null )
						callback.OnDeleteGoods(v.getTag().toString());
				}
		 });
		// Unfocusable buttons let the list row itself still receive item clicks.
		delete_btn.setFocusable(false);
		
		Button add_goods_btn =(Button)convertView.findViewById(R.id.add_goods_btn);
		add_goods_btn.setTag(item.m_goods_name);
		add_goods_btn.setOnClickListener(new Button.OnClickListener(){
				@Override
				public void onClick(View v) {					
					if (callback != null )
						callback.OnAddGoods(v.getTag().toString());
				}
		 });
		add_goods_btn.setFocusable(false);
		
		return convertView;
	}

	class ViewHolder{
		public TextView goods_name = null;		
		public TextView buy_price = null;
	}
	
}
