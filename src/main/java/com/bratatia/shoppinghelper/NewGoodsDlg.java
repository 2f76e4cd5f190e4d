/*
 * Shows a dialog for adding one goods item by name, typed or spoken. The speech button starts a
 * recognizer through the owning activity, whose onActivityResult passes the text back through
 * SetGoodsName. Confirm checks the name, adds it to ShoppingDataJson, saves that list and
 * ShoppingDB, and only then calls the callback; on success the dialog does not close itself. The
 * keyboard is shown on construction and hidden by close, which the cancel button and Back both
 * use.
 */
package com.bratatia.shoppinghelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

public class NewGoodsDlg extends Dialog implements View.OnClickListener
{
    // Speech to Text
    public static final int RESULT_SPEECH = 1003;

    public interface CALLBACK
    {
        void OnConfirm();
    }

    /**
     * Static, so one callback is shared by every instance, and each assignment replaces the
     * previous one.
     */
    public static CALLBACK callback = null;

    private String goods_preference_key = null;
    private GoodsItem goods_info = null;
    private EditText goods_name_edit = null;

    InputMethodManager imm = null;
    Activity activity;
    Context context;

    public NewGoodsDlg(Activity in_activity, Context context)
    {
        super(context);

        activity = in_activity;
        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.blue_new_goods_layout);

        goods_name_edit = (EditText)findViewById(R.id.good_name_edit);
        // The edit field is found first because the speech button's listener keeps a reference to
        // it.
        SpeachToText((Button)findViewById(R.id.speak_btn0), goods_name_edit);
        Button cancel_action = (Button)findViewById(R.id.cancel_action);
        cancel_action.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                close();
            }
        });

        Button confirm_btn = (Button)findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When add fails the dialog stays open and the callback is not called.
                if ( add() )
                {
                    if ( callback != null )
                        callback.OnConfirm();
                }
            }
        });

        showKeyboard();
    }

    public void SetGoodsName( String goods_name )
    {
        goods_name_edit.setText(goods_name);
    }

    private void SpeachToText( Button btn, final EditText editText)
    {
        // Speech to Text
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The recognizer is asked for the device's default locale and the free-form
                // language model.
                final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toString());
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                try
                {
                    activity.startActivityForResult(intent, RESULT_SPEECH);
                    // The field is cleared only after the launch succeeds; if no recognizer
                    // exists, the exception skips this line and shows a toast instead.
                    editText.setText("");
                }
                catch (ActivityNotFoundException a)
                {
                    Toast t = Toast.makeText(context, context.getResources().getString(R.string.speech_error), Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0,0);
                    t.show();
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
    }

    public void close()
    {
        hideKeyboard();
        dismiss();
    }

    /**
     * Returns false after a toast when the name is empty, or when insertGoods refuses the item; in
     * both cases nothing is saved.
     */
    boolean add()
    {
        String goods_name = goods_name_edit.getText().toString();
        if ( goods_name == null || goods_name.length() <= 0 )
        {
            Toast t = Toast.makeText(context,  context.getResources().getString(R.string.input_goods_msg), Toast.LENGTH_SHORT);
            t.setGravity(Gravity.TOP, 0,0);
            t.show();
            return false;
        }

        if ( ShoppingDataJson.insertGoods(null, goods_name, 0.0, 1) == false )
        {
            return false;
        }

        // The JSON list is saved before the same name, 0.0 and 1 are written to ShoppingDB.
        ShoppingDataJson.saveFullGoodItem();

        // save DB
        ShoppingDB.insertGoods(goods_name, 0.0, 1);

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back goes through close so the keyboard is hidden too. Other keys return false without
        // calling the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }

        return false;
    }

    void showKeyboard()
    {
        goods_name_edit.requestFocus();

        // The manager is kept so hideKeyboard can use it; if none is obtained, hideKeyboard does
        // nothing.
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if ( imm != null )
        {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    void hideKeyboard()
    {
        if ( imm != null )
        {
            imm.hideSoftInputFromWindow(goods_name_edit.getWindowToken(), 0);
        }
    }
}
