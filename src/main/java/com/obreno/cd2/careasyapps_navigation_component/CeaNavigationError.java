/*
 * Immutable code and description pair for navigation failures, with an optional sub-error attached
 * later. Instances come from a CeaNavigationErrors constant, a constant with a custom description,
 * a raw code, or a NavigationUtilsError. All of them start with no sub-error until setCeaSubError
 * wraps a CeaError.
 */
package com.obreno.cd2.careasyapps_navigation_component;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.navigationutils.NavigationUtilsError;

/**
 * This class will return a Error when it occurs.
 */
public class CeaNavigationError {

    private final int code;
    private final String description;
    private CeaNavigationSubError subError;

    CeaNavigationError(CeaNavigationErrors error) {
        this.code = error.getCode();
        this.description = error.getDescription();
        this.subError = null;
    }

    /**
     * Keeps the constant's code but replaces its default description.
     */
    CeaNavigationError(CeaNavigationErrors error, String description) {
        this.code = error.getCode();
        this.description = description;
        this.subError = null;
    }

    public CeaNavigationError(int code, String description) {
        this.code = code;
        this.description = description;
        this.subError = null;
    }

    /**
     * Copies the utils error's code, and its message becomes the description.
     */
    static CeaNavigationError fromNavigationUtilsError(NavigationUtilsError error) {
        return new CeaNavigationError(error.getCode(),error.getMessage());
    }

    /** @return Current error code */
    public int getCode()
    {
        return code;
    }

    /** @return Current error description */
    public String getDescription()
    {
        return description;
    }

    /** @return CeaNavigationSubError error include on */
    public CeaNavigationSubError getSubError()
    {
        return subError;
    }

    /** Set subError
     * @param subError CeaError
     * @return this CeaNavigationError */
    public CeaNavigationError setCeaSubError(final CeaError subError)
    {
        // Each call replaces any earlier sub-error, and returning this allows chaining onto a
        // constructor call.
        this.subError = new CeaNavigationSubError(subError);
        return this;
    }

    @Override
    public String toString() {
        // A null sub-error prints as the text null inside the quotes.
        return "CeaNavigationError{" +
                "code=" + code +
                ", description='" + description + '\'' +
                ", subError='" + subError + '\'' +
                '}';
    }
}
