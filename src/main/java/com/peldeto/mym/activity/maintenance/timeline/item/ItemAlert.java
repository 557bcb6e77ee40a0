package com.peldeto.mym.activity.maintenance.timeline.item;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The vehicle alerts raised at a date, shown as one timeline row (one alert by name, several by
 * count).
 */
public class ItemAlert extends ItemTimeline {

    private final List<Object> listAlert;

    public ItemAlert(Date date, List<?> listAlert) {
        super(date);
        this.listAlert = listAlert == null ? new ArrayList<>() : new ArrayList<>(listAlert);
    }

    public List<Object> getListAlert() {
        return listAlert;
    }

    @Override
    public int getTypeItemTimeline() {
        return 7;
    }
}
