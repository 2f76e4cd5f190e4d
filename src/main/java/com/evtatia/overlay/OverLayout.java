/*
 * Keeps a process-wide list of text overlays drawn over one Activity, looked up by tag, with the
 * Activity, screen size and a scale factor all held in static fields. Callers set m_activity,
 * optionally call setScreenHSize to get the scale factor, then call addOverlayText, which
 * registers an entry whose view is built later on the UI thread. setText and setFontColor find an
 * entry by tag and change only its stored values, which OverlayText.applyNow later copies onto the
 * view. Both lookups scan the list in order and return the first match.
 */
package com.evtatia.overlay;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OverLayout
{
	/**
	 * Must be set before building views or reserving ids, since those paths use it directly.
	 */
	public static Activity m_activity;
	public static Context m_context;
	/**
	 * Created by the first addOverlayText call; until then every lookup returns null.
	 */
	public static List<OverlayText> text_overlay_list;//可以appear或者disappear的图层
	
	/**
	 * Default sizes stay in use until setScreenHSize reads the real display.
	 */
	public static float m_screen_height = 800;
	public static float m_screen_width = 400;
	public static float m_size_f = 1; //这是默认假设手机是800 400。一，长屏和短屏差距 二，分辨率差距 指的是图片放大倍率。
	
	public static boolean m_is_get_overlay_screen_size = false;
	/**
	 * The argument is the design height; for example, a 1600-pixel-tall screen with 800 gives
	 * m_size_f 2.
	 */
	public static void setScreenHSize(float m_screen_h_size)
	{
		DisplayMetrics localDisplayMetrics = m_activity.getResources().getDisplayMetrics();
		m_screen_height = localDisplayMetrics.heightPixels;
		m_screen_width = localDisplayMetrics.widthPixels;
		m_is_get_overlay_screen_size = true;
		
		m_size_f = m_screen_height  / m_screen_h_size;
	}
	
	/**
	 * Advances on every try, even failed ones, so this method never hands out the same id twice.
	 */
	public static int m_final_src_id = 0x7f000000;//最多尝试2000个id
	public static int getGenViewId()
	{
		for ( int i=0; i<2000;i++)
		{
			
			int get_id = m_final_src_id;
			
			m_final_src_id++;
			
			View v = m_activity.findViewById(get_id);
			if ( v == null)
			{
				return get_id; //获得一个新的id值
			}
		}
		// Reached only when 2000 ids in a row are already in use by views.
		return -1; //获取id失败！
	}
	
	
	/**
	 * Only the stored text changes; the view shows it after applyNow, and an unknown tag does
	 * nothing.
	 */
	public static void setText(String Tag, String string)
	{
		OverlayText v = searchOverlayText(Tag);
		if ( v != null )
		{
			v.setString(string);
		}
	}
	
	public static void setFontColor(String Tag, int color)
	{
		OverlayText v = searchOverlayText(Tag);
		if ( v != null )
		{
			v.setTextColor(color);
		}
	}
	
	/**
	 * Entries that are null or have no tag are skipped.
	 */
	public static OverlayText searchOverlayText(String Tag)// 通过Tag
	{
		if ( text_overlay_list == null || text_overlay_list.size() <= 0 )
		{	
			return null;
		}
		for ( int i=0; i < text_overlay_list.size(); i++ )
		{
			OverlayText v = text_overlay_list.get(i);
			if ( v == null || v.m_tag == null )
			{
				continue;
			}
			if ( Tag.equals(v.m_tag) )
			{
				return v;
			}
		}
		return null;
	}
	
	/**
	 * Entries made by addOverlayText(String) keep uid 0.
	 */
	public static OverlayText searchOverlayText(int uid)// 通过view id
	{
		if ( text_overlay_list == null || text_overlay_list.size() <= 0 )
		{
			return null;
		}
		for ( int i=0; i < text_overlay_list.size(); i++ )
		{
			OverlayText v = text_overlay_list.get(i);
			if ( v == null)
			{	
				continue;
			}
			if ( uid == v.m_uid )
			{ 
				return v;
			}
		}
		return null;
	}

	/**
	 * Registers an entry without building a view, so its m_view stays null and applyNow does
	 * nothing for it.
	 */
	public static OverlayText addOverlayText(String Tag)
	{
		if ( text_overlay_list == null)
		{
			text_overlay_list = new ArrayList<OverlayText>();
		}
		else
		{
			OverlayText v = searchOverlayText(Tag);
			if ( v != null)
			{ 
				return v;
			}
		}
		OverlayText v = new OverlayText();
		v.m_tag = Tag;

		text_overlay_list.add(v);
		
		return v;
	}

	/**
	 * Offsets are scaled by m_size_f, so setScreenHSize should run first: 20 at m_size_f 2 becomes
	 * 40. A duplicate tag returns the existing entry and ignores the other arguments. A non-zero
	 * uid becomes the view id that searchOverlayText(int) finds; 0 takes a free one. The view is
	 * built later on the UI thread, so m_view may still be null on return.
	 */
	public static OverlayText addOverlayText(String Tag,int uid,OverlayText.ADD_TYPE add_type,
		float reserved, float position_h, float position_v, float font_size)// add这个addOverlayText.
	{
		if ( text_overlay_list == null)
		{
			text_overlay_list = new ArrayList<OverlayText>();
		}
		else
		{
			OverlayText v = searchOverlayText(Tag);
			if ( v != null)
			{ 
				return v;
			}
		}
		OverlayText v = new OverlayText();
		
		v.m_add_type = add_type;
		
		v.m_tag = Tag;
		v.m_uid = uid;
		v.m_font_size = font_size;
		// Placeholder text, shown until applyNow replaces it.
		v.m_string = "Heat on Head!";
		v.m_text_color = 0xffffffff;
		// The cast truncates, so 10.7 at m_size_f 1 becomes 10.
		v.m_position_v = (int) (position_v*m_size_f);
		v.m_position_h = (int) (position_h*m_size_f);
		
		
		// If no id can be reserved, the entry is not added and null is returned.
		if ( v.setLayoutInThread() == false)
		{
			return null;
		}
		
		text_overlay_list.add(v);
		
		return v;
	}
}
