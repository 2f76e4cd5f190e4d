/*
 * A dialog that shows a message, an optional image and OK/Cancel buttons, styled entirely from
 * public static fields. The constructor inflates the layout, attaches this object as click
 * listener to both buttons, then copies the static strings, colors and image id into the views.
 * onClick sends each press to the shared static callback. Because the settings are static, they
 * stay in force for every later dialog until a caller overwrites them, and they must be set before
 * the constructor runs.
 */
package com.evtatia.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtatia.R;

@SuppressWarnings("unused")
public class ImageInfoTwoBtnDlg extends Dialog implements View.OnClickListener
{			
	/**
	 * Receiver for button presses: okBtn for the OK button, cancelBtn for the Cancel button.
	 */
	public interface CALLBACK
	{
		void okBtn();
		void cancelBtn();
	}

	/**
	 * Shared by every instance; while null, presses reach onClick but trigger nothing.
	 */
	public static CALLBACK callback						= null;
	/**
	 * Overwritten by each constructor, so it always points at the most recently built dialog.
	 */
	public static ImageInfoTwoBtnDlg static_cls			= null;
	
	private Activity m_activity 						= null;
	
	// Strings
	public static String center_info_str				= "";
	/**
	 * These values are read only once, in setStringResource during construction, so changing them
	 * later does not restyle a dialog that already exists.
	 */
	public static int center_text_color							= Color.BLACK;
	public static String ok_btn_str						= "";
	public static int ok_btn_text_color						= Color.BLACK;
	public static String cancel_btn_str					= "";
	public static int cancel_btn_text_color					= Color.BLACK;

	// Resources  
	public static int background_color = Color.CYAN;
	/**
	 * Any value of 0 or below hides the image; the default of -1 does so.
	 */
	public static int image_id = -1;
	public static int ok_btn_bg_color = Color.RED;
	public static int cancel_btn_bg_color = Color.RED;
	final public static int RES_CENTER_TEXT 		= 0;
	final public static int RES_IMAGE 				= 1;
	final public static int RES_BTN_OK_TEXT 		= 2;
	final public static int RES_BTN_CANCEL_TEXT 	= 3;
	
	// 에러 상태 여부
	public static boolean is_error_state = false;
	
	// Unity Mode인지 여부
	public static boolean is_unity = false;
	
	/**
	 * Dismisses only the dialog held in static_cls, which is the most recently constructed one.
	 */
	static public void closeNow() 
	{
		static_cls.dismiss();
	}
	
	public ImageInfoTwoBtnDlg(Activity a, Context context) 
	{
		super(context);
		m_activity = a;
		{
			static_cls = this;
			
			// Must come before setContentView, because Android rejects window features requested
			// after content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			setContentView(R.layout.jlib_img_centerinfo_two_btn_dlg);
	
			// 선정됨 ID들의 리스너를 등록한다.
		    // btn_id_arr is declared below, but instance field initializers run right after
		    // super(), so it is already filled here.
		    for(int i = 0; i < btn_id_arr.length; i++)
		    {
		    	// The cast assumes every id in btn_id_arr names a Button in the inflated layout.
		    	Button check_btn = (Button)findViewById(btn_id_arr[i]);
			    check_btn.setOnClickListener(this);
		    }
		    
		    //------------------------------------
		    // 개별 정보를 설정하는 영역
		    //------------------------------------		
		    setStringResource();
		}	
	}
	
	// 선정됨 버튼 ID 목록
	private int[] btn_id_arr = new int[]
	{
		R.id.jlib_ittwo_btn_popup_cancel_btn_id,
		R.id.jlib_ittwo_btn_popup_ok_btn_id
	};	
	
	
	/**
	 * Pushes the current static settings into the views, and so needs setContentView to have run
	 * first.
	 */
	private void setStringResource()
	{
		//------------------------------------
		// 개별 정보의 문자열을 설정하는 영역
		//------------------------------------
		// 전체 바탕색을 설정한다.
		final View bg_window = findViewById(R.id.jlib_ittwo_btn_popup_bg_layout_id);
		bg_window.setBackgroundColor(background_color);
		
		// 정보를 보여주는 내용
		final TextView center_info_textview = (TextView)findViewById(R.id.jlib_ittwo_btn_popup_textview_id);
		center_info_textview.setText(center_info_str);
		center_info_textview.setTextColor(center_text_color);
		
		// OK 버튼
		final Button ok_btn = (Button)findViewById(R.id.jlib_ittwo_btn_popup_ok_btn_id);
		ok_btn.setText(ok_btn_str);
		ok_btn.setTextColor(ok_btn_text_color);
		ok_btn.setBackgroundColor(ok_btn_bg_color);

		// Cancel 버튼
		final Button cancel_btn = (Button)findViewById(R.id.jlib_ittwo_btn_popup_cancel_btn_id);
		cancel_btn.setText(cancel_btn_str);
		cancel_btn.setTextColor(cancel_btn_text_color);
		cancel_btn.setBackgroundColor(cancel_btn_bg_color);
		
		
		// 이미지 데이터
		final ImageView image_view = (ImageView)findViewById(R.id.jlib_ittwo_btn_popup_image_id);
		// With image_id of 0 or -1 the view becomes INVISIBLE rather than GONE, so it keeps its
		// space in the layout.
		if (image_id>0)
		{
			image_view.setVisibility(View.VISIBLE);
			image_view.setImageResource(image_id);
		}else{
			image_view.setVisibility(View.INVISIBLE);
		}
	}
	
	//---------------------------------------
	// 버튼들을 테스트 한다.
	//---------------------------------------
	public void onClick(View v) 
	{
		// Presses are matched by view id because one listener serves both buttons.
		if (v.getId()==R.id.jlib_ittwo_btn_popup_cancel_btn_id)
		{
			cancelBtn();
		}else
		if (v.getId()==R.id.jlib_ittwo_btn_popup_ok_btn_id)
		{
			okBtn();
		}
	}
	
	//-----------------------------
	// 각 함수들의 동작
	//-----------------------------
	private void cancelBtn()
	{
		if (callback != null) callback.cancelBtn();
	}
	private void okBtn()
	{
		if (callback != null) callback.okBtn();
	}

}
