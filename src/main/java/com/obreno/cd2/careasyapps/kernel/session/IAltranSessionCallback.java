package com.obreno.cd2.careasyapps.kernel.session;

/**
 * Raw Altran frames received on a session.
 */
public interface IAltranSessionCallback {
    void onAltranData(byte[] data);
}
