package com.obreno.cd2.altranwrapper.models.altranmsgtypes;

/**
 * Decrypted body of an Altran message. Each type reads its fields from the bytes it is given and
 * gives back the bytes it is sent as.
 */
public abstract class PayloadMessage {

    protected final byte[] data;

    public PayloadMessage(byte[] data) {
        this.data = data != null ? data : new byte[0];
    }

    public abstract short getLength();

    public abstract byte[] getDataBytes();

    public abstract String getDescription();

    @Override
    public String toString() {
        return getClass().getSimpleName() + getDescription();
    }
}
