/*
 * Shows and hides one shared, indeterminate progress dialog from any thread by posting the work to
 * the given activity's UI thread. The dialog is kept in a static field so that a later
 * hiddenProgBar call can dismiss it.
 */
package com.bratatia.shoppinghelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class Utility {

    private static Activity activity = null;
    private static Context context = null;
    private static ProgressDialog wait_progress_dlg = null;

    public static void showProgBar (Activity activity, Context context, final String in_title, final String in_msg) {

        Utility.activity = activity;
        Utility.context = context;

        activity.runOnUiThread(new Runnable() {
            public void run() {

                // Dismiss any dialog already showing, so a repeated call replaces it instead of
                // leaving an untracked one on screen.
                if (wait_progress_dlg != null){
                    wait_progress_dlg.dismiss();
                    wait_progress_dlg = null;
                }

                wait_progress_dlg = ProgressDialog.show(context, in_title, in_msg, true);
            }
        });
    }

    public static void hiddenProgBar (Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {

                if (wait_progress_dlg != null){
                    wait_progress_dlg.dismiss();
                    wait_progress_dlg = null;
                }
            }
        });
    }
}
