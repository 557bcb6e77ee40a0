package com.peldeto.mym.activity.maintenance.timeline.item;

import java.util.Date;

/**
 * One entry of the maintenance timeline at a date. getTypeItemTimeline tells the adapters which
 * row to draw: 0 intro, 1 today, 2 registration, 3 intervention, 4 year separator, 7 alerts.
 */
public abstract class ItemTimeline {

    private final Date date;

    protected ItemTimeline(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public abstract int getTypeItemTimeline();
}
