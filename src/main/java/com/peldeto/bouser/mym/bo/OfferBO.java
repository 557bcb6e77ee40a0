package com.peldeto.bouser.mym.bo;


/**
 * The valet offer available at a place and time; pricing is the price label to show.
 */
public class OfferBO {

    private String id;
    private String pricing;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPricing() { return pricing; }
    public void setPricing(String pricing) { this.pricing = pricing; }
}
