package com.dralelix.sdk.core;

/**
 * A message of the DQ v2 protocol: a message id ({@link #mid}) followed by its payload.
 */
abstract class DQV2Message {

    /** Message id: 40 fast structured request, 41 its reply... */
    int mid = -1;
    /** The received bytes this message was read from, null for built messages. */
    final byte[] received;

    DQV2Message() {
        this.received = null;
    }

    /** A received message: its first byte is the message id, the rest the payload. */
    DQV2Message(byte[] rcv) {
        this.received = rcv;
        if (rcv != null && rcv.length > 0) mid = rcv[0] & 0xFF;
    }

    /** The payload, without the message id. */
    abstract byte[] getRawPayload();
}
