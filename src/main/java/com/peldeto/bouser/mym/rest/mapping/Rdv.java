/*
 * Stores one dealer appointment as parsed, keeping day and hour as text and the creation time as a
 * number, with no conversion.
 */
package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;

/**
 * An appointment ("rendez-vous") booked at a dealer, as the back office returns it. created is in
 * seconds; day is "yyyy-MM-dd" and hour "HH:mm".
 */
public class Rdv {

    private String rid;
    private String comment;
    /**
     * To build a java.util.Date, multiply by 1000 first: created 1000 gives new Date(1000000L);
     * passing the raw seconds would land near the epoch.
     */
    private long created;
    /**
     * Strings in the stated formats; in yyyy-MM-dd, text order matches date order, so days compare
     * correctly with compareTo.
     */
    private String day;
    private String hour;
    private int discount;
    private String phone;
    /**
     * 1 when a mobility solution was asked for.
     */
    private int mobility;
    /**
     * contact and discount are ints that read 0 when absent.
     */
    private int contact;
    /**
     * Unannotated, so it is read under a key derived from its own name, unlike valet_service
     * below.
     */
    private int basketId;
    @SerializedName("valet_service")
    private String valetService;

    public String getRid() { return rid; }
    public void setRid(String rid) { this.rid = rid; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public long getCreated() { return created; }
    public void setCreated(long created) { this.created = created; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getHour() { return hour; }
    public void setHour(String hour) { this.hour = hour; }
    public int getDiscount() { return discount; }
    public void setDiscount(int discount) { this.discount = discount; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public int getMobility() { return mobility; }
    public void setMobility(int mobility) { this.mobility = mobility; }
    public int getContact() { return contact; }
    public void setContact(int contact) { this.contact = contact; }
    public int getBasketId() { return basketId; }
    public void setBasketId(int basketId) { this.basketId = basketId; }
    public String getValetService() { return valetService; }
    public void setValetService(String valetService) { this.valetService = valetService; }
}
