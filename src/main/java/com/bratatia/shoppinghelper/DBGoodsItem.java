/*
 * Holds one goods entry (name, price, count and last-modified time) and converts the price and
 * count to and from a one-element JSON array string. The short json_tag keys are picked by the PT_
 * index constants, so the array and the constants must stay in step. The name is never written to
 * the JSON.
 */
package com.bratatia.shoppinghelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBGoodsItem {
	static final String[] json_tag = new String[] {"pri","num", "mti"};	
	static final int PT_GOODS_PRICE = 0;
	static final int PT_GOODS_NUM   = 1;
	static final int PT_GOODS_MODIFIED_TIME = 2;
	
	

	public String m_goods_name = null;
	public double m_buy_price = 0;
	public int m_num = 0;
	public long m_modified_time = 0;
	
	public void Set(String goods_name, double buy_price, int num) {
		m_goods_name = goods_name;
		m_buy_price = buy_price;
		m_num = num;
		
		// Each call to Set refreshes the modification time.
		m_modified_time = System.currentTimeMillis();
	}
	

	static public String MakeJson(DBGoodsItem item) {
		return MakeJson(item.m_buy_price, item.m_num);
	}
	
	static public String MakeJson(double buy_price, int num) {
		JSONObject json_obj = new JSONObject(); 
		try {
			json_obj.put(json_tag[PT_GOODS_PRICE], buy_price);
			json_obj.put(json_tag[PT_GOODS_NUM], num);
			// Uses the time of serialization, not m_modified_time, so each write records a fresh
			// stamp.
			json_obj.put(json_tag[PT_GOODS_MODIFIED_TIME], System.currentTimeMillis());
			
		} catch (JSONException e) {			
			e.printStackTrace();
			ShopUtil.logError("MakeJson JSONException! : " + e.toString());
			return null;
		}		
		
		// The brackets wrap the object in a one-element array, which is the shape jsonParse reads:
		// an object holding pri, num and mti inside [ ].
		return "[" + json_obj.toString() + "]"; 
	}	

	public boolean jsonParse(String input) {
		try {
			JSONArray json_array = new JSONArray(input);
			JSONObject obj = json_array.getJSONObject(0);
			
			// isNull is true for a missing key as well as a JSON null, so a partial record only
			// overwrites the fields it carries.
			if (!obj.isNull(json_tag[PT_GOODS_PRICE])) {
				m_buy_price = obj.getDouble(json_tag[PT_GOODS_PRICE]);
			}
			
			if (!obj.isNull(json_tag[PT_GOODS_NUM])) {
				m_num = obj.getInt(json_tag[PT_GOODS_NUM]);		
			}
			
			if (!obj.isNull(json_tag[PT_GOODS_MODIFIED_TIME])) {
				m_modified_time = obj.getLong(json_tag[PT_GOODS_MODIFIED_TIME]);		
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;		
	}
}
