/*
 * Shares a PNG image plus text through the Android share chooser. Callers first set the static
 * activity and context and register image paths with SetPath. They then call postToAll or
 * postToAll_customScale. Each call turns paths into URIs with getURI, queries the activities that
 * accept ACTION_SEND for PNG, and builds one explicit, labelled intent per target app, granting
 * that app read access. The intents are then handed to a chooser. postToAll sends the Twitter
 * path's image to the Twitter package and the Instagram path's image to every other target.
 * GetWidth and GetHeight report the image size for each ShareType; Custom sizes come from static
 * fields the caller sets.
 */
package com.evtatia.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evtatia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ImagePostToSNS
{
	/**
	 * Compared by exact equality in postToAll to decide which targets receive the Twitter image.
	 */
	private static final String twitter_packname    = "com.twitter.android";
	/**
	 * Matched as a substring of the activity class name, so that direct-message activities in
	 * packages containing "twitter" are left out of the chooser.
	 */
	private static final String twitter_direct_message_act_name = "DMActivity";
	private static final String instagram_packname  = "com.instagram.android";
	
	/**
	 * An empty string means no image is registered for that ShareType; postToAll copies one path
	 * into the other when only one is set.
	 */
	private static String twitter_src_path = "";
	private static String instargram_src_path = "";
	private static String custom_src_path = "";
	
	// 전달시 사용할 MIME type
	public static final String MIME_type_png = "image/png";
	public static final String MIME_type_gif = "image/gif";
	
	/**
	 * Both must be assigned before any post or getURI call, since those methods dereference them
	 * without checks.
	 */
	public static Activity activity = null;
	public static Context context = null;
	
	public enum ShareType {Instargram, Twitter, Custom}
	/**
	 * For example, GetWidth(Twitter) returns 600 and GetHeight(Twitter) returns 300.
	 */
	public static final int TWITTER_WIDTH = 600;
	public static final int TWITTER_HEIGHT = 300;
	public static final int INSTARGRAM_WIDTH = 604;
	public static final int INSTARGRAM_HEIGHT = 604;
	public static final int CUSTOM_MAX = 600;
	/**
	 * Defaults to 0 until the caller assigns a value, so GetWidth(Custom) returns 0 before then.
	 */
	public static int CUSTOM_WIDTH;
	public static int CUSTOM_HEIGHT;
	public static int CUSTOM_background_color;

	public static int GetWidth(ShareType t)
	{
		switch(t)
		{
		case Instargram: return INSTARGRAM_WIDTH;
		case Twitter: return TWITTER_WIDTH;
		case Custom: return CUSTOM_WIDTH;
		// Reached only if a ShareType constant is added without a matching case; it logs and falls
		// back to 512.
		default:
			log.Error("[NEED] coding: " + t);
			return 512;
		}
		
	}
	
	public static int GetHeight(ShareType t)
	{
		switch(t)
		{
		case Instargram: return INSTARGRAM_HEIGHT;
		case Twitter: return TWITTER_HEIGHT;
		case Custom: return CUSTOM_HEIGHT;
		default:
			log.Error("[NEED] coding: " + t);
			return 512;
		}		
	}		
	
	/**
	 * Stores the path as given; passing "" makes the post methods treat that type as having no
	 * image.
	 */
	public static void SetPath(ShareType t, String path)
	{
		switch(t)
		{
		case Instargram: instargram_src_path = path; break;
		case Twitter: twitter_src_path = path; break;
		case Custom: custom_src_path = path; break;
		default:
			log.Error("[NEED] coding: " + t);
			break;
		}		
	}		
	
	//---------------------------
	// URI 구하기 
	//---------------------------
	public static Uri getURI(String str_path)
	{
		File file = new File(str_path);
		
		Uri photoURI = null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{			
			// The authority is the package name plus ".fileprovider"; for a package a.b it is
			// a.b.fileprovider. It must match a provider declared in the manifest.
			final String authority = activity.getApplicationContext().getPackageName() + ".fileprovider";
			photoURI = FileProvider.getUriForFile(context, authority ,file);
		}else{
			photoURI = Uri.fromFile(file);
		}
		return photoURI;
	}	
	
	/////////////////////////////////
	// Custom Size 올리기
	/////////////////////////////////	
	public static boolean postToAll_customScale(String text)
	{
		// With no registered Custom path, the method returns false without showing the user
		// anything.
		if (custom_src_path.isEmpty())
		{
			log.Cat("[INFO] coding: loading data is nothing!!!!");
			return false;
		}
		
		Uri src_image_uri = getURI(custom_src_path);
		if (src_image_uri == null)
		{
			return false;
		}
		return postToAll_customScale(text, src_image_uri);
	}	
	
	/**
	 * Lets callers that already hold a Uri skip path lookup; the same Uri goes to every target.
	 */
	public static boolean postToAll_customScale(String text, Uri src_image_uri)
	{
		final PackageManager pm = context.getPackageManager();
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_SEND);
        myIntent.setType(MIME_type_png);
        // The read-grant flag lets the receiving app open the content URI in EXTRA_STREAM.
        myIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.putExtra(Intent.EXTRA_STREAM, src_image_uri);
        myIntent.putExtra(Intent.EXTRA_TEXT, text);
        
        // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, which are the ones an
        // implicit startActivity can launch.
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(myIntent, PackageManager.MATCH_DEFAULT_ONLY);
        
        // 설치된 해당 프로그램들이 없음
        if (resInfoList.isEmpty()) 
        {
            // Toasts must be shown on the UI thread; posting through runOnUiThread lets this
            // method be called from other threads.
            activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, activity.getString(R.string.need_share_app), Toast.LENGTH_LONG).show();
				}
            });
            return false;
        }

        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        for (ResolveInfo info : resInfoList) 
        {
            String packageName = info.activityInfo.packageName;
            
            // Only packages whose name contains "twitter" get the direct-message check; activities
            // in all other packages are kept.
            if (packageName.contains("twitter"))
            {
            	if (info.activityInfo.name.contains(ImagePostToSNS.twitter_direct_message_act_name)) continue;
            }
            
            Uri dest_uri = src_image_uri;
            // Grants the target package read access to the URI directly, independent of the flags
            // carried on the per-app intent.
            context.grantUriPermission(packageName, dest_uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            
            Intent targetShared = new Intent();
            targetShared.setAction(Intent.ACTION_SEND);
            targetShared.setType(MIME_type_png);
            targetShared.setPackage(packageName);
            targetShared.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            targetShared.putExtra(Intent.EXTRA_STREAM, dest_uri);
            targetShared.putExtra(Intent.EXTRA_TEXT, text);
            // Pinning the component makes the chooser entry open exactly the resolved activity
            // rather than resolving again.
            targetShared.setComponent(new ComponentName(packageName, info.activityInfo.name));
            // LabeledIntent shows the app's own label and icon; packageName is the source package,
            // so labelRes and icon are loaded from that app's resources.
            targetedShareIntents.add(new LabeledIntent(targetShared, packageName, info.labelRes, info.icon));
        }
        
        Intent chooserIntent = null;
        // On Q and above the chooser targets myIntent itself. Below Q it targets an empty Intent
        // that no app handles, so only the labelled intents in EXTRA_INITIAL_INTENTS are offered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 
        {
            chooserIntent = Intent.createChooser(myIntent, context.getString(R.string.select_app_share));
        }else{
        	chooserIntent = Intent.createChooser(new Intent(), context.getString(R.string.select_app_share));
        }
        
        if (chooserIntent == null)
        {
            activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, activity.getString(R.string.need_share_app), Toast.LENGTH_LONG).show();
				}
            });
            return false;
        }
        
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
        // An ActivityNotFoundException is only logged and true is still returned, so true means
        // the chooser was requested, not that anything was shared.
        try
        {
        	activity.startActivity(chooserIntent);
        }catch(ActivityNotFoundException ex)
        {
			log.Cat("ActivityNotFoundException: " + ex);       	
        }
		return true;
	}
	
	public static boolean postToAll(String text)
	{
		// Example: with only the Twitter path set to "a.png", the Instagram path also becomes
		// "a.png". Because the fields are static, that copy stays for later calls.
		if (instargram_src_path.isEmpty() && twitter_src_path.isEmpty())
		{
			log.Cat("[INFO] coding: loading data is nothing!!!!");
			return false;
		}else if (instargram_src_path.isEmpty())
		{
			instargram_src_path = twitter_src_path;
		}else if (twitter_src_path.isEmpty())
		{
			twitter_src_path = instargram_src_path;
		}
		
		Uri twitter_image_uri = getURI(twitter_src_path);
		Uri instargram_image_uri = getURI(instargram_src_path);

		final PackageManager pm = context.getPackageManager();
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_SEND);
        myIntent.setType(MIME_type_png);
        myIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // This intent carries the Twitter image; it is used to find target apps and, on Q and
        // above, as the chooser's own target.
        myIntent.putExtra(Intent.EXTRA_STREAM, twitter_image_uri);
        myIntent.putExtra(Intent.EXTRA_TEXT, text);
        
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(myIntent, PackageManager.MATCH_DEFAULT_ONLY);
        
        // 설치된 해당 프로그램들이 없음
        if (resInfoList.isEmpty()) 
        {
            activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, activity.getString(R.string.need_share_app), Toast.LENGTH_LONG).show();
				}
            });
            return false;
        }

        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        for (ResolveInfo info : resInfoList) 
        {
            String packageName = info.activityInfo.packageName;
            
            if (packageName.contains("twitter"))
            {
            	if (info.activityInfo.name.contains(ImagePostToSNS.twitter_direct_message_act_name)) continue;
            }
            
            Uri dest_uri = null;
            // Only the exact Twitter package gets the Twitter image. Every other target, including
            // other packages containing "twitter", gets the Instagram path's image.
            if (TextUtils.equals(packageName, twitter_packname))
            {
            	dest_uri = twitter_image_uri;
            }else{
            	dest_uri = instargram_image_uri;
            }
            context.grantUriPermission(packageName, dest_uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            
            Intent targetShared = new Intent();
            targetShared.setAction(Intent.ACTION_SEND);
            targetShared.setType(MIME_type_png);
            targetShared.setPackage(packageName);
            targetShared.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            targetShared.putExtra(Intent.EXTRA_STREAM, dest_uri);
            targetShared.putExtra(Intent.EXTRA_TEXT, text);
            targetShared.setComponent(new ComponentName(packageName, info.activityInfo.name));
            targetedShareIntents.add(new LabeledIntent(targetShared, packageName, info.labelRes, info.icon));
        }
        
        Intent chooserIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 
        {
            chooserIntent = Intent.createChooser(myIntent, context.getString(R.string.select_app_share));
        }else{
        	chooserIntent = Intent.createChooser(new Intent(), context.getString(R.string.select_app_share));
        }
        
        if (chooserIntent == null)
        {
            activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, activity.getString(R.string.need_share_app), Toast.LENGTH_LONG).show();
				}
            });
            return false;
        }
        
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
        try
        {
        	activity.startActivity(chooserIntent);
        }catch(ActivityNotFoundException ex)
        {
			log.Cat("ActivityNotFoundException: " + ex);       	
        }
		return true;
	}

	////////////////////////////////////
	// 과거 방식
	////////////////////////////////////	
	public static boolean postToAll_bug_inAndroid10(String text)
	{
		// Uses the same path fallback as postToAll, with the same lasting effect on the static
		// paths.
		if (instargram_src_path.isEmpty() && twitter_src_path.isEmpty())
		{
			log.Cat("[INFO] coding: loading data is nothing!!!!");
			return false;
		}else if (instargram_src_path.isEmpty())
		{
			instargram_src_path = twitter_src_path;
		}else if (twitter_src_path.isEmpty())
		{
			twitter_src_path = instargram_src_path;
		}
		
		PackageManager pm = context.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType(MIME_type_png);

        // Flags of 0 do not restrict the results to CATEGORY_DEFAULT activities, unlike the
        // MATCH_DEFAULT_ONLY query in the other post methods.
        final List<ResolveInfo> activityList = pm.queryIntentActivities(sendIntent, 0);
        
        // 설치된 해당 프로그램들이 없음
        if (activityList.isEmpty()) 
        {
            activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, activity.getString(R.string.need_share_app), Toast.LENGTH_LONG).show();
				}
            });
            return false;
        }                    
        
        List<Intent> facebookLikeIntents = new ArrayList<Intent>();
        for (ResolveInfo resolveInfo : activityList) 
        {
            String packageName = resolveInfo.activityInfo.packageName;
            {
            	// This is an exact match on the full activity name, not the substring test used in
            	// the other post methods, and it applies to every package.
            	if (TextUtils.equals(resolveInfo.activityInfo.name, twitter_direct_message_act_name)) continue;
                
            	Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType(MIME_type_png);

                intent.setPackage(packageName);

                intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                // Each entry calls getURI again, so the URI is rebuilt for every target.
                if (TextUtils.equals(packageName, twitter_packname))
                {
                	intent.putExtra(Intent.EXTRA_STREAM, getURI(twitter_src_path));
                }else{
                    intent.putExtra(Intent.EXTRA_STREAM, getURI(instargram_src_path));
                }
                facebookLikeIntents.add(intent); //Add intent to the list
            }
        }

        // Create the chooser intent with the list and display it
        Intent chooserIntent = Intent.createChooser(facebookLikeIntents.remove(0), activity.getString(R.string.select_app_share));

        // The first intent was removed to serve as the chooser's target, so this array holds only
        // the remaining ones.
        Parcelable[] facebookLikeIntentsArray = facebookLikeIntents.toArray(new Parcelable[0]);                 
        // Add all filtered items to the chooser intent
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, facebookLikeIntentsArray);

        // Unlike the other post methods, this launch has no ActivityNotFoundException handler.
        activity.startActivity(chooserIntent);
		
		return true;
	}
	
	private static Intent getIntent(String appName, String MIME_type, String text, String image_path)
	{
		// A null or empty path returns null before anything is queried.
		if ((image_path == null) || image_path.isEmpty())
		{
			log.Cat("[INFO] getIntent [" + appName + "]" + MIME_type + ", path is null");
			return null;
		}
		
        try {
        	
        	log.Cat("getIntent [" + appName + "]" + MIME_type + ", '" + image_path + "'");
            //finding all application which handles Intent.ACTION_SEND in user's device
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType(MIME_type);
            i.putExtra(Intent.EXTRA_TEXT, text);
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            List<ResolveInfo> info = packageManager.queryIntentActivities(i, 0);

            int info_size = info.size();
            for (int inx_app = 0; inx_app < info_size; inx_app++) 
            {
            	ActivityInfo appInfo =  info.get(inx_app).activityInfo;
                String packageName = appInfo.packageName;
                // Matching is by substring: appName "Instagram" matches a package such as
                // com.instagram.android.
                if ((packageName!= null) && packageName.toLowerCase().contains(appName.toLowerCase())) 
                {
                    i.setPackage(packageName); // force to the matched application
                    if (appName.toLowerCase().equals("twitter"))
                    {
                    	Uri uri = Uri.parse(image_path);
                    	log.Cat("twitter [" + uri +"]");
                        i.putExtra(Intent.EXTRA_STREAM, uri);      
                    }else if(appName.toLowerCase().equals("instagram"))
                    {
						Uri uri = Uri.fromFile(new File(image_path));                    
						log.Cat("instagram [" + uri + "]");
                        i.putExtra(Intent.EXTRA_STREAM, uri);
                    }else
                    {
                    	continue;
                    }
                    
                    log.Cat(appName + "> " + i);
                    return i;
    	         }
            }
        }catch (ActivityNotFoundException e) 
        {
        	// just ignore...
        }
        // Also reached when nothing matches or when the exception above is caught.
        return null;
	}
}
