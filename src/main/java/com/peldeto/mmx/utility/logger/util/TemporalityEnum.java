package com.peldeto.mmx.utility.logger.util;

/**
 * How often a new log file is started: one per calendar day, or one per hour.
 */
public enum TemporalityEnum {
    CALENDAR_DAY("yyyyMMdd"),
    HOUR("yyyyMMdd_HH");

    private final String filePattern;

    TemporalityEnum(String filePattern) {
        this.filePattern = filePattern;
    }

    /**
     * Date pattern of the log file names for this temporality.
     */
    public String getFilePattern() {
        return filePattern;
    }
}
