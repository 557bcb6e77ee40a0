package com.peldeto.mmx.car.protocol.icarprotocol.event;

/**
 * Base of the error events the back-office services post on EventBus: the back-office error code
 * (or one of the local codes below) and its label.
 */
public abstract class BaseErrorEvent {

    /**
     * The request failed for a reason the back office did not describe.
     */
    public static final int ERROR_UNEXPECTED = -999;
    /**
     * The request could not reach the server.
     */
    public static final int ERROR_NO_NETWORK = -1;

    private int errorCode = ERROR_UNEXPECTED;
    private String errorLabel;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorLabel() {
        return errorLabel;
    }

    public void setErrorLabel(String errorLabel) {
        this.errorLabel = errorLabel;
    }
}
