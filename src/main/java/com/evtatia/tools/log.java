/*
 * Wraps android.util.Log under one tag; because debug_flag is constant false, none of the three
 * methods prints anything.
 */
package com.evtatia.tools;

import android.util.Log;

public class log
{
	public static String tag = "TLM";
	static final boolean debug_flag = false;

	static public void Cat(String s) 
	{
		if (debug_flag) Log.d(tag, s);
    }
	
	static public void Error(String str) 
	{
		if (debug_flag) Log.e(tag, str);
	}
	
	static public void Warnning(String str) 
	{
		if (debug_flag) Log.w(tag, str);
	} 
	
}
