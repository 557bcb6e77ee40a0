package com.obreno.cd2.careasyapps.kernel.transport.message;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg;

/**
 * Complete messages assembled from the transport, raw Altran frames, and framing errors.
 */
public interface ICeaTransportMsgManagerCallback {
    void onMsgReceived(CeaSessionMsg msg);

    void onAltranMsgReceived(byte[] data);

    void error(CeaError error);
}
