package com.peldeto.bouser.mym.rest.mapping;


/**
 * The valet offer at a place and time, with its price label.
 */
public class Offer {

    private String id;
    private String pricing;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPricing() { return pricing; }
    public void setPricing(String pricing) { this.pricing = pricing; }
}
