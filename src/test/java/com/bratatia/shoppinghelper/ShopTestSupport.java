package com.bratatia.shoppinghelper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts MainTopActivity as a fresh process would and lets its loading task finish.
 */
class ShopTestSupport {

    static MainTopActivity start() {
        ShoppingDataJson._cur_fullgoods_item = null;
        ShoppingDataJson.goods_item_list = new ArrayList<GoodsItem>();
        ShoppingDataJson.cur_sort_type = ShoppingDataJson.SortType.Key;
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        MainTopActivity activity = Robolectric.buildActivity(MainTopActivity.class).setup().get();
        executor.runAll();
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
        context().getSharedPreferences("SHOPFGS_CUR_", 0).edit().putString("cur_fgs_", "fullgoods_1").commit();
        context().getSharedPreferences("SHOPFGS_", 0).edit()
                .putString("fullgoods_1", "[{\"pref_gs\":\"SHOP_1\",\"cti\":1}]").commit();
        for (int i = 0; i < goods_json.length; i++) {
            context().getSharedPreferences("SHOP_1", 0).edit().putString("goods_" + (i + 1), goods_json[i]).commit();
        }
    }

    static View row(MainTopActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.goods_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return list.getChildAt(position);
    }

    static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }
}
