/*
 * A timeline entry that passes its date to the parent class and keeps a mileage fixed at
 * construction, plus a flag that starts false and changes only through its setter.
 */
package com.peldeto.mym.activity.maintenance.timeline.item;

import java.util.Date;

public class ItemToday extends ItemTimeline {

    private boolean isNextMaintenanceSoon = false;
    private long mileage;

    public ItemToday(Date date, long mileage) {
        super(date);
        this.mileage = mileage;
    }

    public boolean isNextMaintenanceSoon() {
        return isNextMaintenanceSoon;
    }

    public void setNextMaintenanceSoon(boolean nextMaintenanceSoon) {
        isNextMaintenanceSoon = nextMaintenanceSoon;
    }

    public long getMileage() {
        return mileage;
    }

    @Override
    public int getTypeItemTimeline() {
        return 1;
    }
}
