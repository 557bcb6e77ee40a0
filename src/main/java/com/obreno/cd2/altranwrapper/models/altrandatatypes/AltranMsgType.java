package com.obreno.cd2.altranwrapper.models.altrandatatypes;

/**
 * Message types of the Altran protocol, with the id written in the frame header. INVALID stands
 * for a frame that could not be read, for example one sealed for another VIN.
 */
public enum AltranMsgType {
    AUTH_REQUEST((byte) 0x01),
    AUTH_RESPONSE((byte) 0x02),
    ACTIVATION_REQUEST((byte) 0x03),
    ACTIVATION_ACK((byte) 0x04),
    TRIP((byte) 0x05),
    TRIP_ACK((byte) 0x06),
    ERROR_RESPONSE((byte) 0x07),
    INVALID((byte) 0x00);

    private final byte id;

    AltranMsgType(byte id) {
        this.id = id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The type with this id, or null when none has it.
     */
    public static AltranMsgType fromId(byte id) {
        for (AltranMsgType type : values()) {
            if (type != INVALID && type.id == id) {
                return type;
            }
        }
        return null;
    }
}
