/*
 * Keeps a title and the given child list, which the adapter reads directly on each flatten.
 */
package com.EvvaVan.SalmanKhan.CustomClass.expandable;

import java.util.List;

/** A titled group of child rows. */
public class ExpandableGroup implements ExpandableItem {
    private String title;
    private List<?> items;

    public ExpandableGroup(String title, List<?> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<?> getChildItemList() {
        return items;
    }
}
