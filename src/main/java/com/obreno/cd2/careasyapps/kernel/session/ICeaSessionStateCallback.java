package com.obreno.cd2.careasyapps.kernel.session;

/**
 * Told when the head unit closes an open session on its own.
 */
public interface ICeaSessionStateCallback {
    void onCeaSessionClosedByHU();
}
