package com.obreno.cd2.careasyapps.status;

/**
 * Status codes of the CEA exchanges. The codes follow the HTTP meaning the head unit gives them,
 * so a payload status read from a message can be compared with getCode() directly.
 */
public enum CEACommunicationsStatus {
    OK(200, "OK"),
    CREATED(201, "Created"),
    ACCEPTED(202, "Accepted"),
    BAD_REQ(400, "Bad request"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not found"),
    REQ_TOUT(408, "Request timeout"),
    CONFLICT(409, "Conflict"),
    GONE(410, "Gone"),
    SDK_ERROR(500, "SDK internal error"),
    SERV_UNAVAIL(503, "Service unavailable");

    private final int code;
    private final String description;

    CEACommunicationsStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the status with this code, or null when no status has it.
     */
    public static CEACommunicationsStatus fromCode(int code) {
        for (CEACommunicationsStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
