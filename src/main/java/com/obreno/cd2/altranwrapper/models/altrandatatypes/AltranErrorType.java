package com.obreno.cd2.altranwrapper.models.altrandatatypes;

/**
 * Errors a head unit reports in an ERROR_RESPONSE, by their code.
 */
public enum AltranErrorType {
    UNKNOWN_ERROR((short) 0x0000),
    AUTHENTICATION_FAILED((short) 0x0001),
    INVALID_MESSAGE((short) 0x0002),
    NOT_ACTIVATED((short) 0x0003),
    UNKNOWN_TRIP((short) 0x0004);

    private final short code;

    AltranErrorType(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }

    /**
     * Unknown codes map to UNKNOWN_ERROR.
     */
    public static AltranErrorType fromCode(short code) {
        for (AltranErrorType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN_ERROR;
    }
}
