/*
 * Holds the proof bytes of an authentication response; the same array is returned as the proof, as
 * the bytes written into the frame, and as hex in the description.
 */
package com.obreno.cd2.altranwrapper.models.altranmsgtypes;

import com.obreno.cd2.altranwrapper.tools.DataHelper;

/**
 * Answer to an authentication request: the 32-byte proof computed from its challenge.
 */
public class AuthenticationResponseMessage extends PayloadMessage {

    public AuthenticationResponseMessage(byte[] proof) {
        super(proof);
    }

    public byte[] getProof() {
        return data;
    }

    @Override
    public short getLength() {
        return (short) data.length;
    }

    @Override
    public byte[] getDataBytes() {
        return data;
    }

    @Override
    public String getDescription() {
        return String.format("%n- Proof: %s%n", DataHelper.byteArrayToHex(data));
    }
}
