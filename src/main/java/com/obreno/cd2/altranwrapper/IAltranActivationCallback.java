package com.obreno.cd2.altranwrapper;

import com.obreno.cd2.altranwrapper.models.AltranMsg;

/**
 * Outcome of an activation request: the head unit's acknowledgement, or why it was not sent.
 */
public interface IAltranActivationCallback {
    void success(AltranMsg message);

    void error(AltranWrapperResponse response);
}
