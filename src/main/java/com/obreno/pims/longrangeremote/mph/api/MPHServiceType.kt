package com.obreno.pims.longrangeremote.mph.api

/**
 * MPHServiceType is an enumerated class which provides the type of service associated with a vehicle.
 */
enum class MPHServiceType {
    /**
     * ELECTRIC
     */
    ELECTRIC,

    /**
     * HYBRID
     */
    HYBRID,

    /**
     * Used as default value
     */
    UNKNOWN
}
