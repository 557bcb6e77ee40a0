/*
 * Mutable holder of four build strings, each "unknown" until its setter runs. getLogInfo joins the
 * current values into one log line. The setters do not check their input, so a null replaces
 * "unknown".
 */
package com.obreno.cd2.careasyapps;

/**
 * Build information of the library, read from the raw "info" resource. Fields left unset keep
 * "unknown".
 */
public class CarEasyAppsInfo {

    private static final String UNKNOWN = "unknown";

    private String version = UNKNOWN;
    private String revision = UNKNOWN;
    private String build = UNKNOWN;
    private String date = UNKNOWN;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Prints the values in the order version, revision, build, date; String.format shows a null
     * field as "null".
     */
    public String getLogInfo() {
        return String.format("CarEasyApps version: %s, revision: %s, build: %s, date: %s", version, revision, build, date);
    }
}
