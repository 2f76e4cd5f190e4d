/*
 * Defines the application class, which adds nothing to startup beyond the default, and holds
 * static app-wide values plus a check for whether any installed activity can handle speech
 * recognition.
 */
package com.bratatia.shoppinghelper;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;

import java.util.List;

public class GlobalApp extends Application {

	private static final String PROPERTY_ID = 			"UA-00000000-0";
	
	
	public static int GENERAL_TRACKER = 0;
	public static boolean enable_speak = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	
	/**
	 * Queries the package manager for activities that accept the speech-recognition intent. An
	 * empty list means no recognizer is available and gives false.
	 */
	private boolean CheckSpeak() {
		PackageManager pm = getPackageManager();
		List<ResolveInfo> lst = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		
		if (lst.size() == 0) {
			return false;
		}
		return true;
	}
	
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
}
