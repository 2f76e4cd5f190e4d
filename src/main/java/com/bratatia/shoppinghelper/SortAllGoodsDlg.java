/*
 * Dialog for choosing how the shopping goods are ordered. It pre-checks the radio button for
 * ShoppingDataJson.cur_sort_type, then on each change calls Sort with in_force false, which saves
 * and applies a new type, and calls the static callback only when the order actually changed.
 * Cancel and the back key dismiss it.
 */
package com.bratatia.shoppinghelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SortAllGoodsDlg extends Dialog implements android.view.View.OnClickListener {
    Context context;
    Activity activity;

    public SortAllGoodsDlg(Activity in_activity, Context in_context) {
        super(in_context);
        activity = in_activity;
        context = in_context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.blue_sorting_layout);

        RadioGroup main_layout = (RadioGroup)findViewById(R.id.group_sort);
        // Checking happens before the listener is attached, so the initial selection triggers no
        // Sort.
        switch (ShoppingDataJson.cur_sort_type) {
            case Key:
                RadioButton bt_write = (RadioButton)main_layout.findViewById(R.id.sort_write_action2);
                bt_write.setChecked(true);
                break;
            case Name:
                RadioButton bt_name = (RadioButton)main_layout.findViewById(R.id.sort_name_action2);
                bt_name.setChecked(true);
                break;
            case Price:
                RadioButton bt_price = (RadioButton)main_layout.findViewById(R.id.sort_price_action2);
                bt_price.setChecked(true);
                break;
        }

        main_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.sort_write_action2) {
                    if (ShoppingDataJson.Sort(ShoppingDataJson.SortType.Key, false)) {
                        if (callback != null)
                            callback.OnOK();
                    }
                } else if (checkedId == R.id.sort_name_action2) {
                    if (ShoppingDataJson.Sort(ShoppingDataJson.SortType.Name, false)) {
                        if (callback != null)
                            callback.OnOK();
                    }
                } else if (checkedId == R.id.sort_price_action2) {
                    if (ShoppingDataJson.Sort(ShoppingDataJson.SortType.Price, false)) {
                        if (callback != null)
                            callback.OnOK();
                    }
                }
            }
        });

        Button cancel_button = (Button)findViewById(R.id.cancel_action);
        cancel_button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    void close() {
        dismiss();
    };

    //back button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {

            // Back is consumed here so it closes the dialog through close(); other keys return
            // false.
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
    }

    public interface CALLBACK {
        void OnOK();
    }
    /**
     * Static, so one callback serves every instance of the dialog and stays set until replaced;
     * null means no notification.
     */
    public static CALLBACK callback;

}
