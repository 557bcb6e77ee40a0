package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * The mobility pass (first version) of a car: the points left, until when they can be used, the
 * subscription they belong to, the page to rent a car with them, and the consumptions so far.
 */
public class MobilityPassV1 {

    private double balance;
    @SerializedName("expiration_date")
    private Date expirationDate;
    @SerializedName("subscription_id")
    private String subscriptionId;
    @SerializedName("url_rent")
    private String urlRent;
    private List<Event> events;

    public double getBalance() { return balance; }
    public void setBalance(double balance) { this.balance = balance; }
    public Date getExpirationDate() { return expirationDate; }
    public void setExpirationDate(Date expirationDate) { this.expirationDate = expirationDate; }
    public String getSubscriptionId() { return subscriptionId; }
    public void setSubscriptionId(String subscriptionId) { this.subscriptionId = subscriptionId; }
    public String getUrlRent() { return urlRent; }
    public void setUrlRent(String urlRent) { this.urlRent = urlRent; }
    public List<Event> getEvents() { return events; }
    public void setEvents(List<Event> events) { this.events = events; }

    /**
     * Points used on a date at a rental agency.
     */
    public static class Event {
        private double amount;
        @SerializedName("event_date")
        private Date eventDate;
        private String agence;

        public double getAmount() { return amount; }
        public void setAmount(double amount) { this.amount = amount; }
        public Date getEventDate() { return eventDate; }
        public void setEventDate(Date eventDate) { this.eventDate = eventDate; }
        public String getAgence() { return agence; }
        public void setAgence(String agence) { this.agence = agence; }
    }
}
