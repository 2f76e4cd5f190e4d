/*
 * Shows a rating prompt with three buttons, in the order rate now, no thanks, and later. It stores
 * the caller's activity, context and callback in static fields, then builds a list-style popup on
 * the UI thread. Any text left null is replaced by the app's string resources, and a drawable id
 * of 0 or less falls back to a default logo. The callback is passed to the popup when it is
 * created and then cleared from the static field.
 */
package com.evtatia.tools;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.evtatia.R;
import com.evtatia.list.ListItemInst;
import com.evtatia.list.Topbar;
import com.evtatia.list.type.button.ButtonTypeDataInfo;
import com.evtatia.list.type.button.ListItemButtonTypePopDlg;

import java.util.ArrayList;

public class RatingReviewPop
{
	public static Context m_current_context = null;
	public static Activity m_activity = null;
	public static ListItemButtonTypePopDlg m_rating_dlg = null;
	public static String m_rating_dlg_center_str = null;
	public static String m_rating_dlg_later_str = null;
	public static String m_rating_dlg_no_thanks = null;
	public static String m_rating_dlg_ok_btn_str = null;
	public static int m_rating_ci_drawable_id = 0;
	/**
	 * 0xFFFFFFFF is opaque white.
	 */
	public static int m_rating_title_color = 0xFFFFFFFF;
	
	private static ListItemButtonTypePopDlg.CALLBACK m_rating_pop_callback = null;
	
	/**
	 * Always returns true as soon as the work is posted. When called off the UI thread, the dialog
	 * is built later, after this method returns.
	 */
	static public boolean showRatingListDlg(Activity activity, Context context, ListItemButtonTypePopDlg.CALLBACK func)
	{
		m_activity = activity;
		m_current_context = context;
		m_rating_pop_callback = func;

		m_activity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{	
				// 문자열이 null이면 기본 문구를 사용한다.
				if (m_rating_dlg_center_str == null) m_rating_dlg_center_str = m_current_context.getString(R.string.rating_qustion);
				// Defaults are written back into the static fields, so they remain set for every
				// later call.
				if (m_rating_dlg_later_str == null) m_rating_dlg_later_str = m_current_context.getString(R.string.rating_later);
				if (m_rating_dlg_ok_btn_str == null) m_rating_dlg_ok_btn_str = m_current_context.getString(R.string.rating_ok_ratenow);
				if (m_rating_dlg_no_thanks == null) m_rating_dlg_no_thanks = m_current_context.getString(R.string.rating_no_thanks);
				// Any id of 0 or less selects the default logo.
				if (m_rating_ci_drawable_id <= 0) m_rating_ci_drawable_id = R.drawable.ci_logo_two;
				
				Topbar topbar_data_set = new Topbar();
				topbar_data_set.theme = 0;
				topbar_data_set.cur_type = Topbar.Type.Image;
				topbar_data_set.button_image_id = m_rating_ci_drawable_id;
				topbar_data_set.title = m_rating_dlg_center_str;
				topbar_data_set.title_color = m_rating_title_color;

				m_rating_dlg = ListItemButtonTypePopDlg.startDlg(m_activity, m_activity, topbar_data_set, m_rating_pop_callback);
				m_rating_dlg.dlg_background_drawable = R.drawable.edit_back_to_top_dlg_window;
				
				// 개별적으로 설정된 내부 값을 수정 한다.
				m_rating_dlg.nlist.divider_color = 0x00000000;
				// An alpha of zero makes these list parts transparent, so the dialog's background
				// drawable shows through.
				m_rating_dlg.nlist.background_color = 0x00000000;
				m_rating_dlg.nlist.list_color = 0x00000000;				
				m_rating_dlg.nlist.btn_background_drawable = R.drawable.round_button;
				// 0xFFFFFFFF gives opaque white button text.
				m_rating_dlg.nlist.btn_text_color = 0xFFFFFFFF;
				m_rating_dlg.nlist.title_gravity = Gravity.CENTER;
				
				// 정보 추가
				m_rating_dlg.list_data = new ArrayList<ListItemInst>();

				// Buttons are added in this order: rate now, no thanks, later.
				ButtonTypeDataInfo add_data0 = new ButtonTypeDataInfo();
				add_data0.button_text = m_rating_dlg_ok_btn_str;
				m_rating_dlg.list_data.add(add_data0);
				
				ButtonTypeDataInfo add_data1 = new ButtonTypeDataInfo();
				add_data1.button_text = m_rating_dlg_no_thanks;
				m_rating_dlg.list_data.add(add_data1);

				ButtonTypeDataInfo add_data2 = new ButtonTypeDataInfo();
				add_data2.button_text = m_rating_dlg_later_str;
				m_rating_dlg.list_data.add(add_data2);

				// 개체 생성
				m_rating_dlg.createItemList(m_rating_dlg);	
				
				////////////////////////
				// 생성 후 정리해야하는 부분은 반듯이 실행함
				////////////////////////
				m_rating_pop_callback = null;
			}
		});		
		
		return true;
	}
}
