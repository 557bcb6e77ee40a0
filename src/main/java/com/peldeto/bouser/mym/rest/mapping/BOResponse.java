package com.peldeto.bouser.mym.rest.mapping;

import java.util.Map;

/**
 * Envelope of every back-office answer: the payload under "success", and codes with their labels
 * under "errors" and "warnings" (the key is the numeric code, as text).
 */
public class BOResponse<T> {

    private T success;
    private Map<String, String> errors;
    private Map<String, String> warnings;

    public T getSuccess() { return success; }
    public void setSuccess(T success) { this.success = success; }
    public Map<String, String> getErrors() { return errors; }
    public void setErrors(Map<String, String> errors) { this.errors = errors; }
    public Map<String, String> getWarnings() { return warnings; }
    public void setWarnings(Map<String, String> warnings) { this.warnings = warnings; }
}
