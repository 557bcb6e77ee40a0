package com.peldeto.bouser.mym.rest.mapping;


/**
 * One free slot: start and end times ("HH:mm") and the discount granted (percent).
 */
public class AgendaSlot {

    private String start;
    private String end;
    private int discount;

    public String getStart() { return start; }
    public void setStart(String start) { this.start = start; }
    public String getEnd() { return end; }
    public void setEnd(String end) { this.end = end; }
    public int getDiscount() { return discount; }
    public void setDiscount(int discount) { this.discount = discount; }
}
