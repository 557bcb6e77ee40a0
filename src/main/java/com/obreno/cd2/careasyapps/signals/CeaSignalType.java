package com.obreno.cd2.careasyapps.signals;

/**
 * Value types of the CEA signals. Signal managers and formatters pass them around by code.
 */
public enum CeaSignalType {
    UNKNOWN(-1),
    STRING(0),
    INTEGER(1),
    NUMERIC(2),
    BOOLEAN(3),
    JSON(4),
    CUSTOM(5);

    private final int code;

    CeaSignalType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static CeaSignalType fromCode(int code) {
        for (CeaSignalType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
