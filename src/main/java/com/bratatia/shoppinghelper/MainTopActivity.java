/*
 * Runs the main shopping-list screen. It wires the buttons and the list, loads saved goods on a
 * background task, and keeps the list and the total-price bar in step with the shared goods list
 * held by ShoppingDataJson. Each action opens a dialog whose callback refreshes the top bar and
 * the list, and most callbacks then dismiss the dialog and drop its reference. The static
 * m_activity and m_static_cls point at the most recently created instance, so the loader and the
 * static sEditGoods and sDeleteGoods entry points act through it. Loading must create the adapter
 * before updateListView has any effect.
 */
package com.bratatia.shoppinghelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MainTopActivity extends AppCompatActivity
{
    public static boolean load_ads = false;

    public static boolean m_ad_test = true;
    public static String m_ad_test_device_hash = null;

    /**
     * Localized label placed before the total in updateTopbar; getLocalString fills it during
     * onCreate, so it is empty before that.
     */
    public static String total_price_str = "";

    /**
     * Set in onCreate to the newest instance. The loader and the progress bar calls read these,
     * and the static sEditGoods and sDeleteGoods forward to m_static_cls, so they act on whichever
     * activity was created last.
     */
    public static Activity m_activity;
    private static MainTopActivity m_static_cls;
    private boolean view_create_flag = false;       // flag for the ListView is created completed

    // ListView
    private ListView m_list_view = null;
    /**
     * After loadData this is the same list object as ShoppingDataJson.goods_item_list, so the
     * adapter shows changes made there once notifyDataSetChanged is called.
     */
    private ArrayList<GoodsItem> m_data = null;
    private GoodsItemAdaptor m_goodsitem_adaptor = null;

    // Number format with locale currency
    NumberFormat cur_numfmt = NumberFormat.getCurrencyInstance();

    // Buttons
    Button delete_all_btn = null;
    Button show_list_btn = null;

    // Dialogs
    NewGoodsDlg new_dlg = null;
    /**
     * Like new_dlg, this and the following fields hold the open dialog so its callback and
     * onActivityResult can reach it; callbacks that dismiss a dialog set its field back to null.
     */
    InsertGoodsDlg insert_dlg = null;
    DeleteGoodsDlg delete_dlg = null;
    DeleteAllGoodsDlg deleteAll_dlg = null;
    SortAllGoodsDlg sortAll_dlg = null;
    ListOnDBDlg listonDB_dlg = null;

    /**
     * Reads the label from the app resources, so it runs from onCreate once the activity exists.
     */
    void getLocalString()
    {
        total_price_str = getResources().getString(R.string.total_price_str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        view_create_flag = false;
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.blue_main_top_activity_layout);

        // Both statics are set before the loader starts, because onPreExecute and loadData read
        // them.
        m_activity = this;
        m_static_cls = this;

        getLocalString();

        // ListView
        m_list_view = (ListView)findViewById(R.id.goods_list_view);
        m_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position i indexes ShoppingDataJson.goods_item_list, the list the adapter was
                // built from, so the tapped row maps to its item and the tap toggles that item's
                // forced-bought state.
                GoodsItem g_item = ShoppingDataJson.goods_item_list.get(i);
                if ( g_item != null )
                {
                    ToggleForceBoughtGoods(g_item.m_preference_key);
                }
            }
        });

        delete_all_btn = (Button)findViewById(R.id.delete_all_btn);
        delete_all_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DeleteAllGoodsDlg();
            }
        });

        show_list_btn = (Button)findViewById(R.id.show_list_btn);
        show_list_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showListOnDBDlg();
            }
        });

        Button add_goods = (Button)findViewById(R.id.add_goods_btn);
        add_goods.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NewGoods();
            }
        });

        Button more_games_btn = (Button)findViewById(R.id.more_games_btn);
        more_games_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                moreGamesBtn();
            }
        });

        // The button with id setting_btn opens the sort dialog, not a settings screen.
        Button setting_btn = (Button)findViewById(R.id.setting_btn);
        setting_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SortAllGoodsDlg();
            }
        });

        // Loading starts last, after every listener is wired; the adapter is attached only when
        // loadData has run.
        new AsyncLoadingDB().execute(null, null, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        ShopUtil.log("======nWindowFocusChanged============");

        // The status bar is coloured once per activity, whether by a real focus event or by the
        // loader posting one.
        if ( !view_create_flag )
        {
            view_create_flag = true;
            colorStatusBar();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // speech to text
        ShopUtil.log("onActivityResult : "+requestCode + ", " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode)
        {
            case NewGoodsDlg.RESULT_SPEECH:
            {
                if ((resultCode == RESULT_OK)&&(data != null))
                {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first recognition result is used, which the recognizer ranks as the
                    // most likely.
                    new_dlg.SetGoodsName(text.get(0));
                }
                break;
            }
            // Results for InsertGoodsDlg.RESULT_SPEECH fill the edit dialog's name field, so this
            // code must differ from NewGoodsDlg.RESULT_SPEECH.
            case InsertGoodsDlg.RESULT_SPEECH:
            {
                if ((resultCode == RESULT_OK)&&(data != null))
                {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    insert_dlg.SetGoodsName(text.get(0));
                }
                break;
            }
        }
    }

    void moreGamesBtn()
    {
        // Opens Def.our_app_url in whatever app handles ACTION_VIEW for that address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Def.our_app_url)));
    }

    void loadData()
    {
        // load
        ShoppingDataJson.LoadCurWork(m_static_cls);

        // A positive count means old-format data exists. It is converted into the JSON list and
        // then deleted, so the conversion runs only while old data remains.
        int load_old = ShoppingData.loadAllGoods(m_static_cls);
        if ( load_old > 0 )
        {
            ShoppingDataJson.ConvertOldToNew(ShoppingData.goods_item_list);
            ShoppingData.deleteAll();
        }

        // These loads run on the loader's worker thread, because doInBackground calls loadData.
        ShoppingDB.loadAllGoods(m_activity, m_static_cls);
        m_data = ShoppingDataJson.goods_item_list;

        // create a new adapter
        m_goodsitem_adaptor = new GoodsItemAdaptor(this, R.layout.blue_goods_list_item_layout, m_data);

        // loadData runs on the loading task's background thread, so the views are set on the UI thread.
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                m_list_view.setAdapter(m_goodsitem_adaptor); // set the view adapter
                updateTopbar();
            }
        });
    }

    void updateListView(final boolean jump_to_last)
    {
        // Does nothing until loadData has created the adapter, so refreshes requested during
        // loading are dropped.
        if ( m_goodsitem_adaptor == null )
            return;

        // do it in UI thread
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                m_goodsitem_adaptor.notifyDataSetChanged();
                ShopUtil.log("[INFO] updateListView> Do!!!!!!!!!!!!!! " + m_goodsitem_adaptor.getCount());

                // Scrolls to the last row only under Key sort; for example, with 5 rows it selects
                // position 4. Under other sort types the scroll position is kept.
                if ( jump_to_last && ShoppingDataJson.cur_sort_type == ShoppingDataJson.SortType.Key )
                {
                    m_list_view.setSelection(m_goodsitem_adaptor.getCount() - 1);
                }
            }
        });
    }

    /**
     * Touches a view, so it must run on the UI thread; its callers are the runOnUiThread block in
     * loadData, the item tap and the dialog callbacks.
     */
    void updateTopbar()
    {
        // update total price
        String txt = total_price_str + "  " + cur_numfmt.format(ShoppingDataJson.GetTotalPrice());
        TextView total_text = (TextView)findViewById(R.id.total_price_text);
        total_text.setText(txt);
    }

    void NewGoods()
    {
        // A new dialog is made for each tap. OnConfirm uses close so the keyboard is hidden too,
        // then refreshes and jumps to the last row.
        new_dlg = new NewGoodsDlg(this, this);
        new_dlg.callback = new NewGoodsDlg.CALLBACK(){
            @Override
            public void OnConfirm() {
                new_dlg.close();
                new_dlg = null;
                updateTopbar();
                updateListView(true);
            }
        };
        new_dlg.setCanceledOnTouchOutside(false);
        new_dlg.show();
    }

    void ToggleForceBoughtGoods( final String preference_key )
    {
        // The views are refreshed only when toggleForcedBought reports a change.
        if ( ShoppingDataJson.toggleForcedBought(preference_key) )
        {
            updateTopbar();
            updateListView(false);
        }
    }

    void EditGoods(final String preference_key)
    {
        insert_dlg = new InsertGoodsDlg(this, this, preference_key);
        insert_dlg.callback = new InsertGoodsDlg.CALLBACK(){
            // OnDelete refreshes the views but leaves the edit dialog open, unlike OnChange, which
            // dismisses it first.
            @Override
            public void OnDelete() {
                updateTopbar();
                updateListView(false);
            }

            @Override
            public void OnChange() {
                insert_dlg.dismiss();
                insert_dlg = null;

                updateTopbar();
                updateListView(false);
            }
        };
        insert_dlg.setCanceledOnTouchOutside(false);
        insert_dlg.show();
    }

    /**
     * Static entry point that forwards to the instance in m_static_cls, so onCreate must have run
     * first.
     */
    public static void sEditGoods(final String preference_key)
    {
        m_static_cls.EditGoods(preference_key);
    }

    void DeleteGoods(final String preference_key)
    {
        delete_dlg = new DeleteGoodsDlg(this, this, preference_key);
        delete_dlg.callback = new DeleteGoodsDlg.CALLBACK(){
            @Override
            public void OnConfirm() {
                ShopUtil.log("DeleteGoods>>>>>>>>>>>>>>>>OnConfirm");

                // The views are refreshed before the dialog is dismissed and its field cleared.
                updateTopbar();
                updateListView(false);
                delete_dlg.dismiss();
                delete_dlg = null;
            }
        };
        delete_dlg.setCanceledOnTouchOutside(false);
        delete_dlg.show();
    }

    public static void sDeleteGoods(final String preference_key)
    {
        m_static_cls.DeleteGoods(preference_key);
    }

    void DeleteAllGoodsDlg()
    {
        deleteAll_dlg = new DeleteAllGoodsDlg(this, this);
        deleteAll_dlg.callback = new DeleteAllGoodsDlg.CALLBACK(){
            @Override
            public void OnOK() {
                ShopUtil.log("DeleteAllGoodsDlg>>>>>>>>>>>>>>>>OnOK");
                updateTopbar();
                updateListView(false);
                deleteAll_dlg.dismiss();
                deleteAll_dlg = null;
            }
        };
        deleteAll_dlg.setCanceledOnTouchOutside(false);
        deleteAll_dlg.show();
    }

    void SortAllGoodsDlg()
    {
        sortAll_dlg = new SortAllGoodsDlg(this, this);
        // OnOK refreshes without jumping to the last row, then dismisses the sort dialog.
        sortAll_dlg.callback = new SortAllGoodsDlg.CALLBACK(){
            @Override
            public void OnOK() {
                updateTopbar();
                updateListView(false);
                sortAll_dlg.dismiss();
                sortAll_dlg = null;
            }
        };
        sortAll_dlg.setCanceledOnTouchOutside(false);
        sortAll_dlg.show();
    }

    void showListOnDBDlg()
    {
        listonDB_dlg = new ListOnDBDlg(this, this);
        // OnAddGoods refreshes with a jump to the last row and dismisses the dialog. OnClose only
        // updates the total and does not dismiss the dialog here.
        listonDB_dlg.callback = new ListOnDBDlg.CALLBACK() {
            @Override
            public void OnAddGoods() {
                updateTopbar();
                updateListView(true);
                listonDB_dlg.dismiss();
                listonDB_dlg = null;
            }

            @Override
            public void OnClose() {
                updateTopbar();
            }
        };
        listonDB_dlg.setCanceledOnTouchOutside(false);
        listonDB_dlg.show();
    }

    /**
     * Shows a progress bar on the UI thread, runs loadData on a worker thread, and hides the bar
     * when the work ends or is cancelled.
     */
    private class AsyncLoadingDB extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            Utility.showProgBar(m_activity, m_static_cls, "", m_static_cls.getString(R.string.wait_for_db_loading));
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            super.onPostExecute(file_url);

            // onPostExecute runs on the UI thread after doInBackground returns.
            Utility.hiddenProgBar(m_activity);
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
            Utility.hiddenProgBar(m_activity);
        }

        @Override
        protected String doInBackground(String... params)
        {
            ShopUtil.log("[INFO]start doInBackground------------------------");

            loadData();

            // This re-posts a focus change so colorStatusBar also runs if no real focus event
            // arrives after loading.
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    onWindowFocusChanged(true);
                }
            });

            ShopUtil.log("[INFO]finished doInBackground----------------------");

            return null;
        }
    }

    /**
     * Returns the lowercase hex MD5 of the bytes of s in the platform default charset, 32
     * characters for the 16-byte digest. If MD5 is unavailable it returns an empty string.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps a negative byte into 0 to 255, so byte -1 gives ff. The
                // loop pads single digits, so 0x0A becomes 0a.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Returns 0 when the theme has no actionBarSize; otherwise the complex dimension is
        // converted to pixels for the current display.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize,
                tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the system status_bar_height dimension by name. An id of 0 means it was not
        // found, and the result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0)
            result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public void setStatusBarColor(View statusBar,int color){
        // Makes the status bar translucent so content can draw beneath it. The given view is then
        // sized to the status bar height and filled with the color.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        //set the color of statusBar
        statusBar.setBackgroundColor(color);
    }

    private void colorStatusBar()
    {
        ShopUtil.log("[INFO]a Build.VERSION.SDK_INT > " + Build.VERSION.SDK_INT);
        Window window = getWindow();

        {
            // Window.setStatusBarColor takes effect only while the window draws system bar
            // backgrounds and the status bar is not translucent, so both flags are set first.
            // Clearing the translucent flag also undoes what setStatusBarColor(View, int) sets.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Def.TOPMENU_STATUS_BAR_COLOR);
        }
    }
}
