/*
 * Builds a ListView whose rows each carry a button, styled from the public color, gravity and
 * drawable fields. createListView creates the ListItemAdapter over the data list and installs
 * setView's row binder, which colors each row, labels its button and tags the button with its row
 * index. Row taps reach callback.onClick and button taps reach callback.onButton. Set the data
 * list, and optionally the ListView, before calling createListView.
 */
package com.evtatia.list.type.button;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtatia.R;
import com.evtatia.list.ListItemAdapter;
import com.evtatia.list.ListItemInst;
import com.evtatia.list.ListItemViewHolder;

import java.util.ArrayList;

/**
 * List item with a button
 */
public class ButtonItemList {

    /**
     * private
     */
    private Activity activity = null;
    private ArrayList<ListItemInst> data_list = null;
    private ListItemAdapter adapter = null;
    private ListView list_view = null;

    /**
     * public interface CALLBACK
     */
    public interface CALLBACK {
        /**
         * Receives the row index for a tap on the row itself; onButton receives it for a tap on
         * that row's button.
         */
        void onClick(int index);
        void onButton(int index);
    }

    public int background_color = Color.WHITE;
    public int list_color = Color.GRAY;
    public int divider_color = Color.BLACK;
    public int title_gravity = Gravity.CENTER;

    /**
     * 0 means no drawable, so the button gets btn_color instead.
     */
    public int btn_background_drawable = 0;
    public int btn_color = 0xFFA0A0A0;
    public int btn_text_color = Color.BLACK;
    public int btn_gravity = Gravity.CENTER;
    public int btn_img_id = -1;

    /**
     * Callback
     */

    public CALLBACK callback = null;

    /**
     * An inner class for storing information.
     * Used by ListItemAdapter.
     */

    public class ButtonTypeViewHolder extends ListItemViewHolder {

        public Button button = null;
    }

    public void setDataListItem (ArrayList<ListItemInst> data_list) {
        this.data_list = data_list;
    }

    public void setListView (ListView list_view) {
        this.list_view = list_view;
    }

    /**
     * Needs adapter to exist, which is why createListView calls it right after building the
     * adapter.
     */
    public void setView() {
        adapter.get_view = new ListItemAdapter.GET_VIEW() {
            @Override
            public ListItemViewHolder getView_func(int position, View convertView, ListItemViewHolder view_holder, ViewGroup parent) {

                // A new holder is built and stored as convertView's tag on each call.
                ButtonTypeViewHolder holder = new ButtonTypeViewHolder();
                convertView.setTag(holder);

                convertView.setBackgroundColor(background_color);

                final LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.jlib_list_popup_listitem_id);
                ll.setBackgroundColor(list_color);

                // Every item in the data list must be a ButtonTypeDataInfo, or this cast fails.
                final ButtonTypeDataInfo item_info = (ButtonTypeDataInfo) adapter.getItem(position);

                holder.button = (Button) convertView.findViewById(R.id.jlib_type_title_textview_btn_btn_id);

                if (btn_background_drawable == 0) {
                    holder.button.setBackgroundColor(btn_color);
                }
                else {
                    holder.button.setBackgroundResource(btn_background_drawable);
                }

                holder.button.setTextColor(btn_text_color);

                // With no button_text, the button keeps the text from its layout.
                if (item_info.button_text != null) {
                    holder.button.setText(item_info.button_text);
                }

                // the row index is read back from the tag when the button is clicked
                holder.button.setTag(position);
                holder.button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        if (callback != null) {
                            // Reads the index back from the tag set above, so a button bound at
                            // position 3 reports onButton(3).
                            int index = Integer.parseInt(view.getTag().toString());
                            callback.onButton(index);
                        }
                    }
                });

                // A focusable button inside a row stops the ListView from delivering row clicks,
                // so focus is turned off to keep onItemClick working.
                holder.button.setFocusable(false);

                return holder;
            }
        };
    }


    /**
     * ButtonItemList
     */

    public ButtonItemList() {

    }

    /**
     * Create list item view.
     */
    public ListView createListView (Activity activity, int resource_id) {
        this.activity = activity;

        // A ListView passed to setListView takes precedence; resource_id is only used to look one
        // up when none was set.
        if (list_view == null) {
            list_view = (ListView) activity.findViewById(resource_id);
        }

        ColorDrawable divider = new ColorDrawable(divider_color);
        list_view.setDivider(divider);

        adapter = new ListItemAdapter(activity.getApplicationContext(), R.layout.jlib_type_btn_item_layout, data_list);
        setView();
        list_view.setAdapter(adapter);

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick (AdapterView<?> adapter_view, View view, int index, long l) {

                if (callback != null) {
                    callback.onClick(index);
                }
            }
        });

        return list_view;
    }

}//ButtonItemList
