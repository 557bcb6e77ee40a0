package com.peldeto.bouser.mym.rest.mapping;

/**
 * Payload of the requests that only acknowledge: {"message": "..."}.
 */
public class SimpleResponse {

    private String message;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
