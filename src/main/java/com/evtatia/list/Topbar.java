package com.evtatia.list;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

/**
 * Settings of a popup's top bar: its theme, layout type, title and button image. Update puts them
 * onto the views handed over with SetButton, SetSubButton and SetTitleTextView.
 */
public class Topbar {

    public enum Type {
        Normal,
        Image
    }

    public int theme = 0;
    public Type cur_type = Type.Normal;
    public int button_image_id = 0;
    public String title = "";
    public int title_color = Color.BLACK;

    private Button button = null;
    private Button sub_button = null;
    private TextView title_text_view = null;

    public void SetButton(Button button) {
        this.button = button;
    }

    public void SetSubButton(Button sub_button) {
        this.sub_button = sub_button;
    }

    public void SetTitleTextView(TextView title_text_view) {
        this.title_text_view = title_text_view;
    }

    /**
     * A button_image_id of 0 or less keeps the button's own background.
     */
    public void Update() {
        if (title_text_view != null) {
            title_text_view.setText(title);
            title_text_view.setTextColor(title_color);
        }
        if (button != null && button_image_id > 0) {
            button.setBackgroundResource(button_image_id);
        }
    }
}
