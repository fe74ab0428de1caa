package com.EvvaVan.SalmanKhan.CustomClass.menu;

/**
 * One entry of a ShareMenu: an id, the title shown (and matched by the callers) and an icon.
 */
public class ShareMenuItem {

    private final int id;
    private final String title;
    private final int iconRes;

    public ShareMenuItem(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
