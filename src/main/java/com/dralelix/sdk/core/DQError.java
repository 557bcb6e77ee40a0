/*
 * Carries an SDK error as a numeric code and an optional description, and getMessage falls back to
 * the code when no description was given.
 */
package com.dralelix.sdk.core;

/** An error of the SDK: a code and a description. */
public class DQError {
    private final int code;
    private final String description;

    public DQError(int code) {
        this(code, null);
    }

    public DQError(String description) {
        // A description-only error takes Integer.MAX_VALUE as its code, which is the code the
        // manager gives a failed discoverer start.
        this(Integer.MAX_VALUE, description);
    }

    public DQError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return description == null ? "DQError " + code : description;
    }

    @Override
    public String toString() {
        return "DQError{" + code + " - " + description + "}";
    }
}
