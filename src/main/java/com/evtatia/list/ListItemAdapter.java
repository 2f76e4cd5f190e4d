/*
 * Adapts a list of ListItemInst rows to a list view. The count and items come from the list handed
 * to the constructor. layout_id is inflated for each new row, and each row is handed to the
 * get_view callback to bind. The callback gets a null holder for a new row and the view's tag for
 * a recycled one. Because the holder it returns is not kept here, it has to store the holder with
 * setTag to get it back on reuse.
 */
package com.evtatia.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Inflates the given row layout for each ListItemInst and lets get_view fill it.
 */
public class ListItemAdapter extends BaseAdapter {

    public interface GET_VIEW {
        ListItemViewHolder getView_func(int position, View convertView, ListItemViewHolder view_holder, ViewGroup parent);
    }

    public GET_VIEW get_view = null;

    private LayoutInflater inflater = null;
    private int layout_id = 0;
    private ArrayList<ListItemInst> data_list = null;

    public ListItemAdapter(Context context, int layout_id, ArrayList<ListItemInst> data_list) {
        this.inflater = LayoutInflater.from(context);
        this.layout_id = layout_id;
        this.data_list = data_list;
    }

    public int getCount() {
        // A null list counts as empty. getItem on a null list would still throw, so callers ask
        // only for positions below this count.
        if (data_list == null) return 0;
        return data_list.size();
    }

    public ListItemInst getItem(int position) {
        return data_list.get(position);
    }

    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot, not the item, when the list is
        // reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemViewHolder view_holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layout_id, parent, false);
        } else {
            view_holder = (ListItemViewHolder) convertView.getTag();
        }

        if (get_view != null) {
            get_view.getView_func(position, convertView, view_holder, parent);
        }
        return convertView;
    }
}
