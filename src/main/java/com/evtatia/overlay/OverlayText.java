/*
 * Holds one text overlay: the fields store its anchor, offsets, font size, colour and text.
 * setLayout turns them into a full-screen RelativeLayout with a single TextView and adds it over
 * the Activity's content. setLayoutInThread reserves an id and posts setLayout to the UI thread.
 * After that, setString, setVisible and setTextColor change only stored fields, and applyNow posts
 * a task that copies them onto the view. The anchor type picks two RelativeLayout rules, and the h
 * and v offsets become padding or margins depending on that anchor.
 */
package com.evtatia.overlay;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OverlayText
{
	/**
	 * Set by setLayout to the TextView; null until that has run.
	 */
	public View m_view = null;
	
	public static enum ADD_TYPE 
	{
		CENTER, BOTTOM_CENTER, BOTTOM_LEFT, BOTTOM_RIGHT, MIDDLE_LEFT, MIDDLE_RIGHT, TOP_LEFT, TOP_RIGHT, TOP_CENTER
	}

	public String m_tag = null; //有必要做一个描述来索引它，它们可能有相同的uid了！尽管这样能够节省很多运行时间
	
	public ADD_TYPE m_add_type = ADD_TYPE.CENTER;
	
	/**
	 * Values of 0 or less keep the TextView's default size, since setLayout applies only sizes
	 * above 0.
	 */
	public float m_font_size = -1;
	/**
	 * Used only when the view is created; later text goes through m_str_set.
	 */
	public String m_string = ""; //desired string
	public int m_text_color = 0xffffffff;
	public int m_uid = 0;
	public int m_position_v = 0; //视图位置和偏差量
	public int m_position_h = 0;
	
	/**
	 * False by default, so applyNow hides the view unless setVisible(true) was called first.
	 */
	private boolean m_view_set = false; //可打开或闭合
	/**
	 * Empty by default, so applyNow without setString clears the initial text.
	 */
	private String m_str_set = "";
	public void setString(String str)
	{
		this.m_str_set = str;
	}
	
	public void setVisible(boolean visible)
	{
		this.m_view_set = visible;
	}
	
	public void setTextColor(int color)
	{
		this.m_text_color = color;
	}
	/**
	 * For example, alpha 0x80 and rgb 0x00FF00 give 0x8000FF00; any bits above 24 in rgb are ORed
	 * into the alpha.
	 */
	public void setTextColor(int color_a,int color_rgb)
	{
		int color = color_a << 24;
		this.m_text_color = color | color_rgb;
	}
	
	public void applyNow()
	{
		// The task reads the fields when it runs, so changes made before then are also applied.
		OverLayout.m_activity.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				// With no view yet, nothing happens and the stored values wait for the next
				// applyNow.
				if ( m_view == null) return;
				if ( m_view_set == true)m_view.setVisibility(View.VISIBLE);
				else m_view.setVisibility(View.INVISIBLE);
				
				((TextView) m_view).setText(m_str_set);
				((TextView) m_view).setTextColor(m_text_color);
				m_view.invalidate(); 

			}
		});
	}
	
	
	/**
	 * Without a given m_uid, an id is reserved on the calling thread. The view is built later on
	 * the UI thread, so true does not mean the view exists yet.
	 */
	public boolean setLayoutInThread()
	{
		// A new id is reserved only when the caller gave none.
		if ( m_uid == 0) m_uid = OverLayout.getGenViewId();
		if ( m_uid == 0) return false;
		OverLayout.m_activity.runOnUiThread(new Runnable()
		{
			

			@Override
			public void run()
			{
				setLayout();
			}
		});
		return true;
	}
	/**
	 * Runs on the UI thread through setLayoutInThread, because it attaches views to the Activity.
	 */
	public boolean setLayout() //这个view的设置，t和id会包含在里面。
	{
		int lay_all_id = m_uid;
		// The wrapper fills the screen and carries m_uid as its id; the TextView gets no id of its
		// own.
		final RelativeLayout lay_all = new RelativeLayout(OverLayout.m_activity);
		android.widget.RelativeLayout.LayoutParams param = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lay_all.setId(lay_all_id);
		lay_all.setLayoutParams(param);

		final TextView v = new TextView(OverLayout.m_activity);
		
		v.setText(m_string);
		android.widget.RelativeLayout.LayoutParams param2 = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// These defaults give CENTER: centred both ways.
		int this_rule = RelativeLayout.CENTER_HORIZONTAL;
		int that_rule = RelativeLayout.CENTER_VERTICAL;
		
		if ( m_add_type == ADD_TYPE.CENTER) //有思考1，2，3分支，请注意！
		{
			// A positive offset pads the leading side and a negative one pads the opposite side;
			// for example, h of -30 gives right padding 30, moving the centred text 15 left.
			int this_offsethor = m_position_h < 0 ? -m_position_h:0;
			int this_offsetver =  m_position_v < 0 ? -m_position_v : 0;
			v.setPadding( (m_position_h>=0)?m_position_h:0, (m_position_v>=0)?m_position_v:0, this_offsethor, this_offsetver);
		}
		else if ( m_add_type == ADD_TYPE.BOTTOM_CENTER)
		{
			this_rule = RelativeLayout.CENTER_HORIZONTAL;
			that_rule = RelativeLayout.ALIGN_PARENT_BOTTOM;
			int this_offsethor = m_position_h < 0 ? -m_position_h:0;
			// The v offset is used directly as bottom padding, lifting the text off the bottom
			// edge.
			v.setPadding( (m_position_h>=0)?m_position_h:0, 0, this_offsethor, m_position_v);
		}
		else if ( m_add_type == ADD_TYPE.BOTTOM_LEFT)
		{
			this_rule = RelativeLayout.ALIGN_PARENT_LEFT;
			that_rule = RelativeLayout.ALIGN_PARENT_BOTTOM;
			// Corner anchors use margins from the anchored edges; h 10 and v 20 place the text 10
			// pixels from the left and 20 from the bottom.
			param2.setMargins(m_position_h, 0,0,m_position_v);
		}
		else if ( m_add_type == ADD_TYPE.BOTTOM_RIGHT)
		{
			this_rule = RelativeLayout.ALIGN_PARENT_RIGHT;
			that_rule = RelativeLayout.ALIGN_PARENT_BOTTOM;
			param2.setMargins(0,0,m_position_h,m_position_v);
		}
		else if ( m_add_type == ADD_TYPE.MIDDLE_LEFT)
		{
			int this_offsethor = 0;
			int this_offsetver = m_position_v < 0 ? -m_position_v : 0;
			v.setPadding( m_position_h, (m_position_v>=0)?m_position_v:0, this_offsethor, this_offsetver);
			this_rule = RelativeLayout.ALIGN_PARENT_LEFT;
			that_rule = RelativeLayout.CENTER_VERTICAL;
			
		}
		else if ( m_add_type == ADD_TYPE.MIDDLE_RIGHT)
		{
			int this_offsetver = m_position_v < 0 ? -m_position_v : 0;
			v.setPadding( 0, (m_position_v>=0)?m_position_v:0, m_position_h, this_offsetver);

			this_rule = RelativeLayout.ALIGN_PARENT_RIGHT;
			that_rule = RelativeLayout.CENTER_VERTICAL;
		}
		else if ( m_add_type == ADD_TYPE.TOP_LEFT)
		{
			this_rule = RelativeLayout.ALIGN_PARENT_TOP;
			that_rule = RelativeLayout.ALIGN_PARENT_LEFT;
			param2.setMargins(m_position_h,m_position_v,0,0);
		}
		else if ( m_add_type == ADD_TYPE.TOP_RIGHT)
		{
			this_rule = RelativeLayout.ALIGN_PARENT_TOP;
			that_rule = RelativeLayout.ALIGN_PARENT_RIGHT;
			param2.setMargins(0,m_position_v,m_position_h,0);
		}
		else if ( m_add_type == ADD_TYPE.TOP_CENTER)
		{
			this_rule = RelativeLayout.CENTER_HORIZONTAL;
			that_rule = RelativeLayout.ALIGN_PARENT_TOP;
			
			int this_offsethor = m_position_h < 0 ? -m_position_h:0;
			v.setPadding( (m_position_h>=0)?m_position_h:0, m_position_v, this_offsethor, 0);
		}
		
		// Parent-relative rules only need a non-zero value, which the id supplies.
		param2.addRule(this_rule, lay_all.getId());
		param2.addRule(that_rule, lay_all.getId());
		
		if ( m_font_size > 0) v.setTextSize(m_font_size);
		
		v.setTextColor(m_text_color);
		
		v.setLayoutParams(param2);
		lay_all.addView(v);
		// Each overlay adds its own full-screen layer, so later overlays draw on top of earlier
		// ones.
		OverLayout.m_activity.addContentView(lay_all, param);

		m_view = v; 
		return true;
	}
}
