package com.EvvaVan.SalmanKhan.CustomClass.expandable;

import java.util.List;

/** A group row of an ExpandableAdapter: the child rows shown under it when it is open. */
public interface ExpandableItem {
    List<?> getChildItemList();
}
