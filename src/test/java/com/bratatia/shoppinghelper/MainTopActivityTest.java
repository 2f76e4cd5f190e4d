/*
 * Robolectric tests of the main shopping screen, each begun with ShopTestSupport.start after
 * seeding preferences. They check the stored rows and total, the move of goods from the old store,
 * the more-apps link, speech input into the add and edit dialogs, and that the new-work and
 * progress dialogs open. Speech requests are answered by handing the activity a faked recognizer
 * result.
 */
package com.bratatia.shoppinghelper;

import static com.bratatia.shoppinghelper.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTopActivityTest {

    @Test
    public void startShowsStoredGoodsAndTheirTotal() {
        // Total worked: Milk 2.5 x 2 = 5.00, plus Bread 1.25 x 1, gives the asserted $6.25.
        storeCurrentList(goods("Milk", 2.5, 2), goods("Bread", 1.25, 1));

        MainTopActivity activity = start();

        assertEquals(Arrays.asList("Milk", "Bread"), names(activity));
        assertEquals("Milk", text(row(activity, 0), R.id.goods_name_text));
        assertEquals("($2.50 x2)", text(row(activity, 0), R.id.goods_num));
        assertEquals("Bread", text(row(activity, 1), R.id.goods_name_text));
        assertEquals("Total  $6.25", total(activity));
    }

    @Test
    public void goodsOfTheOldStoreMoveToTheListAtStart() {
        // Entries are written in the old SHOP_ store with nothing in the current-list preferences,
        // so start has only the old store to load from.
        context().getSharedPreferences("SHOP_", 0).edit()
                .putString("goods_100", "milk⌂2.5⌂3.0⌂2").putString("goods_200", "bread⌂1.0⌂1.0").commit();

        MainTopActivity activity = start();

        assertEquals(Arrays.asList("milk", "bread"), names(activity));
        assertEquals("Total  $6.00", total(activity));
        // The old store is emptied after the move. The second start still lists both goods, so
        // they were written to the new store and not only held in memory.
        assertTrue(context().getSharedPreferences("SHOP_", 0).getAll().isEmpty());
        assertEquals(Arrays.asList("milk", "bread"), names(start()));
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        MainTopActivity activity = start();

        click(activity, R.id.more_games_btn);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Def.our_app_url, started.getDataString());
    }

    @Test
    public void spokenNameFillsTheOpenDialog() {
        storeCurrentList(goods("Milk", 0, 1));
        MainTopActivity activity = start();

        // The add and edit dialogs ask with different request codes. answerSpeech checks each
        // code, so the result reaches the dialog that asked.
        Dialog add = click(activity, R.id.add_goods_btn);
        click(add, R.id.speak_btn0);
        answerSpeech(activity, NewGoodsDlg.RESULT_SPEECH, "Tomatoes");
        assertEquals("Tomatoes", text(add, R.id.good_name_edit));
        add.dismiss();

        Dialog edit = click(row(activity, 0).findViewById(R.id.edit_btn));
        click(edit, R.id.speak_btn0);
        answerSpeech(activity, InsertGoodsDlg.RESULT_SPEECH, "Cheese");
        assertEquals("Cheese", text(edit, R.id.good_name_edit));

        // With activity checking on, Robolectric refuses intents that no activity resolves, so the
        // speech request fails. The app then shows the speech_error toast and leaves the typed
        // name untouched.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(edit, R.id.speak_btn0);
        assertEquals(activity.getString(R.string.speech_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Cheese", text(edit, R.id.good_name_edit));
    }

    @Test
    public void newWorkAndProgressDialogsOpen() {
        MainTopActivity activity = start();

        // Both dialogs are built directly, not through a screen button. The check is only that
        // they show, close on cancel and display the message passed in.
        CreateNewWorkDlg work = new CreateNewWorkDlg(activity, activity);
        work.show();
        assertTrue(work.isShowing());
        click(work, R.id.cancel_action);
        assertFalse(work.isShowing());

        MyProgressDlg progress = new MyProgressDlg(activity, "Saving");
        progress.show();
        assertEquals("Saving", text(progress, R.id.custom_progress_info_text));
    }

    /**
     * Takes the pending start-for-result request and checks that it asks for speech with the
     * expected code. It then returns a one-word result list as RESULT_OK and runs the UI queue so
     * the dialog's handler can fill its field.
     */
    private static void answerSpeech(Activity activity, int request_code, String spoken) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(request_code, request.requestCode);
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList(spoken)));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
    }
}
