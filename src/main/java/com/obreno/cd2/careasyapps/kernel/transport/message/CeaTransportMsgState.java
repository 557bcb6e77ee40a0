package com.obreno.cd2.careasyapps.kernel.transport.message;

/**
 * Assembly state of a transport frame: more bytes needed, complete and valid, or invalid.
 */
public enum CeaTransportMsgState {
    PENDING,
    COMPLETE,
    INVALID
}
