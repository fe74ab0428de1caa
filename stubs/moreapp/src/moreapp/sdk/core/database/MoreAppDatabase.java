// Stand-in of the promotion SDK (moreapp.sdk.core), which isn't served: keeps the promoted apps in
// the app's own table TBL_MORE_APP (app.db.DatabaseHelper), so clearing SERVICE_DB clears them too.
package moreapp.sdk.core.database;

import android.content.Context;

import java.util.ArrayList;

import app.db.DatabaseHelper;
import app.model.MoreApp;

public class MoreAppDatabase {
    private final DatabaseHelper helper;

    public MoreAppDatabase(Context context) {
        helper = new DatabaseHelper(context);
    }

    /** Never null; empty when nothing is stored. */
    public ArrayList<MoreApp> getAllApps() {
        return helper.getMoreApps();
    }

    public void deleteAllApps() {
        helper.clearMoreApps();
    }

    public int insertApp(int assignappId, String assignappPackage, String appName, String appPackage, String appLink,
                         String appIcon, String priorityId, String description, String entryDate) {
        return helper.insertMoreApp(assignappId, assignappPackage, appName, appPackage, appLink, appIcon, priorityId, description, entryDate);
    }
}
