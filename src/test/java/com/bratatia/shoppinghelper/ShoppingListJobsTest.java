/*
 * Robolectric tests of the shopping-list jobs: adding, marking bought, editing, deleting singly
 * and in bulk, sorting, and the history dialog. Each test seeds preferences with storeCurrentList
 * or adds goods through the dialog, then drives clicks through ShopTestSupport. It checks rows,
 * totals and stored data, and often calls start again to show the change was persisted. tapRow and
 * assertRow work a row tap and read back its icon and background colour.
 */
package com.bratatia.shoppinghelper;

import static com.bratatia.shoppinghelper.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListJobsTest {

    @Test
    public void addStoresTheGoodsAndRefusesAnEmptyOrRepeatedName() {
        MainTopActivity activity = start();

        Dialog dialog = click(activity, R.id.add_goods_btn);
        // An empty name is refused with the input_goods_msg toast, and the dialog stays open for
        // another try.
        click(dialog, R.id.confirm_btn);
        assertEquals(activity.getString(R.string.input_goods_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        type(dialog, R.id.good_name_edit, "Milk");
        click(dialog, R.id.confirm_btn);
        assertFalse(dialog.isShowing());
        assertEquals("Milk", text(row(activity, 0), R.id.goods_name_text));
        // Goods added without a price show as $0.00.
        assertEquals("$0.00", text(row(activity, 0), R.id.goods_price_text));

        dialog = click(activity, R.id.add_goods_btn);
        type(dialog, R.id.good_name_edit, "Milk");
        click(dialog, R.id.confirm_btn);
        assertEquals(activity.getString(R.string.goods_already_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(Collections.singletonList("Milk"), names(activity));

        // A restart still lists one Milk, so the refused duplicate never reached storage.
        // ShoppingDB holds Milk with quantity 1.
        activity = start();
        assertEquals(Collections.singletonList("Milk"), names(activity));
        assertEquals(1, ShoppingDB.searchGoodsByName("Milk").m_num);
    }

    @Test
    public void tappingARowWithoutPriceTogglesBought() {
        // Milk has no price and Bread has one. Two taps on each row show that taps toggle only the
        // unpriced row.
        storeCurrentList(goods("Milk", 0, 1), goods("Bread", 1.5, 1));
        MainTopActivity activity = start();
        int bought_bg = activity.getResources().getColor(R.color.lowbar_bg);
        // Guards the checks below: if the bought colour were white, bought and unbought rows could
        // not be told apart.
        assertFalse(bought_bg == Color.WHITE);
        assertRow(activity, 0, R.drawable.buy_card_icon, Color.WHITE);

        tapRow(activity, 0);
        assertRow(activity, 0, R.drawable.price_icon, bought_bg);
        activity = start();
        // The bought mark is stored as m_forced_bought and survives a restart.
        assertTrue(ShoppingDataJson.goods_item_list.get(0).m_forced_bought);
        assertRow(activity, 0, R.drawable.price_icon, bought_bg);
        Dialog edit = click(row(activity, 0).findViewById(R.id.edit_btn));
        // Saving an edit, here raising the quantity from 1 to 2, keeps the bought mark through the
        // next restart.
        click(edit, R.id.plus_btn);
        click(edit, R.id.confirm_btn);
        activity = start();
        assertRow(activity, 0, R.drawable.price_icon, bought_bg);

        tapRow(activity, 0);
        assertRow(activity, 0, R.drawable.buy_card_icon, Color.WHITE);

        // After two taps an unpriced row would be back to unbought, but priced Bread still shows
        // bought.
        tapRow(activity, 1);
        tapRow(activity, 1);
        assertRow(activity, 1, R.drawable.price_icon, bought_bg);
    }

    private static void tapRow(MainTopActivity activity, int position) {
        ListView list = goodsList(activity);
        // Fires the list's item-click listener as a tap on that row would, passing the position
        // again as the id, then runs the UI queue.
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    private static void assertRow(MainTopActivity activity, int position, int icon, int background) {
        View row = row(activity, position);
        ImageView icon_view = (ImageView) row.findViewById(R.id.in_cart_icon_id);
        // Compares the resource the icon drawable was created from, which Robolectric records,
        // since drawables cannot be compared directly.
        assertEquals(icon, shadowOf(icon_view.getDrawable()).getCreatedFromResId());
        assertEquals(background, ((ColorDrawable) row.findViewById(R.id.background_layout).getBackground()).getColor());
    }

    @Test
    public void editChangesNamePriceAndQuantity() {
        storeCurrentList(goods("Milk", 0, 1));
        MainTopActivity activity = start();

        Dialog dialog = click(row(activity, 0).findViewById(R.id.edit_btn));
        assertEquals("Milk", text(dialog, R.id.good_name_edit));
        // A zero price shows as an empty field, not as 0.
        assertEquals("", text(dialog, R.id.good_price_edit));
        TextView quantity = (TextView) dialog.findViewById(R.id.edit_quantity);
        assertEquals("1", quantity.getText().toString());

        click(dialog, R.id.minus_btn);
        click(dialog, R.id.minus_btn);
        // Two minus clicks from 1 leave 0, not -1, and a quantity of 0 turns the text red.
        assertEquals("0", quantity.getText().toString());
        assertEquals(Color.RED, quantity.getCurrentTextColor());
        click(dialog, R.id.plus_btn);
        click(dialog, R.id.plus_btn);
        click(dialog, R.id.plus_btn);
        assertEquals("3", quantity.getText().toString());
        // Three plus clicks from 0 give 3, shown in blue.
        assertEquals(Color.BLUE, quantity.getCurrentTextColor());

        type(dialog, R.id.good_name_edit, "");
        click(dialog, R.id.confirm_btn);
        assertEquals(activity.getString(R.string.input_goods_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        type(dialog, R.id.good_name_edit, "Milk 1L");
        type(dialog, R.id.good_price_edit, "2.5");
        click(dialog, R.id.confirm_btn);
        assertFalse(dialog.isShowing());
        assertEquals("Milk 1L", text(row(activity, 0), R.id.goods_name_text));
        // The row shows the line total, 2.5 x 3 = 7.50, and the screen total matches because Milk
        // is the only row.
        assertEquals("$7.50", text(row(activity, 0), R.id.goods_price_text));
        assertEquals("Total  $7.50", total(activity));
        assertEquals(2.5, ShoppingDB.searchGoodsByName("Milk 1L").m_buy_price, 0);
        assertEquals(3, ShoppingDB.searchGoodsByName("Milk 1L").m_num);
    }

    @Test
    public void pricesKeepTheirCentsWhereTheLocaleWritesADecimalComma() {
        // In the German locale the decimal separator is a comma. This test checks that a price
        // typed with a point is still read as 2.5, shown back as 2.5, and kept when saved
        // unchanged.
        Locale.setDefault(Locale.GERMANY);
        try {
            storeCurrentList(goods("Milk", 0, 1), goods("Bread", 1.5, 2));
            MainTopActivity activity = start();

            Dialog edit = click(row(activity, 0).findViewById(R.id.edit_btn));
            type(edit, R.id.good_price_edit, "2.5");
            click(edit, R.id.confirm_btn);
            assertEquals(2.5, ShoppingDataJson.goods_item_list.get(0).m_buy_price, 0);
            edit = click(row(activity, 0).findViewById(R.id.edit_btn));
            assertEquals("2.5", text(edit, R.id.good_price_edit));
            click(edit, R.id.confirm_btn);
            assertEquals(2.5, ShoppingDataJson.goods_item_list.get(0).m_buy_price, 0);

            Dialog confirm = click(click(row(activity, 1).findViewById(R.id.edit_btn)), R.id.delete_btn);
            // The confirm dialog may write the price with the locale's comma, so the comma is
            // mapped to a point before comparing.
            assertEquals("1.5", text(confirm, R.id.good_price_edit).replace(',', '.'));
            // Cancelling the delete must leave Bread's price unchanged.
            click(confirm, R.id.cancel_action);
            assertEquals(1.5, ShoppingDataJson.goods_item_list.get(1).m_buy_price, 0);
        } finally {
            // The default locale is JVM-wide, so it is put back for the other tests, which expect
            // $ formatting.
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void deleteRemovesOneGoodsAfterConfirmation() {
        storeCurrentList(goods("Milk", 0, 1), goods("Bread", 1.5, 2));
        MainTopActivity activity = start();

        Dialog edit = click(row(activity, 1).findViewById(R.id.edit_btn));
        Dialog confirm = click(edit, R.id.delete_btn);
        // The confirm dialog shows the name with its quantity, "Bread (x2)", and the price on its
        // own.
        assertEquals("Bread (x2)", text(confirm, R.id.good_name_edit));
        assertEquals("1.5", text(confirm, R.id.good_price_edit));
        click(confirm, R.id.confirm_btn);
        assertFalse(confirm.isShowing());
        assertFalse(edit.isShowing());
        assertEquals(Collections.singletonList("Milk"), names(activity));
        assertEquals("Total  $0.00", total(activity));

        // sDeleteGoods takes a stored goods key. goods_1 is the first key storeCurrentList wrote,
        // so it opens the confirm dialog for Milk.
        MainTopActivity.sDeleteGoods("goods_1");
        idle();
        confirm = ShadowDialog.getLatestDialog();
        assertEquals("Milk", text(confirm, R.id.good_name_edit));
        click(confirm, R.id.confirm_btn);
        assertTrue(names(activity).isEmpty());
        assertTrue(names(start()).isEmpty());
    }

    @Test
    public void bulkDeleteRemovesBoughtUnpricedOrAllGoods() {
        // Bread is marked bought in its JSON. Eggs is priced 2 x 2, and Milk and Rice are unpriced
        // and unbought.
        storeCurrentList(goods("Milk", 0, 1), "[{\"nam\":\"Bread\",\"pri\":0,\"num\":1,\"bought\":true}]",
                goods("Eggs", 2, 2), goods("Rice", 0, 1));
        MainTopActivity activity = start();

        click(click(activity, R.id.delete_all_btn), R.id.delete_purchased_action);
        // Deleting purchased goods removes both bought Bread and priced Eggs, so a price counts as
        // purchased. That leaves only unpriced rows and a $0.00 total.
        assertEquals(Arrays.asList("Milk", "Rice"), names(activity));
        assertEquals("Total  $0.00", total(activity));

        addGoods(activity, "Salt");
        Dialog edit = click(row(activity, names(activity).indexOf("Salt")).findViewById(R.id.edit_btn));
        type(edit, R.id.good_price_edit, "3");
        click(edit, R.id.confirm_btn);
        tapRow(activity, names(activity).indexOf("Milk"));
        // Salt now has a price and Milk is tapped bought, so deleting the unpurchased goods
        // removes only Rice. Salt's 3 x 1 gives the $3.00 total.
        click(click(activity, R.id.delete_all_btn), R.id.delete_unpurchased_action2);
        assertEquals(Arrays.asList("Milk", "Salt"), names(activity));
        assertEquals("Total  $3.00", total(activity));

        Dialog dialog = click(activity, R.id.delete_all_btn);
        click(dialog, R.id.delete_all_action);
        assertFalse(dialog.isShowing());
        assertTrue(names(activity).isEmpty());
        assertEquals("Total  $0.00", total(activity));
        // A restart still shows nothing, so delete-all also emptied the stored list.
        assertTrue(names(start()).isEmpty());
    }

    @Test
    public void sortOrdersByEntryNameOrPriceAndIsKept() {
        storeCurrentList(goods("Milk", 1, 1), goods("Apple", 3, 1), goods("Bread", 2, 1));
        MainTopActivity activity = start();
        // The default order is entry order, matching the sort_write option checked below.
        assertEquals(Arrays.asList("Milk", "Apple", "Bread"), names(activity));

        Dialog dialog = click(activity, R.id.setting_btn);
        assertTrue(((RadioButton) dialog.findViewById(R.id.sort_write_action2)).isChecked());
        click(dialog, R.id.sort_name_action2);
        assertFalse(dialog.isShowing());
        // Choosing an option closes the dialog and reorders both the adapter and the drawn rows.
        assertEquals(Arrays.asList("Apple", "Bread", "Milk"), names(activity));
        assertEquals("Apple", text(row(activity, 0), R.id.goods_name_text));

        click(click(activity, R.id.setting_btn), R.id.sort_price_action2);
        // The price sort is ascending: Milk 1, Bread 2, Apple 3.
        assertEquals(Arrays.asList("Milk", "Bread", "Apple"), names(activity));

        activity = start();
        // The price sort survives a restart and shows as checked. Going back to entry order
        // restores the seeded order.
        assertEquals(Arrays.asList("Milk", "Bread", "Apple"), names(activity));
        dialog = click(activity, R.id.setting_btn);
        assertTrue(((RadioButton) dialog.findViewById(R.id.sort_price_action2)).isChecked());
        click(dialog, R.id.sort_write_action2);
        assertEquals(Arrays.asList("Milk", "Apple", "Bread"), names(activity));
    }

    @Test
    public void historyPutsGoodsBackDeletesAndClears() {
        MainTopActivity activity = start();
        addGoods(activity, "Milk");
        addGoods(activity, "Bread");

        Dialog history = click(activity, R.id.show_list_btn);
        ListView list = (ListView) history.findViewById(R.id.goods_list_view);
        // History lists goods newest first, so Bread, added last, heads it.
        assertEquals("Bread", text(row(list, 0), R.id.goods_name_text));
        assertEquals("Milk", text(row(list, 1), R.id.goods_name_text));

        click(row(list, 1).findViewById(R.id.add_goods_btn));
        // Putting back goods already on the list is refused with a toast, and the history dialog
        // stays open.
        assertEquals(activity.getString(R.string.goods_already_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(history.isShowing());
        history.dismiss();

        click(click(row(activity, 0).findViewById(R.id.edit_btn)), R.id.delete_btn);
        click(ShadowDialog.getLatestDialog(), R.id.confirm_btn);
        assertEquals(Collections.singletonList("Bread"), names(activity));

        history = click(activity, R.id.show_list_btn);
        list = (ListView) history.findViewById(R.id.goods_list_view);
        click(row(list, 1).findViewById(R.id.add_goods_btn));
        // Once Milk was deleted from the list, putting it back from history works, closes the
        // dialog and appends Milk at the end.
        assertFalse(history.isShowing());
        assertEquals(Arrays.asList("Bread", "Milk"), names(activity));

        history = click(activity, R.id.show_list_btn);
        list = (ListView) history.findViewById(R.id.goods_list_view);
        click(row(list, 0).findViewById(R.id.delete_btn));
        assertEquals(1, list.getAdapter().getCount());
        // Deleting from history removes Bread from ShoppingDB and from the history list, which
        // drops to one row.
        assertNull(ShoppingDB.searchGoodsByName("Bread"));

        Dialog question = click(history, R.id.delete_all_btn);
        assertEquals(activity.getString(R.string.delete_all_list_str), text(question, R.id.tv_question));
        click(question, R.id.confirm_btn);
        assertFalse(history.isShowing());
        // Clearing all asks first, then closes history and empties the SHOPDB_ preferences.
        assertTrue(context().getSharedPreferences("SHOPDB_", 0).getAll().isEmpty());
    }
}
