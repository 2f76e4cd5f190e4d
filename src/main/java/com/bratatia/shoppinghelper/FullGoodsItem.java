/*
 * Holds a saved list's summary: title, total price and count, creation and modification times, and
 * a pref_goods string. It converts these to and from a one-element JSON array. makeJson writes the
 * six fields under short tags picked by the FGS_ indices, and jsonParse reads back whichever tags
 * are present and non-null. Timestamps are written from the fields as they stand, so callers set
 * modified_time themselves.
 */
package com.bratatia.shoppinghelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullGoodsItem {
	static final String[] json_tag = new String[] {"tit", "pri","num","cti", "pref_gs", "mti"};
	static final int FGS_TITLE   		= 0;
	static final int FGS_TOTAL_PRICE 	= 1;
	static final int FGS_TOTAL_NUM   	= 2;
	static final int FGS_CREATED_TIME = 3;
	static final int FGS_PREF_GOODS = 4;
	static final int FGS_MODIFIED_TIME = 5;
	

	public String m_preference_key = null;
	public String title = null;
	public double total_price = 0;
	public int total_num = 0;
	public long created_time = 0;
	public long modified_time = 0;
	public String pref_goods = null;
	
	
	/**
	 * A null title and an empty title both count as having no title.
	 */
	public boolean hasTitle() {
		if (title == null)
			return false;
		return !title.isEmpty();
	}		
	
	public String makeJson() {
		JSONObject json_obj = new JSONObject(); 
		try {
			json_obj.put(json_tag[FGS_TITLE], title);
			json_obj.put(json_tag[FGS_TOTAL_PRICE], total_price);
			json_obj.put(json_tag[FGS_TOTAL_NUM], total_num);
			json_obj.put(json_tag[FGS_CREATED_TIME], created_time);
			// JSONObject.put with a null value removes the key, so a null title or pref_goods is
			// left out of the output, and parsing then leaves that field untouched.
			json_obj.put(json_tag[FGS_PREF_GOODS], pref_goods);
			json_obj.put(json_tag[FGS_MODIFIED_TIME], modified_time);
			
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
			// Only the first object in the array is read. Any further elements are ignored.
			JSONObject obj = json_array.getJSONObject(0);
			
			if (!obj.isNull(json_tag[FGS_TITLE])) {
				title = obj.getString(json_tag[FGS_TITLE]);
			}
			
			if (!obj.isNull(json_tag[FGS_TOTAL_PRICE])) {
				total_price = obj.getDouble(json_tag[FGS_TOTAL_PRICE]);
			}
			
			if (!obj.isNull(json_tag[FGS_TOTAL_NUM])) {
				total_num = obj.getInt(json_tag[FGS_TOTAL_NUM]);		
			}
			
			if (!obj.isNull(json_tag[FGS_CREATED_TIME])) {
				created_time = obj.getLong(json_tag[FGS_CREATED_TIME]);
			}
			
			if (!obj.isNull(json_tag[FGS_PREF_GOODS])) {
				pref_goods = obj.getString(json_tag[FGS_PREF_GOODS]);
			}
			
			if (!obj.isNull(json_tag[FGS_MODIFIED_TIME])) {
				modified_time = obj.getLong(json_tag[FGS_MODIFIED_TIME]);
			}
			
			ShopUtil.log("[INFO] pref_goods>" + pref_goods);
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
		
	}
}
