/*
 * Shows an AlertDialog built from the static title, msg, yes and cancel strings. Each call to view
 * replaces the stored callbacks, so button handlers always run the callbacks from the latest call.
 */
package com.evtatia.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class QuickAlterDlg
{
	public interface CALLBACK_OK
	{
		void ok_func();
	}
	
	public interface CALLBACK_CANCEL
	{
		void cancel_func();
	}
	
	/**
	 * Stored statically, so every listener reads the callbacks registered by the most recent view
	 * call.
	 */
	private static AlertDialog.Builder dlg = null;
	private static CALLBACK_OK ok_func = null;
	private static CALLBACK_CANCEL cancel_func = null;
	
	public static String title = "";
	public static String msg = "";
	public static String yes = "";
	public static String cancel = "";
	
	static public void view(Activity activity, boolean is_cancelable, final CALLBACK_OK p_ok_func,  final CALLBACK_CANCEL p_cancel_func)
	{
		ok_func = p_ok_func;
		cancel_func = p_cancel_func;
		
		dlg = new AlertDialog.Builder(activity);
		dlg.setTitle(title);
		dlg.setMessage(msg);
		
		// yes
		dlg.setPositiveButton(yes, new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int which) 
		    {
		       if (ok_func != null) ok_func.ok_func();
		    }
		});

		// A null cancel callback drops the negative button, leaving a dialog with only the
		// positive button.
		if (cancel_func != null)
		{
			// no
			dlg.setNegativeButton(cancel, new DialogInterface.OnClickListener() 
			{
			    public void onClick(DialogInterface dialog, int which) 
			    {
			       if (cancel_func != null) cancel_func.cancel_func();
			    }
			});
		}
		
		// 바깥 동작으로 취소할 수 있는지 설정한다.
		dlg.setCancelable(is_cancelable);
		
		dlg.show();
	}
}
