/*
 * Robolectric tests of the evtatia library's dialogs and overlays on a plain Activity: the
 * button-list popup with its Topbar, the rating popup built on it, the image dialog with two
 * buttons, the quick alert and overlay text. Every callback appends a label to calls, so one
 * assertion on that list checks which handlers ran and in what order. Several of these classes
 * take their settings from static fields set before they are built or shown.
 */
package com.evtatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtatia.list.Topbar;
import com.evtatia.list.type.button.ButtonTypeDataInfo;
import com.evtatia.list.type.button.ListItemButtonTypePopDlg;
import com.evtatia.overlay.OverLayout;
import com.evtatia.overlay.OverlayText;
import com.evtatia.overlay.StringInst;
import com.evtatia.tools.ImageInfoTwoBtnDlg;
import com.evtatia.tools.QuickAlterDlg;
import com.evtatia.tools.RatingReviewPop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EvtatiaDialogsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and an empty
     * calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<String>();

    /**
     * Labels each popup event; clickedButton and clickItem carry the index, so a row's button
     * click can be told from a click on the row itself.
     */
    private final ListItemButtonTypePopDlg.CALLBACK list_callback = new ListItemButtonTypePopDlg.CALLBACK() {
        public void backBtn() { calls.add("back"); }
        public void subBtn() { calls.add("sub"); }
        public void OnCancel() { calls.add("cancel"); }
        public void clickedButton(int index) { calls.add("button " + index); }
        public void clickItem(int index) { calls.add("item " + index); }
    };

    /**
     * Runs tasks already due on the main looper without moving the clock, unlike
     * ShopTestSupport.idle.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button rowButton(ListView list, int position) {
        return (Button) list.getChildAt(position).findViewById(R.id.jlib_type_title_textview_btn_btn_id);
    }

    @Test
    public void buttonListPopupShowsItsRowsAndReportsEachClick() {
        Topbar topbar = new Topbar();
        topbar.cur_type = Topbar.Type.Normal;
        topbar.title = "Pick one";
        topbar.title_color = Color.RED;
        topbar.button_image_id = R.drawable.ci_logo_two;

        // Rows must be in list_data before createItemList builds the list from it.
        ListItemButtonTypePopDlg dlg = ListItemButtonTypePopDlg.startDlg(activity, activity, topbar, list_callback);
        for (String text : new String[] {"First", "Second"}) {
            ButtonTypeDataInfo info = new ButtonTypeDataInfo();
            info.button_text = text;
            dlg.list_data.add(info);
        }
        dlg.createItemList(dlg);
        idle();

        TextView title = (TextView) dlg.findViewById(R.id.jlib_list_popup_dlg_top_bar_text);
        assertEquals("Pick one", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        Button back = (Button) dlg.findViewById(R.id.jlib_list_popup_dlg_top_bar_btn_00_id);
        // Topbar.Update sets the back button's background only for a positive button_image_id,
        // which this resource id is.
        assertEquals(R.drawable.ci_logo_two, shadowOf(back.getBackground()).getCreatedFromResId());
        assertEquals(2, dlg.list_view.getChildCount());
        assertEquals("Second", rowButton(dlg.list_view, 1).getText().toString());

        rowButton(dlg.list_view, 1).performClick();
        // Clicking the button inside row 1 reports button 1, and an item click on row 0 reports
        // item 0. The two paths stay separate.
        dlg.list_view.performItemClick(dlg.list_view.getChildAt(0), 0, 0);
        back.performClick();
        dlg.findViewById(R.id.jlib_list_popup_dlg_top_bar_btn_01_id).performClick();
        // Back closes the popup and reports cancel, which is why it comes last and the dialog is
        // no longer showing.
        dlg.onBackPressed();
        idle();
        assertEquals(Arrays.asList("button 1", "item 0", "back", "sub", "cancel"), calls);
        assertFalse(dlg.isShowing());
    }

    @Test
    public void ratingPopupAsksWithTheLogoAndHandsOnTheChosenButton() {
        RatingReviewPop.showRatingListDlg(activity, activity, list_callback);
        idle();
        // The rating popup is kept in the static m_rating_dlg, which is how the test reaches it.
        ListItemButtonTypePopDlg dlg = RatingReviewPop.m_rating_dlg;

        assertEquals(activity.getString(R.string.rating_qustion),
                ((TextView) dlg.findViewById(R.id.jlib_list_popup_dlg_top_bar_text)).getText().toString());
        // The rating top bar has no sub-button view at all, so the lookup returns null.
        assertNull(dlg.findViewById(R.id.jlib_list_popup_dlg_top_bar_btn_01_id));
        assertEquals(R.drawable.ci_logo_two,
                shadowOf(dlg.findViewById(R.id.jlib_list_popup_dlg_top_bar_btn_00_id).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.edit_back_to_top_dlg_window,
                shadowOf(dlg.findViewById(R.id.jlib_list_popup_dlg_id).getBackground()).getCreatedFromResId());
        // The three answers appear in this order, each with the round_button background. Clicking
        // the third reports index 2 to the callback passed in.
        int[] texts = {R.string.rating_ok_ratenow, R.string.rating_no_thanks, R.string.rating_later};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(activity.getString(texts[i]), rowButton(dlg.list_view, i).getText().toString());
            assertEquals(R.drawable.round_button, shadowOf(rowButton(dlg.list_view, i).getBackground()).getCreatedFromResId());
        }

        rowButton(dlg.list_view, 2).performClick();
        assertEquals(Arrays.asList("button 2"), calls);
    }

    @Test
    public void imageInfoDialogShowsItsSettingsAndAnswersBothButtons() {
        // The dialog reads these statics while it is built. A later instance built without show,
        // with image_id changed, proves this.
        ImageInfoTwoBtnDlg.center_info_str = "Save the picture?";
        ImageInfoTwoBtnDlg.center_text_color = Color.WHITE;
        ImageInfoTwoBtnDlg.ok_btn_str = "Save";
        ImageInfoTwoBtnDlg.cancel_btn_str = "Not now";
        ImageInfoTwoBtnDlg.background_color = Color.DKGRAY;
        ImageInfoTwoBtnDlg.image_id = R.drawable.ci_logo_two;
        ImageInfoTwoBtnDlg.callback = new ImageInfoTwoBtnDlg.CALLBACK() {
            public void okBtn() { calls.add("ok"); }
            public void cancelBtn() { calls.add("cancel"); }
        };
        ImageInfoTwoBtnDlg dlg = new ImageInfoTwoBtnDlg(activity, activity);
        dlg.show();

        TextView info = (TextView) dlg.findViewById(R.id.jlib_ittwo_btn_popup_textview_id);
        assertEquals("Save the picture?", info.getText().toString());
        assertEquals(Color.WHITE, info.getCurrentTextColor());
        assertEquals("Save", ((Button) dlg.findViewById(R.id.jlib_ittwo_btn_popup_ok_btn_id)).getText().toString());
        ImageView image = (ImageView) dlg.findViewById(R.id.jlib_ittwo_btn_popup_image_id);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(R.drawable.ci_logo_two, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Lets the layout pass run so the widths measured below are real.
        idle();
        Button cancel = (Button) dlg.findViewById(R.id.jlib_ittwo_btn_popup_cancel_btn_id);
        // A transformation method such as all-caps changes the drawn text, so the width is checked
        // against the transformed text plus padding, not the raw string.
        CharSequence shown = cancel.getTransformationMethod() == null ? cancel.getText()
                : cancel.getTransformationMethod().getTransformation(cancel.getText(), cancel);
        assertTrue(cancel.getWidth() >= cancel.getPaint().measureText(shown.toString())
                + cancel.getTotalPaddingLeft() + cancel.getTotalPaddingRight());
        assertEquals(1, info.getLineCount());

        dlg.findViewById(R.id.jlib_ittwo_btn_popup_ok_btn_id).performClick();
        dlg.findViewById(R.id.jlib_ittwo_btn_popup_cancel_btn_id).performClick();
        assertEquals(Arrays.asList("ok", "cancel"), calls);
        // closeNow is static and dismisses the open dialog without a reference to it.
        ImageInfoTwoBtnDlg.closeNow();
        assertFalse(dlg.isShowing());

        // An image_id of -1 hides the image as INVISIBLE, not GONE, so its space stays in the
        // layout.
        ImageInfoTwoBtnDlg.image_id = -1;
        dlg = new ImageInfoTwoBtnDlg(activity, activity);
        assertEquals(View.INVISIBLE, dlg.findViewById(R.id.jlib_ittwo_btn_popup_image_id).getVisibility());
    }

    @Test
    public void quickAlertShowsCancelOnlyWithItsCallback() {
        // QuickAlterDlg takes its texts from statics set before view is called.
        QuickAlterDlg.title = "Quit";
        QuickAlterDlg.msg = "Leave the app?";
        QuickAlterDlg.yes = "Yes";
        QuickAlterDlg.cancel = "No";
        QuickAlterDlg.CALLBACK_OK ok = new QuickAlterDlg.CALLBACK_OK() {
            public void ok_func() { calls.add("ok"); }
        };

        // With true and a cancel callback, the negative button shows the No text and reports
        // cancel when clicked.
        QuickAlterDlg.view(activity, true, ok, new QuickAlterDlg.CALLBACK_CANCEL() {
            public void cancel_func() { calls.add("cancel"); }
        });
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit", shadowOf(alert).getTitle().toString());
        assertEquals("Leave the app?", shadowOf(alert).getMessage().toString());
        assertEquals("No", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(alert.isShowing());

        // With false and a null cancel callback, the negative button is GONE, so only the positive
        // one can be pressed.
        QuickAlterDlg.view(activity, false, ok, null);
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("cancel", "ok"), calls);
    }

    @Test
    public void overlayTextShowsAtItsPlaceWithTheStagedTextAndColour() {
        // OverLayout takes the activity from a static. The asserted margins, 20 and 40, are twice
        // the 10 and 20 passed in, with the design height set to half the display height.
        OverLayout.m_activity = activity;
        OverLayout.setScreenHSize(activity.getResources().getDisplayMetrics().heightPixels / 2f);

        OverlayText overlay = OverLayout.addOverlayText("score", 0, OverlayText.ADD_TYPE.TOP_LEFT, 0, 10, 20, 18);
        idle();
        TextView view = (TextView) overlay.m_view;
        assertTrue(view.isAttachedToWindow());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(20, params.leftMargin);
        assertEquals(40, params.topMargin);
        assertTrue(params.getRules()[RelativeLayout.ALIGN_PARENT_TOP] != 0);

        // Text and colour are staged by name; applyNow together with the looper run puts them and
        // the visibility onto the view.
        OverLayout.setText("score", "12 points");
        OverLayout.setFontColor("score", Color.YELLOW);
        overlay.setVisible(true);
        overlay.applyNow();
        idle();
        assertEquals("12 points", view.getText().toString());
        assertEquals(Color.YELLOW, view.getCurrentTextColor());
        assertEquals(View.VISIBLE, view.getVisibility());

        OverlayText lives = OverLayout.addOverlayText("lives", 4242, OverlayText.ADD_TYPE.TOP_RIGHT, 0, 10, 20, 18);
        idle();
        assertTrue(lives == OverLayout.searchOverlayText(4242));
        // The id passed in is given to the overlay's parent view, and searchOverlayText finds the
        // overlay by that id.
        assertEquals(4242, ((View) lives.m_view.getParent()).getId());

        // StringInst resolves a string resource id to its text, and keeps a plain string as given.
        assertEquals(activity.getString(R.string.rating_later), new StringInst("later", R.string.rating_later).str);
        assertEquals("3 lives", new StringInst("lives", "3 lives").str);
    }
}
