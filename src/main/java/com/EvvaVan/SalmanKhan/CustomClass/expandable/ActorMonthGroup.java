package com.EvvaVan.SalmanKhan.CustomClass.expandable;

import java.util.List;

/** The actors born in one month, titled with the month's name. */
public class ActorMonthGroup extends ExpandableGroup {
    public ActorMonthGroup(String title, List<?> items) {
        super(title, items);
    }
}
