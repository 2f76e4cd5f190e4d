/*
 * Keeps an in-memory list of DBGoodsItem records mirrored in a private preferences file, one entry
 * per goods name holding that item's JSON. loadAllGoods must run first: it stores the context and
 * builds goods_list, which the other methods read. Inserts and deletes change the list, then write
 * the change to preferences with a synchronous commit.
 */
package com.bratatia.shoppinghelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class ShoppingDB {
    static final String PREF_DB = "SHOPDB_";
    /**
     * Set by loadAllGoods and reused by every later preferences write.
     */
    static Context context;
    final static String DB_KEY = "db_";
    public static ArrayList<DBGoodsItem> goods_list;

    /**
     * Rebuilds goods_list from scratch in plain String key order via TreeMap, not the Collator
     * order sortByName uses, so letter case can rank differently until the next insert re-sorts.
     * Returns the item count, 0 for an empty file.
     */
    public static int loadAllGoods(Activity ac, Context context) {
        ShoppingDB.context = context;
        SharedPreferences pref = ShoppingDB.context.getSharedPreferences(PREF_DB, Context.MODE_PRIVATE);
        goods_list = new ArrayList<DBGoodsItem>();
        Map<String, ?> keys_map = pref.getAll();
        TreeMap<String, Object> sorted_map = new TreeMap<String, Object>(keys_map);

        Set<Entry<String, Object>> set = sorted_map.entrySet();
        Iterator<Entry<String, Object>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Entry<String, Object> entry = iterator.next();
            DBGoodsItem goods_item = new DBGoodsItem();
            goods_item.m_goods_name = entry.getKey();
            String json_data = entry.getValue().toString();
            goods_item.jsonParse(json_data);
            goods_list.add(goods_item);
        }
        return goods_list.size();
    }

    public static boolean deleteAll() {
        // Nothing is cleared from preferences when the list is null or empty; the call returns
        // false.
        if ((goods_list == null) || (goods_list.size() <= 0)) {
            return false;
        }
        goods_list.clear();

        SharedPreferences pref = ShoppingDB.context.getSharedPreferences(PREF_DB, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.clear();
        return edit.commit();
    }

    public static boolean deleteGoods(String goods_name) {
        int index = searchIdxGoodsByName(goods_name);
        // A name absent from the list leaves preferences untouched and returns false.
        if (index < 0) {
            ShopUtil.logError("[FATAL ERROR] deleteGoods: where is data? " + goods_name);
            return false;
        }
        goods_list.remove(index);
        SharedPreferences pref = context.getSharedPreferences(PREF_DB, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(goods_name);
        return edit.commit();
    }

    public static boolean insertGoods(String goods_name, double buy_price, int num) {
        DBGoodsItem item = searchGoodsByName(goods_name);
        // An existing name is updated in place, so its position is kept; only a new item triggers
        // a re-sort.
        if (item != null) {
            item.Set(goods_name, buy_price, num);
        } else {
            item = new DBGoodsItem();
            item.Set(goods_name, buy_price, num);
            goods_list.add(item);
            sortByName();
        }
        // Returns the commit result, true when the write reached storage.
        return saveGoods(item);
    }

    static void sortByName() {
        if (goods_list.size() <= 0) {
            return;
        }
        Collections.sort(goods_list, goods_nameComparator);
    }

    static boolean saveGoods(DBGoodsItem item) {
        SharedPreferences pref = context.getSharedPreferences(PREF_DB, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        String json_data = DBGoodsItem.MakeJson(item);
        // The goods name is the key, so saving a name again replaces its earlier JSON.
        edit.putString(item.m_goods_name, json_data);
        return edit.commit();
    }

    /**
     * Linear scan for the first exact, case-sensitive match; goods_name must be non-null since
     * equals is called on it.
     */
    public static DBGoodsItem searchGoodsByName(String goods_name) {
        if ((goods_list == null) || (goods_list.size() <= 0)) {
            return null;
        }
        for (int pos = 0; pos < goods_list.size(); pos++) {
            DBGoodsItem data = goods_list.get(pos);
            if (goods_name.equals(data.m_goods_name)) {
                return data;
            }
        }
        return null;
    }

    /**
     * Same scan as searchGoodsByName but returns the position, or -1 when absent or the list is
     * empty.
     */
    public static int searchIdxGoodsByName(String goods_name) {
        if ((goods_list == null) || (goods_list.size() <= 0)) {
            return -1;
        }
        for (int pos = 0; pos < goods_list.size(); pos++) {
            DBGoodsItem data = goods_list.get(pos);
            if (goods_name.equals(data.m_goods_name)) {
                return pos;
            }
        }
        return -1;
    }

    private static final Comparator<DBGoodsItem> goods_nameComparator = new Comparator<DBGoodsItem>() {
        // Collator follows the default locale's rules rather than raw character codes.
        private final Collator collator = Collator.getInstance();
        @Override
        public int compare(DBGoodsItem objg1, DBGoodsItem objg2) {
            return collator.compare(objg1.m_goods_name, objg2.m_goods_name);
        }
    };

}
