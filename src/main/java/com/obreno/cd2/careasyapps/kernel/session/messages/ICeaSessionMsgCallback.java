package com.obreno.cd2.careasyapps.kernel.session.messages;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.status.CEAStatus;

/**
 * Answer to one session request: the result text with its status and binary data, an error, or
 * Altran data when the head unit speaks Altran instead of CEA.
 */
public interface ICeaSessionMsgCallback {
    void success(String response, CEAStatus status, byte[] binaryData);

    void error(CeaError error);

    void onAltranData(byte[] data);
}
