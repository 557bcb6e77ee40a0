package com.peldeto.bouser.mym.rest.mapping;

import java.util.List;

/**
 * The free slots of one day of a dealer agenda.
 */
public class AgendaDay {

    private String day;
    private List<AgendaSlot> slots;

    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public List<AgendaSlot> getSlots() { return slots; }
    public void setSlots(List<AgendaSlot> slots) { this.slots = slots; }
}
