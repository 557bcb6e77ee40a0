/*
 * Fixed set of service type constants; valueOf needs each exact, case-sensitive name, including
 * the mixed-case Unknown.
 */
package com.obreno.pims.fcalongrangeremote.models

enum class VehicleServiceType {
    ROHVACON,
    ROHVACOFF,
    ROPRECOND,
    ROPRECOND_OFF,
    ROLIGHTS,
    CNOW,
    RDL,
    RDU,
    CPPLUS,
    REON,
    REOFF,
    ROCOMFORTON,
    ROCOMFORTOFF,
    HBLF,
    SDV,
    Unknown,
    ROCLRPERSDATA,
    VF
}
