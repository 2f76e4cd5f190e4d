/*
 * Stores goods entries as delimited strings in a private preferences file and rebuilds them into
 * goods_item_list with running totals. Each entry packs name, buy price, expected price and
 * quantity with '⌂' between fields, and StringToGoodsItem splits it back. loadAllGoods must run
 * before getGoodsString, deleteAll, or deleteGoods with a null context, since those use the
 * context it stores. Writes go straight to preferences and change neither goods_item_list nor the
 * totals.
 */
package com.bratatia.shoppinghelper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class ShoppingData {
    static final String PREF_GOODS = "SHOP_";
    static final String PREF_THEME = "THEME_";
    static final String GOODS_PRE_KEY = "goods_";
    final static String THEME_KEY = "theme_";
    private static Context m_context;
    public static ArrayList<GoodsItem> goods_item_list;
    /**
     * Sum of buy price times quantity over all loaded entries; recomputed only by loadAllGoods.
     */
    public static double total_current_price;
    public static double total_expect_price;

    /**
     * Matches on the preference key, not the name, so entries with the same name stay distinct;
     * key must be non-null.
     */
    public static GoodsItem searchGoodsByKey(String key) {
        if ((goods_item_list == null) || (goods_item_list.size() <= 0)) {
            return null;
        }
        for (int pos = 0; pos < goods_item_list.size(); pos++) {
            GoodsItem data = goods_item_list.get(pos);
            if (key.equals(data.m_preference_key)) {
                return data;
            }
        }
        return null;
    }

    public static boolean saveGoods(Context context, String key, String goods_name, double buy_price,
                                    double expect_price, int num) {
        SharedPreferences pref = context.getSharedPreferences(PREF_GOODS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        return saveGoods(edit, key, goods_name, buy_price, expect_price, num);
    }

    static boolean saveGoods(Context context,
                             String goods_name, double buy_price, double expect_price, int num) {
        SharedPreferences pref = context.getSharedPreferences(PREF_GOODS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        return saveGoods(edit, null, goods_name, buy_price, expect_price, num);
    }

    /**
     * For example Milk, 2.5, 3.0, 2 is stored as Milk⌂2.5⌂3.0⌂2. A null key becomes goods_ plus
     * the current milliseconds, so two calls in the same millisecond share a key and the later one
     * overwrites. Returns true whatever commit reports.
     */
    static boolean saveGoods(SharedPreferences.Editor edit, String key,
                             String goods_name, double buy_price, double expect_price, int num) {
        String save_str = goods_name + '⌂' + buy_price + '⌂' + expect_price + '⌂' + num;
        if (key == null) {
            key = GOODS_PRE_KEY + System.currentTimeMillis();
        }
        edit.putString(key, save_str);
        edit.commit();
        return true;
    }

    static void StringToGoodsItem(GoodsItem goods_item, String total_str) {
        // Names must not contain the separator, or every later field shifts.
        String[] splits = total_str.split("⌂");
        goods_item.m_goods_name = splits[0];
        goods_item.m_buy_price = Double.parseDouble(splits[1]);
        goods_item.m_expect_price = Double.parseDouble(splits[2]);
        // older entries have no quantity field
        if (splits.length > 3)
        {
            goods_item.m_num = Integer.parseInt(splits[3]);
        } else {
            // A three-field entry counts as quantity 1, so its prices count once in the totals.
            goods_item.m_num = 1;
        }
    }

    public static int loadAllGoods(Context context) {
        total_current_price = 0;
        total_expect_price = 0;
        m_context = context;
        SharedPreferences prefs = m_context.getSharedPreferences(PREF_GOODS, Context.MODE_PRIVATE);
        goods_item_list = new ArrayList<GoodsItem>();
        Map<String, ?> keys_map = prefs.getAll();
        // TreeMap orders entries by key text; with goods_ plus equal-length millisecond stamps
        // this matches save order.
        TreeMap<String, Object> sorted_map = new TreeMap<String, Object>(keys_map);

        Set<Entry<String, Object>> set = sorted_map.entrySet();
        Iterator<Entry<String, Object>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Entry<String, Object> entry = iterator.next();
            GoodsItem goods_item = new GoodsItem();
            goods_item.m_preference_key = entry.getKey();
            String total_str = entry.getValue().toString();
            StringToGoodsItem(goods_item, total_str);
            // Example: buy price 2.5 with quantity 2 adds 5.0 here.
            total_current_price += goods_item.m_buy_price * goods_item.m_num;
            total_expect_price += goods_item.m_expect_price * goods_item.m_num;
            goods_item_list.add(goods_item);
        }
        return goods_item_list.size();
    }

    public static String getGoodsString(String key) {
        SharedPreferences prefs = m_context.getSharedPreferences(PREF_GOODS, Context.MODE_PRIVATE);
        // A missing key yields an empty string.
        String goods_str = prefs.getString(key, "");
        return goods_str;
    }

    public static void deleteGoods(Context context, String key) {
        SharedPreferences pref;
        // A null context falls back to the one stored by loadAllGoods.
        if (context == null) {
            pref = m_context.getSharedPreferences(PREF_GOODS, Context.MODE_PRIVATE);
        } else {
            pref = context.getSharedPreferences(PREF_GOODS, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(key);
        edit.commit();
    }

    public static void deleteAll() {
        SharedPreferences pref = m_context.getSharedPreferences(PREF_GOODS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.clear();
        edit.commit();
    }

}
