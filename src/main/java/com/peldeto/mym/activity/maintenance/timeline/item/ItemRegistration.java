package com.peldeto.mym.activity.maintenance.timeline.item;

import java.util.Date;

/**
 * The car's first registration date, the start of the maintenance timeline.
 */
public class ItemRegistration extends ItemTimeline {

    public ItemRegistration(Date date) {
        super(date);
    }

    @Override
    public int getTypeItemTimeline() {
        return 2;
    }
}
