/*
 * Feeds a list view with one row per GoodsItem from a list the caller owns and passes by
 * reference. getView reuses a recycled row when one is given and otherwise inflates the layout,
 * keeping its text views in a ViewHolder stored as the row's tag. It then fills in the name, the
 * item total in the default locale's currency and an optional quantity hint. Rows whose total is
 * above zero, or that are marked forced-bought, get the price icon and the lowbar background; the
 * rest get the cart icon and a white background. The edit button passes the item's preference key
 * to MainTopActivity.sEditGoods.
 */
package com.bratatia.shoppinghelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class GoodsItemAdaptor  extends BaseAdapter {

    private LayoutInflater m_inflater = null;
    // View Holder pattern
    private ViewHolder m_viewHolder = null;

	private Context m_context = null;
	private ArrayList<GoodsItem> m_info_list = null;
	private int m_view_layout_id = -1;

	private LinearLayout bg_layer = null;
	NumberFormat cur_numfmt = NumberFormat.getCurrencyInstance();

    /**
     * The list is kept by reference, so changes the caller makes show up once the adapter is told
     * its data changed.
     */
    public GoodsItemAdaptor(
			Context context, int view_layout_id, ArrayList<GoodsItem> info_list) {
		m_context = context;
		m_inflater = LayoutInflater.from(context);
		m_info_list = info_list;
		m_view_layout_id = view_layout_id;
    }
    
    public int getCount() {
        // A null list counts as zero rows.
        if(m_info_list == null) return 0;
        return m_info_list.size();
    }
    
    public GoodsItem getItem(int position) {
        if(m_info_list == null) return null;
        return m_info_list.get(position);
    }
    
    public long getItemId(int position) {
        // The id is just the position, so an id moves with its row when the list changes.
        return position;
    }
    
    protected void finalize() throws Throwable {
    	super.finalize();
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        if(listItem == null) {
        	m_viewHolder = new ViewHolder();
        	listItem = m_inflater.inflate(m_view_layout_id, null);
        	m_viewHolder.goods_name = (TextView)listItem.findViewById(R.id.goods_name_text);
        	m_viewHolder.buy_price = (TextView)listItem.findViewById(R.id.goods_price_text);
        	m_viewHolder.goods_num = (TextView)listItem.findViewById(R.id.goods_num);

        	m_viewHolder.expect_price = (TextView)listItem.findViewById(R.id.goods_expect_price_text);
        	m_viewHolder.difference_price = (TextView)listItem.findViewById(R.id.difference_price_text);
        	// The tag lets a recycled row skip the five findViewById lookups; the background
        	// layout, icon and button below are still looked up on each bind.
        	listItem.setTag(m_viewHolder);
        }
        else {
            m_viewHolder = (ViewHolder)listItem.getTag();
        }    
        
        bg_layer = (LinearLayout)listItem.findViewById(R.id.background_layout);
        GoodsItem info = getItem(position);
        double price = info.GetTotal();
        m_viewHolder.goods_name.setText(info.m_goods_name);
        m_viewHolder.buy_price.setText(cur_numfmt.format(price));
        
        // Quantity display
        if(info.m_num <= 1){
        	m_viewHolder.goods_num.setText(""); 
        }
        else {
        	// Case: need to display buying price * quantity.
        	if(info.m_buy_price > 0) {
        		String text = "(" + cur_numfmt.format(info.m_buy_price) + " x" + info.m_num + ")";
        		m_viewHolder.goods_num.setText(text);	
        	}
        	// Case: no buying price, only the quantity.
        	else {	
        		String text = "(x" + info.m_num + ")";
        		m_viewHolder.goods_num.setText(text);
        	}
        }

        if(price > 0) {
        	ImageView add_to_cart_icon = (ImageView) listItem.findViewById(R.id.in_cart_icon_id);
        	add_to_cart_icon.setImageResource(R.drawable.price_icon);
        	bg_layer.setBackgroundResource(R.color.lowbar_bg);
        }
        else {
        	// An item with no total but the forced-bought flag gets the same icon and background
        	// as one with a price.
        	if(info.m_forced_bought == true) {
        		ImageView add_to_cart_icon = (ImageView) listItem.findViewById(R.id.in_cart_icon_id);
        		add_to_cart_icon.setImageResource(R.drawable.price_icon);
        		bg_layer.setBackgroundResource(R.color.lowbar_bg);
        	}
        	else {
	        	ImageView add_to_cart_icon = (ImageView) listItem.findViewById(R.id.in_cart_icon_id);
	        	add_to_cart_icon.setImageResource(R.drawable.buy_card_icon);
	        	bg_layer.setBackgroundResource(R.color.white_bg);
        	}
        }
        
        Button btn = (Button)listItem.findViewById(R.id.edit_btn);
        // The key travels on the button's tag and is read back at click time; each bind replaces
        // the listener.
        btn.setTag(info.m_preference_key);
        btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainTopActivity.sEditGoods(v.getTag().toString());
			}
        });
        // A focusable button inside a ListView row stops the row from getting item clicks, so
        // focus is turned off here.
        btn.setFocusable(false);
        
        return listItem;
    }

    class ViewHolder {
    	public TextView goods_name = null;
    	public TextView goods_num = null;
    	public TextView buy_price = null;
    	public TextView expect_price = null;
    	public TextView difference_price = null;
    }
}
