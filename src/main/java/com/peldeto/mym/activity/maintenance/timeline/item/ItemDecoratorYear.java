package com.peldeto.mym.activity.maintenance.timeline.item;

import java.util.Date;

/**
 * Separator that starts a new year on the timeline; its date gives the year shown.
 */
public class ItemDecoratorYear extends ItemTimeline {

    public ItemDecoratorYear(Date date) {
        super(date);
    }

    @Override
    public int getTypeItemTimeline() {
        return 4;
    }
}
