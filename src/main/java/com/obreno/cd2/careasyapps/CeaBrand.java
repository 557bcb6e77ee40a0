package com.obreno.cd2.careasyapps;

/**
 * Vehicle brand. It selects the Bluetooth service UUIDs the transport listens on.
 */
public enum CeaBrand {
    PEUGEOT,
    CITROEN,
    DS,
    OPEL,
    VAUXHALL
}
