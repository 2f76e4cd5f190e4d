package com.bratatia.shoppinghelper;

import static com.bratatia.shoppinghelper.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTopActivityTest {

    @Test
    public void startShowsStoredGoodsAndTheirTotal() {
        storeCurrentList("[{\"nam\":\"Milk\",\"pri\":2.5,\"num\":2}]", "[{\"nam\":\"Bread\",\"pri\":1.25,\"num\":1}]");

        MainTopActivity activity = start();

        ListView list = (ListView) activity.findViewById(R.id.goods_list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Milk", text(row(activity, 0), R.id.goods_name_text));
        assertEquals("Bread", text(row(activity, 1), R.id.goods_name_text));
        assertEquals("Total  $6.25", text(activity.getWindow().getDecorView(), R.id.total_price_text));
    }
}
