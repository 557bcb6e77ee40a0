package com.obreno.cd2.careasyapps.status;

/**
 * Errors raised by the SDK itself rather than by the head unit. COMMMANAGER_CONN_BROKEN shares
 * 540 with the Bluetooth link loss, so every transport reports a lost link with the same code.
 */
public enum CEASDKErrors {
    COMMMANAGER_CONN_BROKEN(540, "The connection with the remote endpoint is broken"),
    COMMMANAGER_INIT_ERROR(542, "The communication manager could not be initialised"),
    INVALID_REMOTE_URI(543, "Invalid remote URI");

    private final int code;
    private final String description;

    CEASDKErrors(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
