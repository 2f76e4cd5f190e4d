/*
 * Shared helpers for the shopping tests. start resets ShoppingDataJson's static state and launches
 * MainTopActivity with its AsyncTask loading held on a paused executor. It then runs that work on
 * a separate thread and drains the UI queue. The other helpers seed preferences in the format
 * ShoppingDataJson reads, click views and return the newest dialog, and read texts, laid-out rows
 * and item names. Preferences must be seeded before start, since loading reads them then.
 */
package com.bratatia.shoppinghelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts MainTopActivity as a fresh process would, lets its loading task finish, and works its
 * screens as a user does.
 */
class ShopTestSupport {

    static MainTopActivity start() {
        // These statics outlive the activity inside one test JVM. They are reset so that each
        // start shows only what the preferences hold, in the default entry order.
        ShoppingDataJson._cur_fullgoods_item = null;
        ShoppingDataJson.goods_item_list = new ArrayList<GoodsItem>();
        ShoppingDataJson.cur_sort_type = ShoppingDataJson.SortType.Key;
        // The screen shows first; then the loading task runs on a worker thread, as on a device.
        final PausedExecutorService executor = new PausedExecutorService();
        // AsyncTask work now queues on this executor instead of running. setup therefore returns
        // with the screen built but the goods not yet loaded.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        MainTopActivity activity = Robolectric.buildActivity(MainTopActivity.class).setup().get();
        idle();
        // The queued task runs on its own thread, so its background step runs off the main looper.
        // join waits for it, and the idle that follows delivers whatever it posted back to the UI
        // thread.
        Thread worker = new Thread(new Runnable() {
            public void run() {
                executor.runAll();
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
        return activity;
    }

    /** Runs what is posted to the UI thread; each call moves the clock on, so new keys differ. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores goods as the current list, in the preferences that ShoppingDataJson reads. */
    static void storeCurrentList(String... goods_json) {
        // The current-list pointer names fullgoods_1, whose JSON points at the SHOP_1 store. Goods
        // keys there are numbered goods_1, goods_2 and so on, in argument order.
        context().getSharedPreferences("SHOPFGS_CUR_", 0).edit().putString("cur_fgs_", "fullgoods_1").commit();
        context().getSharedPreferences("SHOPFGS_", 0).edit()
                .putString("fullgoods_1", "[{\"pref_gs\":\"SHOP_1\",\"cti\":1}]").commit();
        for (int i = 0; i < goods_json.length; i++) {
            context().getSharedPreferences("SHOP_1", 0).edit().putString("goods_" + (i + 1), goods_json[i]).commit();
        }
    }

    static String goods(String name, double price, int num) {
        // For example, goods("Milk", 2.5, 2) gives [{"nam":"Milk","pri":2.5,"num":2}]. The double
        // goes through Java string conversion, so a price of 0 is written as 0.0.
        return "[{\"nam\":\"" + name + "\",\"pri\":" + price + ",\"num\":" + num + "}]";
    }

    static Dialog click(View view) {
        view.performClick();
        idle();
        // Returns the newest dialog shown so far. If the click opened none, this is an older
        // dialog or null.
        return ShadowDialog.getLatestDialog();
    }

    static Dialog click(MainTopActivity activity, int id) {
        return click(activity.findViewById(id));
    }

    static Dialog click(Dialog dialog, int id) {
        return click(dialog.findViewById(id));
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static void addGoods(MainTopActivity activity, String name) {
        Dialog dialog = click(activity, R.id.add_goods_btn);
        type(dialog, R.id.good_name_edit, name);
        click(dialog, R.id.confirm_btn);
    }

    static ListView goodsList(MainTopActivity activity) {
        return (ListView) activity.findViewById(R.id.goods_list_view);
    }

    /** The row views of a list, laid out as they show. */
    static View row(ListView list, int position) {
        // Measuring and laying out at a fixed 320 by 2000 px makes the ListView create its child
        // views. getChildAt counts from the first visible row, so it matches the list position
        // only while every row fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list.getChildAt(position);
    }

    static View row(MainTopActivity activity, int position) {
        return row(goodsList(activity), position);
    }

    static List<String> names(MainTopActivity activity) {
        List<String> names = new ArrayList<String>();
        ListAdapter adapter = goodsList(activity).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The cast holds only for the main goods list, whose adapter yields GoodsItem rows.
            names.add(((GoodsItem) adapter.getItem(i)).m_goods_name);
        }
        return names;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String total(MainTopActivity activity) {
        return text(activity.getWindow().getDecorView(), R.id.total_price_text);
    }
}
