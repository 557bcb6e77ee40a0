package com.obreno.cd2.altranwrapper.models.altrandatatypes;

/**
 * Head unit families that speak the Altran protocol.
 */
public enum AltranHeadUnitType {
    SMEG,
    NAC,
    RCC,
    AIO_NAC,
    AIO_RCC
}
