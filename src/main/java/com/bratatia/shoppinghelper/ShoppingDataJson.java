/*
 * Keeps the shopping app's current list and its goods in static memory and mirrors each change
 * into Android SharedPreferences. Three kinds of preference file are used: one maps each list key
 * to that list's JSON, one holds a single pointer naming the list in use, and each list's goods
 * sit in a file named by that list's pref_goods, one entry per item. A loader such as LoadCurWork
 * must run first because it stores the Context that every save, delete and setting call reads.
 * Insert and edit paths commit the item before touching goods_item_list and the cached totals,
 * then re-sort with the stored sort type; delete paths end by saving the list through
 * saveFullGoodItem.
 */
package com.bratatia.shoppinghelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Toast;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ShoppingDataJson {
    /**
     * Name of the preference file that maps each list key (FULLGOODS_KEY plus creation millis) to
     * that list's JSON.
     */
    static final String PREF_FULLGOODS = "SHOPFGS_";
    static final String FULLGOODS_KEY = "fullgoods_";
    /**
     * Every stored list, filled by LoadAllList in newest-first order; null until that method runs.
     */
    public static ArrayList<FullGoodsItem> fullgoods_item_list;
    /**
     * Preference file holding one entry, CUR_FULLGOODS_KEY, whose value is the key of the list in
     * use.
     */
    static final String PREF_CUR_FULLGOODS = "SHOPFGS_CUR_";
    static final String CUR_FULLGOODS_KEY = "cur_fgs_";
    /**
     * In-memory goods of the current list; loadAllGoods replaces the instance, so a reference
     * taken earlier goes stale after a reload.
     */
    public static ArrayList<GoodsItem> goods_item_list = new ArrayList<GoodsItem>();
    /**
     * Prefix of each goods key; the insert path appends the current millis.
     */
    static final String GOODS_PRE_KEY = "goods_";
    /**
     * The list in use; its pref_goods names the goods file, and its total_price and total_num
     * cache the sum of item totals and the item count of goods_item_list.
     */
    public static FullGoodsItem _cur_fullgoods_item;

    /**
     * Active ordering, Key until LoadSetting reads a stored value; insert, edit, toggle and load
     * all re-apply it.
     */
    static SortType cur_sort_type = SortType.Key;

    /**
     * Preference file for settings; only the sort type is stored, under SortType_KEY, as the enum
     * constant's name.
     */
    static final String PREF_SETTING = "Setting_";
    static final String SortType_KEY = "sort_";

    /**
     * Returns the cached total of the current list, or 0.0 when none is loaded; the value is not
     * recomputed here.
     */
    public static double GetTotalPrice() {
        if (_cur_fullgoods_item == null)
            return 0.0;
        return _cur_fullgoods_item.total_price;
    }

    public static boolean hasCurListTitle() {
        if (_cur_fullgoods_item == null)
            return false;
        return _cur_fullgoods_item.hasTitle();
    }

    /**
     * Shared by all loaders and savers; set by LoadCurWork, LoadAllList and loadAllGoods, and must
     * be non-null for every method that reads preferences or shows a toast.
     */
    static Context context;

    /**
     * Restores the list in use at start-up. The pointer file must hold at most one entry, and that
     * entry must be CUR_FULLGOODS_KEY; any other content returns false. With a pointer, the named
     * list's JSON is parsed and its goods loaded, and a pointer whose JSON is missing or empty
     * returns false. With no pointer, a fresh list is created in memory only.
     */
    public static boolean LoadCurWork(Context in_context) {
        ShopUtil.log("[INFO] LoadCurWork--s");
        // Must come before LoadSetting, which reads preferences through this field.
        context = in_context;
        LoadSetting();
        SharedPreferences shpref = context.getSharedPreferences(PREF_CUR_FULLGOODS, Context.MODE_PRIVATE);
        Map<String, ?> all = shpref.getAll();
        if (all.size() > 1) {
            ShopUtil.logError("[IMPOSSIBLE] LoadCurList: " + all.size());
            return false;
        }
        for (Map.Entry<String, ?> item : all.entrySet()) {
            if (item.getKey().compareTo(CUR_FULLGOODS_KEY) == 0) {
                // Replaces any earlier current list; the stored value is the key into the
                // PREF_FULLGOODS file.
                _cur_fullgoods_item = new FullGoodsItem();
                _cur_fullgoods_item.m_preference_key = (String) item.getValue();
                ShopUtil.log("[INFO] LoadCurWork--pref<" + _cur_fullgoods_item.m_preference_key + ">");
                SharedPreferences fullgoods_shpref = context.getSharedPreferences(PREF_FULLGOODS, Context.MODE_PRIVATE);
                String fullgoods_json = fullgoods_shpref.getString(_cur_fullgoods_item.m_preference_key, "");
                if (fullgoods_json == null || fullgoods_json.isEmpty()) {
                    ShopUtil.logError("#######################################################");
                    ShopUtil.logError("[FATAL ERROR] LoadCurWork: where is data " + fullgoods_json);
                    ShopUtil.logError("#######################################################");
                    return false;
                }
                // Parsing must precede loadAllGoods, which needs pref_goods from the JSON to find
                // the goods file.
                _cur_fullgoods_item.jsonParse(fullgoods_json);
                loadAllGoods(in_context);
                return true;
            } else {
                ShopUtil.logError("[IMPOSSIBLE] LoadCurList: " + item.getKey());
                return false;
            }
        }
        // Nothing stored yet; the new list stays unsaved until saveFullGoodItem writes both it and
        // the pointer.
        return newFullGoodItem();
    }
    /**
     * Builds an empty current list whose goods file and list key share one millis stamp, e.g. a
     * stamp of 42 gives pref_goods SHOP_42 and key fullgoods_42. Returns false and changes nothing
     * when a list is already current.
     */
    static boolean newFullGoodItem() {
        if (_cur_fullgoods_item != null)
            return false;
        _cur_fullgoods_item = new FullGoodsItem();
        long current_time = System.currentTimeMillis();
        _cur_fullgoods_item.pref_goods = "SHOP_" + current_time;
        _cur_fullgoods_item.m_preference_key = FULLGOODS_KEY + current_time;
        _cur_fullgoods_item.created_time = current_time;

        ShopUtil.log("[INFO] newFullGoodItem--success pref<" + _cur_fullgoods_item.m_preference_key);

        return true;
    }

    /**
     * Stamps modified_time, writes the list JSON under its key, then points the current-list file
     * at that key, so the pointer is only set after the list itself is written. Both writes use
     * commit, which finishes before returning; the method returns the result of the second commit.
     */
    static boolean saveFullGoodItem() {
        if (_cur_fullgoods_item == null)
            return false;
        _cur_fullgoods_item.modified_time = System.currentTimeMillis();
        String out_fullgoods_json = _cur_fullgoods_item.makeJson();
        if (out_fullgoods_json == null) {
            ShopUtil.logError("Save SaveCurList failed... 0000");
            return false;
        }
        SharedPreferences fullgoods_shpref = context.getSharedPreferences(PREF_FULLGOODS, Context.MODE_PRIVATE);
        SharedPreferences.Editor fullgoods_editor = fullgoods_shpref.edit();
        fullgoods_editor.putString(_cur_fullgoods_item.m_preference_key, out_fullgoods_json);
        fullgoods_editor.commit();

        ShopUtil.log("[INFO] saveFullGoodItem--pref<" + _cur_fullgoods_item.m_preference_key + "> " + out_fullgoods_json);

        SharedPreferences cur_fullgoods_shpref = context.getSharedPreferences(PREF_CUR_FULLGOODS, Context.MODE_PRIVATE);
        SharedPreferences.Editor cur_fullgoods_editor = cur_fullgoods_shpref.edit();
        cur_fullgoods_editor.putString(CUR_FULLGOODS_KEY, _cur_fullgoods_item.m_preference_key);
        return cur_fullgoods_editor.commit();
    }

    /**
     * Reads every stored list for display without changing the current one. Copying into a TreeMap
     * orders keys ascending, and adding each at index 0 reverses that, so fullgoods_100 and
     * fullgoods_200 come out as 200 then 100, newest first while the stamps have equal digit
     * counts. Returns the number of lists.
     */
    public static int LoadAllList(Context in_context) {
        context = in_context;
        SharedPreferences shpref = context.getSharedPreferences(PREF_FULLGOODS, Context.MODE_PRIVATE);
        fullgoods_item_list = new ArrayList<FullGoodsItem>();

        Map<String, ?> all_data = shpref.getAll();
        Set<? extends Map.Entry<String, ?>> all_entry = (new TreeMap<String, Object>(all_data)).entrySet();
        for (Map.Entry<String, ?> item : all_entry) {
            FullGoodsItem full_goods_item = new FullGoodsItem();
            full_goods_item.m_preference_key = item.getKey();
            full_goods_item.jsonParse((String) item.getValue());
            fullgoods_item_list.add(0, full_goods_item);
        }
        return fullgoods_item_list.size();
    }
    /**
     * Reads the stored sort type; an empty or absent value leaves cur_sort_type as it is. valueOf
     * throws IllegalArgumentException for a name that matches no SortType constant.
     */
    static void LoadSetting() {
        SharedPreferences shpref = context.getSharedPreferences(PREF_SETTING, Context.MODE_PRIVATE);
        String json = shpref.getString(SortType_KEY, "");
        if (json != null && !json.isEmpty()) {
            cur_sort_type = SortType.valueOf(json);
        }
        ShopUtil.log("[INFO] LoadSetting: " + cur_sort_type.toString() + "< " + json);
    }
    /**
     * Persists the sort type by constant name, the form LoadSetting reads back; it does not change
     * cur_sort_type itself.
     */
    static void SaveSetting(SortType type) {
        SharedPreferences shpref = context.getSharedPreferences(PREF_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor settting_editor = shpref.edit();
        settting_editor.putString(SortType_KEY, type.toString());
        settting_editor.commit();

        ShopUtil.log("[INFO] SaveSetting: " + type.toString());
    }

    /**
     * Rebuilds goods_item_list from the current list's goods file and sorts it. Returns 0 without
     * touching the list when there is no current list or goods file name. The totals cached on the
     * list are checked against the freshly summed ones and overwritten in memory when they differ;
     * that correction is not saved here.
     */
    public static int loadAllGoods(Context in_context) {
        context = in_context;
        if (_cur_fullgoods_item == null) {
            ShopUtil.logError("[FATAL ERROR] loadAllGoods: 0000");
            return 0;
        }
        if (_cur_fullgoods_item.pref_goods == null || _cur_fullgoods_item.pref_goods.isEmpty()) {
            ShopUtil.logError("[FATAL ERROR] loadAllGoods: 0001 > " + _cur_fullgoods_item.pref_goods);
            return 0;
        }
        SharedPreferences shpref = context.getSharedPreferences(_cur_fullgoods_item.pref_goods, Context.MODE_PRIVATE);
        goods_item_list = new ArrayList<GoodsItem>();
        double total_price = 0.0;
        Map<String, ?> all_data = shpref.getAll();
        // The map from getAll carries no order of its own, so the forced Sort below decides the
        // final order.
        Set<? extends Map.Entry<String, ?>> all_entry = all_data.entrySet();
        for (Map.Entry<String, ?> item : all_entry) {
            GoodsItem good_item = new GoodsItem();
            good_item.m_preference_key = item.getKey();
            good_item.jsonParse((String) item.getValue());
            total_price += good_item.GetTotal();
            goods_item_list.add(good_item);
        }
        // in_force true re-sorts without writing the setting back.
        Sort(cur_sort_type, true);

        if (_cur_fullgoods_item.total_price != total_price) {
            ShopUtil.logError("[FATAL ERROR] loadAllGoods: total_price " + _cur_fullgoods_item.total_price + " != " + total_price);
            _cur_fullgoods_item.total_price = total_price;
        }
        if (_cur_fullgoods_item.total_num != goods_item_list.size()) {
            ShopUtil.logError("[FATAL ERROR] loadAllGoods: total_num <" + _cur_fullgoods_item.total_num + " != " + goods_item_list.size());
            _cur_fullgoods_item.total_num = goods_item_list.size();
        }

        return goods_item_list.size();
    }

    /**
     * Moves items from an older in-memory form into the current list. Each is passed to
     * insertGoods with its own key, so it takes the edit path: stored under that key, appended to
     * goods_item_list if no listed item has the key, and added into total_price. Only key, name,
     * price and quantity are passed on, not forced-bought marks. The list's totals are saved once
     * at the end, and a current list must already exist.
     */
    public static boolean ConvertOldToNew(ArrayList<GoodsItem> old_goods_item_list) {
        ShopUtil.log("ConvertOldToNew--old size [" + old_goods_item_list.size());
        for (int i = 0; i < old_goods_item_list.size(); i ++) {
            GoodsItem item = old_goods_item_list.get(i);
            insertGoods(item.m_preference_key, item.m_goods_name, item.m_buy_price, item.m_num);//to new list
        }
        ShopUtil.log("ConvertOldToNew--result size[" + goods_item_list.size());
        _cur_fullgoods_item.total_num = goods_item_list.size();
        saveFullGoodItem();
        return true;
    }

    /**
     * Adds a named item with price 0 and quantity 1 under a new key; a name already in the list is
     * refused with a toast and returns false.
     */
    public static boolean insertNewGoods(String in_name) {
        return insertGoods(null, in_name, 0, 1);
    }
    /**
     * Flips an item's forced-bought mark, which the price sort uses as a tie-break and
     * deletePurchased treats as bought. An item whose total is above zero is instead marked forced
     * in memory only and false is returned, without saving or re-sorting. Otherwise the new mark
     * is saved through the five-argument saveGoods and the list re-sorted.
     */
    public static boolean toggleForcedBought(String in_key) {
        if (in_key == null) {
            ShopUtil.logError("[IMPOSSIBLE] toggleForcedBought> in_key == null");
            return false;
        }
        GoodsItem item = searchGoodsByKey(in_key);
        if (item == null) {
            ShopUtil.logError("[IMPOSSIBLE] toggleForcedBought> searchGoodsByKey :" + in_key);
            return false;
        } else {
            if (item.GetTotal() > 0) {
                item.m_forced_bought = true;
                return false;
            }
        }
        item.m_forced_bought = !item.m_forced_bought;
        String out_key = saveGoods(in_key, item.m_goods_name, item.m_buy_price, item.m_num, item.m_forced_bought);
        if (out_key == null) {
            ShopUtil.logError("[IMPOSSIBLE] toggleForcedBought> error :" + in_key);
            return false;
        }

        Sort(cur_sort_type, true);
        return true;
    }
    /**
     * Stores the item under in_key first and touches memory only if that commit succeeds. An item
     * already listed has its old total subtracted and its new one added, e.g. old 6.0 and new 9.0
     * raise total_price by 3.0; a key not yet listed is appended. Unlike insertGoods, names are
     * not checked for duplicates, and the forced-bought mark comes from the argument.
     */
    public static boolean editGoods(String in_key, String in_name, double in_price, int in_num, boolean in_forced_bought) {
        if (in_key == null) {
            ShopUtil.logError("[IMPOSSIBLE] in_key == null");
            return false;
        }

        String out_key = saveGoods(in_key, in_name, in_price, in_num, in_forced_bought);
        if (out_key == null) {
            return false;
        }

        GoodsItem old_item = searchGoodsByKey(in_key);
        GoodsItem item;
        if (old_item != null) {
            _cur_fullgoods_item.total_price -= old_item.GetTotal();
            item = old_item;
        } else {
            item = new GoodsItem();
            item.m_preference_key = out_key;
            goods_item_list.add(item);
        }

        item.Set(in_name, in_price, in_num, in_forced_bought);
        _cur_fullgoods_item.total_price += item.GetTotal();
        _cur_fullgoods_item.total_num = goods_item_list.size();

        Sort(cur_sort_type, true);
        return true;
    }
    /**
     * A null in_key means a new item: saveGoods makes a key and rejects a duplicate name. A
     * non-null key edits or re-adds that item while keeping its listed forced-bought mark in
     * storage. total_price stays a running sum by removing the old item's total before adding the
     * new one.
     */
    public static boolean insertGoods(String in_key, String in_name, double in_price, int in_num) {
        String out_key = saveGoods(in_key, in_name, in_price, in_num);
        if (out_key == null) {
            return false;
        }

        GoodsItem item;
        if (in_key == null) {   //insert
            item = new GoodsItem();
            item.m_preference_key = out_key;
            goods_item_list.add(item);
        } else {    //edit
            GoodsItem old_item = searchGoodsByKey(in_key);
            if (old_item != null) { //goods has already exist
                _cur_fullgoods_item.total_price -= old_item.GetTotal();
                item = old_item;
            } else {    //key not in the list yet
                item = new GoodsItem();
                item.m_preference_key = out_key;
                goods_item_list.add(item);
            }
        }
        item.Set(in_name, in_price, in_num);
        _cur_fullgoods_item.total_price += item.GetTotal();
        _cur_fullgoods_item.total_num = goods_item_list.size();

        Sort(cur_sort_type, true);
        return true;
    }

    /**
     * Five-argument form: writes exactly the given fields under an existing key, with no name
     * check. Returns the key after a successful commit, or null if there is no current list or
     * goods file, the key is null, the JSON cannot be built or the commit fails.
     */
    static String saveGoods(String in_key, String in_name, double in_price, int in_num, boolean in_forced_bought) {
        String out_key;
        if (_cur_fullgoods_item == null) {
            ShopUtil.logError("[FATAL ERROR] saveGoods: 0002");
            return null;
        }
        if (_cur_fullgoods_item.pref_goods == null || _cur_fullgoods_item.pref_goods.isEmpty()) {
            ShopUtil.logError("[FATAL ERROR] saveGoods: 0003");
            return null;
        }
        if (in_key == null) {
            ShopUtil.logError("[FATAL ERROR] saveGoods: 0004");
            return null;
        }
        out_key = in_key;
        String out_goods_json = GoodsItem.makeJson(in_name, in_price, in_num, in_forced_bought);
        if (out_goods_json == null) {
            ShopUtil.logError("Save Good failed... 0000");
            return null;
        }
        SharedPreferences shpref = context.getSharedPreferences(_cur_fullgoods_item.pref_goods, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpref.edit();
        editor.putString(out_key, out_goods_json);
        if (!editor.commit())
            return null;
        return out_key;
    }
    /**
     * Four-argument form used by insertGoods. A null key is an insert: it fails with a toast when
     * an item with the same name is listed, and otherwise gets GOODS_PRE_KEY plus the current
     * millis. Returns the key written, or null on any failure.
     */
    static String saveGoods(String in_key, String in_name, double in_price, int in_num) {
        String out_key;
        if (_cur_fullgoods_item == null) {
            ShopUtil.logError("[FATAL ERROR] saveGoods: 0000");
            return null;
        }
        if (_cur_fullgoods_item.pref_goods == null || _cur_fullgoods_item.pref_goods.isEmpty()) {
            ShopUtil.logError("[FATAL ERROR] saveGoods: 0001");
            return null;
        }
        if (in_key == null) {   //insert
            if (searchGoodsByName(in_name) != null) {
                // The toast and the resource lookup both use context, so it must be set by then.
                Toast toast = Toast.makeText(context, context.getResources().getString(R.string.goods_already_exit), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
                return null;
            }
            out_key = GOODS_PRE_KEY + System.currentTimeMillis();
        } else {    //edit
            out_key = in_key;
        }
        // An edit keeps the listed item's forced-bought mark in storage too.
        GoodsItem old_item = searchGoodsByKey(out_key);
        String out_goods_json = (old_item == null) ? GoodsItem.makeJson(in_name, in_price, in_num)
                : GoodsItem.makeJson(in_name, in_price, in_num, old_item.m_forced_bought);
        if (out_goods_json == null) {
            ShopUtil.logError("Save Good failed... 0000");
            return null;
        }
        SharedPreferences shpref = context.getSharedPreferences(_cur_fullgoods_item.pref_goods, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpref.edit();
        editor.putString(out_key, out_goods_json);
        if (!editor.commit())
            return null;
        return out_key;
    }

    /**
     * Clears the whole goods file and the list, zeroes both totals and saves the list. Returns
     * false without changes when the list is already empty or there is no current list or goods
     * file.
     */
    public static boolean deleteAll() {
        if (goods_item_list == null || goods_item_list.size() <= 0) {
            return false;
        }
        if (_cur_fullgoods_item == null) {
            ShopUtil.logError("[FATAL ERROR] deleteAll: 0000");
            return false;
        }
        if (_cur_fullgoods_item.pref_goods == null || _cur_fullgoods_item.pref_goods.isEmpty()) {
            ShopUtil.logError("[FATAL ERROR] deleteAll: 0001");
            return false;
        }
        SharedPreferences shpref = context.getSharedPreferences(_cur_fullgoods_item.pref_goods, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpref.edit();
        editor.clear();
        editor.commit();

        goods_item_list.clear();
        _cur_fullgoods_item.total_num = goods_item_list.size();
        if (_cur_fullgoods_item.total_num != 0) {
            ShopUtil.logError("[IMPOSSIBLE] deleteAll: " + _cur_fullgoods_item.total_num);
        }
        _cur_fullgoods_item.total_price = 0.0;
        saveFullGoodItem();
        return true;
    }
    /**
     * Removes every bought item, one with a total above zero or marked forced, from storage and
     * memory, subtracting each total from total_price. All removals go through one editor with a
     * single commit after the loop.
     */
    public static boolean deletePurchased() {
        if (goods_item_list == null || goods_item_list.size() <= 0) {
            return false;
        }
        if (_cur_fullgoods_item == null) {
            ShopUtil.logError("[FATAL ERROR] deletePurchased: 0000");
            return false;
        }
        if (_cur_fullgoods_item.pref_goods == null || _cur_fullgoods_item.pref_goods.isEmpty()) {
            ShopUtil.logError("[FATAL ERROR] deletePurchased: 0001");
            return false;
        }
        SharedPreferences shpref = context.getSharedPreferences(_cur_fullgoods_item.pref_goods, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpref.edit();
        // Walking from the end keeps the indices of unvisited items valid while items are removed.
        for (int i = goods_item_list.size() - 1; i >= 0; i--) {
            GoodsItem item = goods_item_list.get(i);
            if (item.GetTotal() > 0 || item.m_forced_bought) {
                _cur_fullgoods_item.total_price -= item.GetTotal();
                editor.remove(item.m_preference_key);
                goods_item_list.remove(i);
            }
        }
        editor.commit();

        _cur_fullgoods_item.total_num = goods_item_list.size();
        saveFullGoodItem();
        return true;
    }
    /**
     * Removals share one editor committed after the loop, then the count is refreshed and the list
     * saved.
     */
    public static boolean deleteUnpurchased() {
        if (goods_item_list == null || goods_item_list.size() <= 0) {
            return false;
        }
        if (_cur_fullgoods_item == null) {
            ShopUtil.logError("[FATAL ERROR] deleteUnpurchased: 0000");
            return false;
        }
        if (_cur_fullgoods_item.pref_goods == null || _cur_fullgoods_item.pref_goods.isEmpty()) {
            ShopUtil.logError("[FATAL ERROR] deleteUnpurchased: 0001");
            return false;
        }
        SharedPreferences shpref = context.getSharedPreferences(_cur_fullgoods_item.pref_goods, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpref.edit();
        // Iterates backwards for the same index reason as deletePurchased.
        for (int i = goods_item_list.size() - 1; i >= 0; i--) {
            GoodsItem item = goods_item_list.get(i);
            // Removes only items whose price is exactly 0 and that are not marked forced-bought.
            // total_price is not adjusted here.
            if (item.m_buy_price == 0 && !item.m_forced_bought) {
                editor.remove(item.m_preference_key);
                goods_item_list.remove(i);
            }
        }
        editor.commit();

        _cur_fullgoods_item.total_num = goods_item_list.size();
        saveFullGoodItem();
        return true;
    }

    /**
     * Deletes one item by key from storage, then from the list, subtracting its total and saving
     * the list. Returns false when the key is not listed, leaving any stored entry for it alone.
     */
    public static boolean deleteGoods(String in_key) {
        int del_idx = searchIdxGoodsByKey(in_key);
        if (del_idx < 0) {
            ShopUtil.logError("[FATAL ERROR] deleteGoods: where is data? " + in_key);
            return false;
        }
        SharedPreferences shpref = context.getSharedPreferences(_cur_fullgoods_item.pref_goods, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shpref.edit();
        editor.remove(in_key);
        editor.commit();
        GoodsItem del_item = goods_item_list.get(del_idx);
        _cur_fullgoods_item.total_price -= del_item.GetTotal();
        goods_item_list.remove(del_idx);
        _cur_fullgoods_item.total_num = goods_item_list.size();
        saveFullGoodItem();
        return true;
    }

    /**
     * Linear scan returning the first index whose key equals in_key, or -1. in_key must be
     * non-null whenever the list has items, since equals is called on it.
     */
    public static int searchIdxGoodsByKey(String in_key) {
        if (goods_item_list != null && goods_item_list.size() > 0) {
            for (int i = 0; i < goods_item_list.size(); i ++) {
                if (in_key.equals(goods_item_list.get(i).m_preference_key)) {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Same scan as searchIdxGoodsByKey but returns the item itself, or null.
     */
    public static GoodsItem searchGoodsByKey(String in_key) {
        if (goods_item_list != null && goods_item_list.size() > 0) {
            for (int i = 0; i < goods_item_list.size(); i ++) {
                GoodsItem item = goods_item_list.get(i);
                if (in_key.equals(item.m_preference_key)) {
                    return item;
                }
            }
        }
        return null;
    }
    /**
     * Exact, case-sensitive name match, first hit wins; used to refuse duplicate names on insert.
     */
    public static GoodsItem searchGoodsByName(String in_name) {
        if (goods_item_list != null && goods_item_list.size() > 0) {
            for (int i = 0; i < goods_item_list.size(); i ++) {
                GoodsItem item = goods_item_list.get(i);
                if (in_name.equals(item.m_goods_name)) {
                    return item;
                }
            }
        }
        return null;
    }

    /////////////////////////////////////// sort ///////////////////////////////////////

    public enum SortType {
        Name,
        /**
         * Orders by goods key, which ends with the creation millis.
         */
        Key,
        Price,
    }
    /**
     * With in_force false, a type equal to the current one returns false and does nothing, and a
     * new type is saved as the setting first. With in_force true the list is re-sorted without
     * saving. Returns true whenever it sorts.
     */
    public static boolean Sort(SortType type, boolean in_force) {
        if (!in_force) {
            if (cur_sort_type == type)
                return false;
            else
                SaveSetting(type);
        }
        cur_sort_type = type;
        switch (type) {
            case Name:
                sortByName();
                break;
            case Key:
                sortByKey();
                break;
            case Price:
                sortByPrice();
                break;

        }
        return true;
    }
    /**
     * Orders by name with the default-locale Collator, so the order follows the device language
     * rather than raw char codes.
     */
    static private final Comparator<GoodsItem> goods_nameComparator =
            new Comparator<GoodsItem>() {
        private final Collator collator = Collator.getInstance();

    @Override
    public int compare(GoodsItem object1, GoodsItem object2) {
        return collator.compare(object1.m_goods_name, object2.m_goods_name);
    }
};
    static void sortByName() {
        if (goods_item_list.size() <= 0)
            return;
        Collections.sort(goods_item_list, goods_nameComparator);
    }

    /**
     * Compares keys as text, so goods_100 sorts before goods_42; stamps of equal length sort by
     * time.
     */
    static private final Comparator<GoodsItem> goods_keyComparator =
            new Comparator<GoodsItem>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(GoodsItem object1, GoodsItem object2) {
            return collator.compare(object1.m_preference_key, object2.m_preference_key);
        }
    };
    static void sortByKey() {
        if (goods_item_list.size() <= 0)
            return;
        Collections.sort(goods_item_list, goods_keyComparator);
    }
    /**
     * Ascending by item total; on equal totals an item not marked forced comes before a marked
     * one, e.g. of two zero-total items the unmarked comes first. Collections.sort is stable, so
     * fully equal items keep their previous order.
     */
    static void sortByPrice() {
        if (goods_item_list.size() <= 0)
            return;
        Collections.sort(goods_item_list, new Comparator<GoodsItem>() {
            @Override
            public int compare(GoodsItem lhs, GoodsItem rhs) {
                int val = Double.compare(lhs.GetTotal(), rhs.GetTotal());
                if (val == 0) {
                    if (lhs.m_forced_bought != rhs.m_forced_bought)
                        val = lhs.m_forced_bought ? 1 : -1;
                }
                return val;
            }
        });
    }
}
