/*
 * Represents one entry on the shopping list: name, price, count, a bought flag and the preference
 * key it is stored under. Its JSON form is a one-element array holding an object keyed by the PT_
 * tag indices. makeJson writes the name, price and count, and an overload also writes the bought
 * flag. jsonParse fills the fields back from such a string. The key and the expected price are
 * never part of the JSON.
 */
package com.bratatia.shoppinghelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsItem {
	static final String[] json_tag = new String[] {"nam", "pri","num", "bought"};
	static final int PT_GOODS_NAME   = 0;
	static final int PT_GOODS_PRICE  = 1;
	static final int PT_GOODS_NUM    = 2;
	static final int PT_GOODS_BOUGHT = 3;
	

	public String m_preference_key = null;
	public String m_goods_name = null;
	public double m_expect_price = 0;
	public double m_buy_price = 0;
	/**
	 * The count defaults to 1, so a parsed record with no num tag counts as one item.
	 */
	public int m_num = 1;
	public boolean m_forced_bought = false;
	
	/**
	 * The line total is price times count, e.g. 2.5 × 4 = 10.0. The expected price plays no part
	 * in it.
	 */
	public double GetTotal() {
		return m_buy_price * m_num;
	}
	
	/**
	 * This overload leaves m_forced_bought at its current value.
	 */
	public void Set(String goods_name, double buy_price, int num) {		
		m_goods_name = goods_name;
		m_buy_price = buy_price;
		m_num = num;
	}
	
	public void Set(String goods_name, double buy_price, int num, boolean bought) {
		m_goods_name = goods_name;		
		m_buy_price = buy_price;
		m_num = num;
		m_forced_bought = bought;
	}
	
	/**
	 * This form writes no bought tag, so parsing its output leaves m_forced_bought as it was,
	 * which is false for a new item.
	 */
	public static String makeJson(String goods_name, double buy_price, int num) {
		JSONObject json_obj = new JSONObject(); 
		try {
			json_obj.put(json_tag[PT_GOODS_NAME], goods_name);
			json_obj.put(json_tag[PT_GOODS_PRICE], buy_price);
			json_obj.put(json_tag[PT_GOODS_NUM], num);
		} catch (JSONException e) {			
			e.printStackTrace();
			ShopUtil.logError("makeJson JSONException! : " + e.toString());
			return null;
		}		
		
		return "[" + json_obj.toString() + "]"; 
		
	}	
	
	public static String makeJson(String goods_name, double buy_price, int num, boolean bought) {
		JSONObject json_obj = new JSONObject(); 
		try {
			json_obj.put(json_tag[PT_GOODS_NAME], goods_name);
			json_obj.put(json_tag[PT_GOODS_PRICE], buy_price);
			json_obj.put(json_tag[PT_GOODS_NUM], num);
			json_obj.put(json_tag[PT_GOODS_BOUGHT], bought); 
		} catch (JSONException e) {			
			e.printStackTrace();
			ShopUtil.logError("makeJson JSONException! : " + e.toString());
			return null;
		}		
		
		return "[" + json_obj.toString() + "]"; 
		
	}	
	
	public boolean jsonParse(String input) {
		try {
			JSONArray json_array = new JSONArray(input);
			JSONObject obj = json_array.getJSONObject(0);
			
			if (!obj.isNull(json_tag[PT_GOODS_NAME])) {
				m_goods_name = obj.getString(json_tag[PT_GOODS_NAME]);
			}
			
			if (!obj.isNull(json_tag[PT_GOODS_PRICE])) {
				m_buy_price = obj.getDouble(json_tag[PT_GOODS_PRICE]);
			}
	
			if (!obj.isNull(json_tag[PT_GOODS_NUM])) {
				m_num = obj.getInt(json_tag[PT_GOODS_NUM]);		
			}
						
			// A missing or null tag keeps the current value, so records written without the bought
			// flag still parse.
			if (!obj.isNull(json_tag[PT_GOODS_BOUGHT])) {
				m_forced_bought = obj.getBoolean(json_tag[PT_GOODS_BOUGHT]);		
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
		
	}
}
