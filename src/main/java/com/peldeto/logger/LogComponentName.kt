/*
 * Enumerates the component names that MyMLogger calls can be tagged with. Each entry carries its
 * string in value, which need not match the entry's name, as DEFAULT and PUSH show.
 */
package com.peldeto.logger

/**
 * LogComponentName: enum containing the possible component names for logging.
 */
enum class LogComponentName(val value: String) {
    SEND_2_NAV("S2N"),
    O2X("O2X"),
    OLY("OLY"),
    REMOTE("REMOTE"),
    TND("TND"),
    RSA("RSA"),
    MNTC("MNTC"),
    OLB("OLB"),
    CCL("CCL"),
    CARKEY("CARKEY"),
    PRDV("PRDV"),
    TMTS("TMTS"),
    EVROUTNG("EVROUTNG"),
    DEALERS("Dealers"),
    DEFAULT("MyMarque"),
    BANNER_CCL("Banner CCL"),
    LMG("Last Mile Guidance"),
    MAINTENANCE("Maintenance"),
    VEHICLE("Vehicle"),
    PUSH("push"),
    DONGLE("DONGLE")
}
