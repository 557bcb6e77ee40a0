package com.peldeto.bouser.mym.rest.mapping;

/**
 * Body of a back-office answer with a non-2xx status: {"code": 401, "message": "..."}.
 */
public class Error {

    private int code;
    private String message;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
