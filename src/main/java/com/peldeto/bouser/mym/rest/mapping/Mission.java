/*
 * Stores one valet mission as parsed, keeping date and time as separate strings that are never
 * parsed here.
 */
package com.peldeto.bouser.mym.rest.mapping;


/**
 * A valet mission of the user.
 */
public class Mission {

    private long id;
    private String status;
    /**
     * Sorting on these strings orders missions correctly only if their text sorts in time order.
     */
    private String date;
    private String time;
    private String address;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
