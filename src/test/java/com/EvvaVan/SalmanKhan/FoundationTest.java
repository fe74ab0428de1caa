package com.EvvaVan.SalmanKhan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import app.db.DatabaseHelper;
import app.model.MovieInfo;
import app.network.TableSetupTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FoundationTest extends AppTestBase {

    @Test
    public void tableSetupCreatesEveryTableAndRowsKeepTheirValues() {
        Context context = RuntimeEnvironment.getApplication();
        // An existing, empty database of the current version: only TableSetupTask can add the tables.
        SQLiteDatabase empty = context.openOrCreateDatabase("SERVICE_DB", 0, null);
        empty.setVersion(1);
        empty.close();

        AtomicBoolean done = new AtomicBoolean();
        TableSetupTask task = new TableSetupTask(context);
        task.listener = () -> done.set(true);
        task.execute();
        waitFor(done::get);

        DatabaseHelper helper = new DatabaseHelper(context);
        String[] tables = {"TBL_SONG", "TBL_SEARCH_SONG", "TBL_SETTING", "TBL_FAVOURITE", "TBL_PLAYER",
                "TBL_RECENT_SEARCH", "TBL_DIALOGUES", "TBL_MORE_APP", "TBL_MOVIE", "TBL_ACTOR_PROFILE",
                "TBL_SINGER_PROFILE", "TBL_POPULAR_SONG", "TBL_SHUFFLE_SONG", "TBL_ALL_NAME"};
        for (String table : tables)
            assertTrue(table, helper.tableExists(table));
        assertTrue(AppPreferences.isCheckDb(context));

        assertEquals(1, helper.insertMovie(120, "2021-03-26", "Neon Monsoon", "Kabir Raichand", "u", "m",
                "plot", "dir", "Hindi", "India", "awards", "writer", "U", "120 min", "Drama", "70", "7.6",
                "900", "Neon_Monsoon_(film)", "d", 1));
        MovieInfo movie = helper.findMoviesById(120).get(0);
        assertEquals("Neon Monsoon", movie.movieName);
        assertEquals("Kabir Raichand", movie.actors);
        assertEquals("plot", movie.plot);
        assertEquals("Neon_Monsoon_(film)", movie.wikiLink);
        assertEquals(1, helper.getScrollMovies().size());
    }

    @Test
    public void endpointGettersPointAtTheStubServer() {
        assertEquals(server.url() + "/GetAllMovie?", Constant.GetAllMovie());
        assertEquals("com.EvvaVan.SalmanKhan", Constant.GetAppPackage(RuntimeEnvironment.getApplication()));
    }
}
