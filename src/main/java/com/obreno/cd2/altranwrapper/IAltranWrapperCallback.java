package com.obreno.cd2.altranwrapper;

import com.obreno.cd2.altranwrapper.models.AltranMsg;

/**
 * Messages the head unit sends on its own.
 */
public interface IAltranWrapperCallback {
    void onAuthenticationReceived(AltranMsg message);

    void onTripReceived(AltranMsg message);

    void onErrorReceived(AltranMsg message);
}
