/*
 * Shows a full-screen, untitled dialog that holds a top bar and a ButtonItemList. startDlg stores
 * the Topbar and the callback in static fields, then builds and shows the dialog. The caller then
 * fills list_data and calls createItemList, which wires the top-bar buttons to onClick, hands them
 * to the Topbar and builds the list so that row and button taps reach the same static callback.
 * Because callback and base_pop are static, each startDlg call replaces them for every open
 * instance.
 */
package com.evtatia.list.type.button;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtatia.R;
import com.evtatia.list.ListItemInst;
import com.evtatia.list.Topbar;

import java.util.ArrayList;

public class ListItemButtonTypePopDlg extends Dialog implements View.OnClickListener {

    /**
     * private
     */
    private static Activity activity = null;

    /**
     * public
     */
    public static Topbar base_pop = null;
    public static CALLBACK callback = null;

    public ArrayList<ListItemInst> list_data = null;
    public ListView list_view = null;
    public ButtonItemList nlist = null;

    public int dlg_background_drawable = 0;
    public int dlg_background_color = Color.WHITE;


    public interface CALLBACK {

        /**
         * backBtn and subBtn come from the two top-bar buttons, OnCancel from the dialog being
         * cancelled, and clickedButton and clickItem from the list.
         */
        public void backBtn();
        public void subBtn();
        public void OnCancel();
        public void clickedButton(int index);
        public void clickItem(int index);

    }

    /**
     * base_pop must be set before construction, since its theme and cur_type are read here;
     * startDlg sets it first.
     */
    public ListItemButtonTypePopDlg(Activity in_activity, final Context context) {

        super (context, base_pop.theme);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Topbar.Type.Normal picks the plain list layout; any other type picks the image variant.
        if (base_pop.cur_type == Topbar.Type.Normal) {
            setContentView(R.layout.jlib_list_pop_dlg);
        } else {
            setContentView(R.layout.jlib_list_img_pop_dlg);
        }

        list_data = new ArrayList<ListItemInst>();
        nlist = new ButtonItemList();
        activity = in_activity;
    }

    /**
     * Click
     */

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.jlib_list_popup_dlg_top_bar_btn_00_id) {
            if (callback != null) {
                callback.backBtn();
            }

        } else if (v.getId() == R.id.jlib_list_popup_dlg_top_bar_btn_01_id) {

            if (callback != null) {
                callback.subBtn();
            }
        }
    }

    /**
     * Start Dialog
     */

    public static ListItemButtonTypePopDlg startDlg(Activity activity, final Context context,
                                              Topbar base_pop, CALLBACK in_callback) {

        ListItemButtonTypePopDlg.base_pop = base_pop;
        final ListItemButtonTypePopDlg this_dlg = new ListItemButtonTypePopDlg(activity, context);

        callback = in_callback;

        this_dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (callback != null) {
                    callback.OnCancel();
                }
            }
        });
        // Touches outside the dialog no longer cancel it; a cancel by other means still reaches
        // callback.OnCancel.
        this_dlg.setCanceledOnTouchOutside(false);
        this_dlg.show();
        return this_dlg;
    }

    /**
     * - Create ListItem
     */

    public void createItemList(ListItemButtonTypePopDlg dlg) {

        final LinearLayout ll = (LinearLayout) findViewById(R.id.jlib_list_popup_dlg_id);

        // 0 means no drawable, so dlg_background_color is used.
        if (dlg_background_drawable == 0) {
            ll.setBackgroundColor(dlg_background_color);
        }
        else {
            ll.setBackgroundResource(dlg_background_drawable);
        }

        final Button back_btn = (Button) findViewById(R.id.jlib_list_popup_dlg_top_bar_btn_00_id);
        // Each top-bar view is wired only when the inflated layout contains it.
        if (back_btn != null) {
            back_btn.setOnClickListener(this);
            base_pop.SetButton(back_btn);
        }

        final Button sub_btn = (Button) findViewById(R.id.jlib_list_popup_dlg_top_bar_btn_01_id);
        if (sub_btn != null) {
            sub_btn.setOnClickListener(this);
            base_pop.SetSubButton(sub_btn);
        }

        final TextView title_text_view = (TextView) findViewById(R.id.jlib_list_popup_dlg_top_bar_text);
        if (title_text_view != null) {
            base_pop.SetTitleTextView(title_text_view);
        }

        base_pop.Update();

        // list_data is handed to the list here, so it should already hold its items.
        nlist.setDataListItem(list_data);
        list_view = (ListView) findViewById(R.id.jlib_list_popup_dlg_view);
        // Passing in the found ListView means createListView uses it directly instead of looking
        // it up again.
        nlist.setListView(list_view);

        list_view = nlist.createListView(activity, R.id.jlib_list_popup_dlg_view);

        // Assigned after createListView, which works because the list's listeners read
        // nlist.callback only when a tap happens.
        nlist.callback = new ButtonItemList.CALLBACK() {

            @Override
            public void onClick(int index) {

                if (callback != null) {
                    callback.clickItem(index);
                }
            }

            @Override
            public void onButton(int index) {

                if (callback != null) {
                    callback.clickedButton(index);
                }
            }
        };
    }

}//ListItemButtonTypePopDlg
