/*
 * Holds app-wide constants: an app page URI and the ARGB colors for the top toolbar and the status
 * bar, the status bar being a darker shade.
 */
package com.bratatia.shoppinghelper;

public class Def {
	
	
	
	public static final String our_app_url = "market://details?id=com.bratatia.zombie.mine";
	public static final int TOPMENU_TOOLBAR_COLOR 		= 0xFF00AFF0;
	public static final int TOPMENU_STATUS_BAR_COLOR 	= 0xFF0C7DAF;
	
}
