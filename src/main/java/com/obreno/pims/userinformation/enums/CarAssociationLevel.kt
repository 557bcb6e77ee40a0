package com.obreno.pims.userinformation.enums

/**
 * Enumeration representing the different levels of car association.
 */
enum class CarAssociationLevel {
    /** Represents the low level of car association. **/
    LOW_LEVEL,

    /** Represents the medium level of car association. **/
    MEDIUM_LEVEL,

    /** Represents the high level of car association. **/
    HIGH_LEVEL,

    /** Represents an unknown or undefined level of car association. **/
    Unknown
}
