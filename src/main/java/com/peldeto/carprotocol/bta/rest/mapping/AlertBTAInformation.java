/*
 * Holds the alert list that Gson reads from a BTA response. Each AlertBTA carries an id, a title,
 * a description, a severity text and a start time. The start time is read from the JSON key
 * timestamp_begin, and the other fields from keys named like them.
 */
package com.peldeto.carprotocol.bta.rest.mapping;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Alerts reported by the BTA box of a car.
 */
public class AlertBTAInformation {

    /**
     * Stays null when the JSON has no alerts key, so check it before iterating.
     */
    private List<AlertBTA> alerts;

    public List<AlertBTA> getAlerts() { return alerts; }
    public void setAlerts(List<AlertBTA> alerts) { this.alerts = alerts; }

    /**
     * One alert; timeStampBegin is in seconds.
     */
    public static class AlertBTA {
        private String id;
        private String title;
        private String description;
        private String severity;
        /**
         * Without this mapping, Gson would look for a timeStampBegin key; a missing key leaves the
         * field at 0.
         */
        @SerializedName("timestamp_begin")
        private long timeStampBegin;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public String getSeverity() { return severity; }
        public void setSeverity(String severity) { this.severity = severity; }
        public long getTimeStampBegin() { return timeStampBegin; }
        public void setTimeStampBegin(long timeStampBegin) { this.timeStampBegin = timeStampBegin; }
    }
}
