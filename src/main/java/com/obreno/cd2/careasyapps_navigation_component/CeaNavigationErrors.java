package com.obreno.cd2.careasyapps_navigation_component;

/**
 * Each constant fixes a numeric code and a default description, both copied by CeaNavigationError.
 * Changing a code changes what callers receive.
 */
enum CeaNavigationErrors
{
    /** Bad format */
    BAD_FORMAT(30400, "Bad Format"),

    /**
     * Head unit could not be identified.
     */
    UNKWNOWN_HEAD_UNIT(30404, "Error trying to recognize HeadUnit"),

    /** Invalid result for device pointer or device not available */
    DEVICE_UNAVAILABLE(30410, "Invalid device"),

    /** Device does not have the right capabilities */
    DEVICE_NOT_COMPATIBLE(30415, "Device not compatible with function"),

    /**
     * The head unit has no navigation available.
     */
    NAVIGATION_UNAVAILABLE(30422, "Navigation not available on this HeadUnit"),

    /** Session not established */
    SESSION_NOT_OPENED(30460, "The requested operation requires a CEA session established"),

    /** Internal error */
    INTERNAL_ERROR(30500, "Internal Error"),

    /**
     * General CEA-level failure.
     */
    CEA_ERROR(30600, "CEA Error");

    private final int code;
    private final String description;

    CeaNavigationErrors(final int code, final String description)
    {
        this.code = code;
        this.description = description;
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
}
