package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the client certificate used to reach the back office has expired.
 */
public class BOCertificateExpiredErrorEvent extends BaseErrorEvent {

    public BOCertificateExpiredErrorEvent() {
    }
}
