/*
 * Plain holder for one promoted app row; every field is public and filled directly, and only the
 * name, package, icon and description have getters.
 */
package app.model;

/**
 * A promoted app (TBL_MORE_APP).
 */
public class MoreApp {
    public int id;
    public String assignPackage;
    public String appName;
    public String appPackage;
    public String appLink;
    public String appIcon;
    public String priorityId;
    public String description;
    public String entryDate;

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getDescription() {
        return description;
    }
}
