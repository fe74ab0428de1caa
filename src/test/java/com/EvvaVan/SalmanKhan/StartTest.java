package com.EvvaVan.SalmanKhan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.EvvaVan.SalmanKhan.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/** The start job; with -Dstart.show=true it also prints the main screen and writes its screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensMainScreenWithTheServersSongs() throws Exception {
        NavigationActivity main = openMain();
        ListView list = main.findViewById(R.id.lv_main);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            shown.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_single_raw))
                    .getText()).append('\n');
        assertTrue(shown.toString(), shown.toString().contains("Pehli Metro"));

        if (Boolean.getBoolean("start.show")) {
            System.out.println(((TextView) main.findViewById(R.id.tv_header_name)).getText() + "\n" + shown);
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
