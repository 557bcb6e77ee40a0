package com.peldeto.mym.activity.maintenance.timeline.item;

import java.util.Date;

/**
 * A maintenance intervention on the timeline: its kind (id: 200 periodic maintenance, 208 vehicle
 * inspection, 220 timing belt), label and state (1 to be done, 3 done).
 */
public class ItemInterventionOV extends ItemTimeline {

    private final int id;
    private final String label;
    private final int state;

    public ItemInterventionOV(Date date, int id, String label, int state) {
        super(date);
        this.id = id;
        this.label = label;
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getState() {
        return state;
    }

    @Override
    public int getTypeItemTimeline() {
        return 3;
    }
}
