package com.obreno.cd2.careasyapps;

/**
 * Progress events sent to IEventCallbackListener while a session is being opened.
 */
public enum CeaEvent {
    SENDING_TOKEN,
    FIXING_EC_CERTIFICATE,
    FIXING_HU_CERTIFICATE,
    FIXING_IC_CERTIFICATE,
    FIXING_IC_CRL,
    FIXING_VCA_CRL
}
