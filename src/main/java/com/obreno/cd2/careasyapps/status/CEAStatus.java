/*
 * Holds a numeric status code, its description and a list of nested substatuses, built from a raw
 * code, a communications status, or an SDK error with its cause.
 */
package com.obreno.cd2.careasyapps.status;

import java.util.ArrayList;
import java.util.List;

/**
 * A status code with its description and an optional list of more detailed substatuses.
 */
public class CEAStatus {

    private final int code;
    private final String description;
    private Exception exception;
    private List<CEAStatus> subStatuses = new ArrayList<>();

    /**
     * A code without a known communications status gets an empty description.
     */
    public CEAStatus(int code) {
        this.code = code;
        // fromCode gives null for unknown codes, so 200 yields "OK" while 999 yields an empty
        // description.
        CEACommunicationsStatus status = CEACommunicationsStatus.fromCode(code);
        this.description = status != null ? status.getDescription() : "";
    }

    public CEAStatus(CEACommunicationsStatus status) {
        this.code = status.getCode();
        this.description = status.getDescription();
    }

    public CEAStatus(CEASDKErrors error, Exception exception) {
        this.code = error.getCode();
        // With INVALID_REMOTE_URI and message "x" this gives "Invalid remote URI: x"; a null
        // exception or message leaves the bare description.
        this.description = exception != null && exception.getMessage() != null
                ? error.getDescription() + ": " + exception.getMessage()
                : error.getDescription();
        this.exception = exception;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Exception getException() {
        return exception;
    }

    public void addSubStatus(CEAStatus status) {
        subStatuses.add(status);
    }

    public List<CEAStatus> getSubStatuses() {
        // Returns the list held by this status, so a caller's changes to it change this status.
        return subStatuses;
    }

    /**
     * Null keeps the current list.
     */
    public void setSubStatuses(List<CEAStatus> subStatuses) {
        if (subStatuses != null) {
            // Keeps the caller's list itself, so later addSubStatus calls add to that list.
            this.subStatuses = subStatuses;
        }
    }

    @Override
    public String toString() {
        return "CEAStatus{code=" + code + ", description='" + description + "', subStatuses=" + subStatuses + "}";
    }
}
