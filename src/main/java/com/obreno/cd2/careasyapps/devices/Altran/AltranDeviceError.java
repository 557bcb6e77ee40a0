package com.obreno.cd2.careasyapps.devices.Altran;

/**
 * Error reported by an Altran device, as a code and a message.
 */
public class AltranDeviceError {

    private final int code;
    private final String message;

    public AltranDeviceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AltranDeviceError{code=" + code + ", message='" + message + "'}";
    }
}
