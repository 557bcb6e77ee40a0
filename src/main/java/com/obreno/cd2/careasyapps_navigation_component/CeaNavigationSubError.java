/*
 * Keeps the code and message of a CeaError in final fields, read once when it is constructed.
 */
package com.obreno.cd2.careasyapps_navigation_component;

import com.obreno.cd2.careasyapps.CeaError;

/**
 * The CEA error behind a CEA_ERROR navigation error.
 */
public class CeaNavigationSubError {

    private final int code;
    private final String description;

    /**
     * A null error throws NullPointerException here.
     */
    public CeaNavigationSubError(CeaError error) {
        this.code = error.getCode();
        this.description = error.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // The description is quoted, so code 5 with message timeout gives
        // CeaNavigationSubError{code=5, description='timeout'}.
        return "CeaNavigationSubError{code=" + code + ", description='" + description + "'}";
    }
}
