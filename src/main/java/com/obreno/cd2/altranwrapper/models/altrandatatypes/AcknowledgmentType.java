package com.obreno.cd2.altranwrapper.models.altrandatatypes;

/**
 * Answer given to a trip: stored, or refused so that the head unit keeps it.
 */
public enum AcknowledgmentType {
    SUCCESS((byte) 0x00),
    FAILURE((byte) 0x01);

    private final byte id;

    AcknowledgmentType(byte id) {
        this.id = id;
    }

    public byte getId() {
        return id;
    }
}
