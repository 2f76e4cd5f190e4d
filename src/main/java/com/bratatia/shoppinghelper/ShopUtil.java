/*
 * Wraps Android logging under one tag: log and logError depend on debug_flag, alwaysLog does not.
 */
package com.bratatia.shoppinghelper;

import android.util.Log;

public class ShopUtil {
    /**
     * Defaults to false, which silences log and logError.
     */
    public static boolean debug_flag;
    public static String log_tag = "TLM";

    public static void log(String msg) {
        if (!debug_flag) {
            return;
        }
        Log.d(log_tag, msg);
    }

    public static void logError(String msg) {
        if (!debug_flag) {
            return;
        }
        Log.e(log_tag, msg);
    }

    public static void alwaysLog(String msg) {
        Log.d(log_tag, msg);
    }
}
