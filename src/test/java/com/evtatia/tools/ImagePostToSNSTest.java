/*
 * Checks that ImagePostToSNS opens a chooser whose initial intents send a content URI for the
 * right picture to each installed app that accepts PNG sends. ImagePostToSNS keeps its activity,
 * context and per-type picture paths in static fields, so setUp resets them before each test. Apps
 * are faked through Robolectric's package manager shadow, and the started chooser is read back
 * from the activity shadow.
 */
package com.evtatia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;

import com.evtatia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePostToSNSTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePostToSNS.activity = activity;
        ImagePostToSNS.context = activity;
        // Clears every type's path so that paths set by an earlier test do not carry over.
        for (ImagePostToSNS.ShareType type : ImagePostToSNS.ShareType.values()) {
            ImagePostToSNS.SetPath(type, "");
        }
    }

    /**
     * Writes a four-byte file in the app's files folder and returns its path. Calling it again
     * with the same name overwrites the file and returns the same path.
     */
    private String png(String name) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        return file.getPath();
    }

    /**
     * The ACTION_SEND filter with the default category and the PNG MIME type makes the fake
     * activity match a query for image sends.
     */
    private void installShareApp(String package_name, String activity_name) throws Exception {
        ComponentName component = new ComponentName(package_name, activity_name);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(ImagePostToSNS.MIME_type_png);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The image each app gets from the chooser that was started, by its activity's class name. */
    private Map<String, Uri> sharedImages() {
        // The chooser's EXTRA_INITIAL_INTENTS hold one targeted intent per app. The map is keyed
        // by activity class name, so two intents for the same class would collapse into one entry.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Map<String, Uri> images = new HashMap<String, Uri>();
        for (Parcelable target : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
            Intent intent = (Intent) target;
            images.put(intent.getComponent().getClassName(), (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        return images;
    }

    @Test
    public void sharesThePicturesWithTheAppsThatTakeThem() throws Exception {
        // With no picture set, or no app that takes one, nothing is shared.
        assertFalse(ImagePostToSNS.postToAll_customScale("My list"));
        assertFalse(ImagePostToSNS.postToAll("My list"));

        ImagePostToSNS.SetPath(ImagePostToSNS.ShareType.Custom, png("custom.png"));
        // A picture alone is not enough: with no matching app the call fails and shows a toast.
        assertFalse(ImagePostToSNS.postToAll_customScale("My list"));
        // Running the main looper delivers the posted toast before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.need_share_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        installShareApp("com.twitter.android", "com.twitter.composer.ComposerActivity");
        // Two activities in one package, plus one activity in another package.
        installShareApp("com.twitter.android", "com.twitter.dm.DMActivity");
        installShareApp("com.example.photos", "com.example.photos.ShareActivity");
        Uri custom = ImagePostToSNS.getURI(png("custom.png"));
        // getURI builds a FileProvider URI whose authority is the package name plus
        // ".fileprovider", under the "files" path.
        assertEquals("content://" + activity.getPackageName() + ".fileprovider/files/custom.png", custom.toString());

        assertTrue(ImagePostToSNS.postToAll_customScale("My list"));
        Map<String, Uri> images = sharedImages();
        // Three matching activities give only two intents: one per package, since the second
        // activity of the shared package is left out.
        assertEquals(2, images.size());
        assertEquals(custom, images.get("com.twitter.composer.ComposerActivity"));
        assertEquals(custom, images.get("com.example.photos.ShareActivity"));

        // postToAll uses each type's own path rather than the custom one, so the two packages
        // receive different pictures.
        ImagePostToSNS.SetPath(ImagePostToSNS.ShareType.Twitter, png("twitter.png"));
        ImagePostToSNS.SetPath(ImagePostToSNS.ShareType.Instargram, png("instagram.png"));
        assertTrue(ImagePostToSNS.postToAll("My list"));
        images = sharedImages();
        assertFalse(images.containsKey("com.twitter.dm.DMActivity"));
        assertEquals(ImagePostToSNS.getURI(png("twitter.png")), images.get("com.twitter.composer.ComposerActivity"));
        assertEquals(ImagePostToSNS.getURI(png("instagram.png")), images.get("com.example.photos.ShareActivity"));
    }
}
