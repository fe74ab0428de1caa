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

import app.db.DatabaseHelper;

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
        // The helper creates the two song tables; the start's TableSetupTask adds the others.
        for (String table : new String[]{"TBL_SONG", "TBL_SEARCH_SONG", "TBL_SETTING", "TBL_FAVOURITE", "TBL_PLAYER",
                "TBL_RECENT_SEARCH", "TBL_DIALOGUES", "TBL_MORE_APP", "TBL_MOVIE", "TBL_ACTOR_PROFILE",
                "TBL_SINGER_PROFILE", "TBL_POPULAR_SONG", "TBL_SHUFFLE_SONG", "TBL_ALL_NAME"})
            assertTrue(table, new DatabaseHelper(main).tableExists(table));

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
