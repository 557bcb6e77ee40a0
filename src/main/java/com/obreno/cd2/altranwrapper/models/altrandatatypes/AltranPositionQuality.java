package com.obreno.cd2.altranwrapper.models.altrandatatypes;

/**
 * Quality of a GPS fix in a trip, with the id written in the frame.
 */
public enum AltranPositionQuality {
    NO_FIX((byte) 0x00),
    FIX_2D((byte) 0x01),
    FIX_3D((byte) 0x02),
    UNKNOWN((byte) 0xFF);

    private final byte id;

    AltranPositionQuality(byte id) {
        this.id = id;
    }

    public byte getId() {
        return id;
    }

    public static AltranPositionQuality fromId(byte id) {
        for (AltranPositionQuality quality : values()) {
            if (quality.id == id) {
                return quality;
            }
        }
        return UNKNOWN;
    }
}
