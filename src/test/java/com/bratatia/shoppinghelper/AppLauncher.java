package com.bratatia.shoppinghelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: Robolectric stands in for the Android device. It creates MainTopActivity as
 * Android does, lets its loading finish, writes target/main_screen.png and prints the total and
 * each row. Its name keeps it out of the plain test run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        MainTopActivity activity = ShopTestSupport.start();
        View root = activity.getWindow().getDecorView();

        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/main_screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println(ShopTestSupport.text(root, R.id.total_price_text));
        ListView list = (ListView) activity.findViewById(R.id.goods_list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            GoodsItem item = (GoodsItem) list.getAdapter().getItem(i);
            System.out.println(item.m_goods_name + "  x" + item.m_num + "  " + activity.cur_numfmt.format(item.GetTotal()));
        }
        System.out.println("Screenshot: target/main_screen.png");
    }
}
