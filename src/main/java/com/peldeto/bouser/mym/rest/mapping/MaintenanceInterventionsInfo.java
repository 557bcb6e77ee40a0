/*
 * Holds one car's maintenance as a VIN, a registration date and a list of Intervention entries,
 * all stored as parsed with no computation. Intervention is also the element type of
 * GetMaintenanceInfo's interventions list, so a change to it alters both answers.
 */
package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Maintenance of a car described as interventions, each due between dateDue and dateOverdue,
 * counted from the car's registration date.
 */
public class MaintenanceInterventionsInfo {

    private String vin;
    @SerializedName("registration_date")
    private Date registrationDate;
    /**
     * Null, not empty, when the key is absent; the getter returns the stored list itself.
     */
    private List<Intervention> interventions;

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public Date getRegistrationDate() { return registrationDate; }
    public void setRegistrationDate(Date registrationDate) { this.registrationDate = registrationDate; }
    public List<Intervention> getInterventions() { return interventions; }
    public void setInterventions(List<Intervention> interventions) { this.interventions = interventions; }

    /**
     * Holds the mileage and the date window of one intervention with its operations as strings;
     * the two dates are kept as sent and their order is not checked.
     */
    public static class Intervention {
        private int id;
        private String title;
        /**
         * A long mileage; an absent key reads 0.
         */
        private long mileage;
        @SerializedName("date_due")
        private Date dateDue;
        @SerializedName("date_overdue")
        private Date dateOverdue;
        private List<String> operations;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public long getMileage() { return mileage; }
        public void setMileage(long mileage) { this.mileage = mileage; }
        public Date getDateDue() { return dateDue; }
        public void setDateDue(Date dateDue) { this.dateDue = dateDue; }
        public Date getDateOverdue() { return dateOverdue; }
        public void setDateOverdue(Date dateOverdue) { this.dateOverdue = dateOverdue; }
        public List<String> getOperations() { return operations; }
        public void setOperations(List<String> operations) { this.operations = operations; }
    }
}
