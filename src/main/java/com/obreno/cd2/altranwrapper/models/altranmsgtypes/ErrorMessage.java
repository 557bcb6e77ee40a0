/*
 * Reads a two-byte error code from the payload and keeps the matching error type.
 */
package com.obreno.cd2.altranwrapper.models.altranmsgtypes;

import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranErrorType;
import com.obreno.cd2.altranwrapper.tools.DataHelper;

/**
 * Error reported by the head unit: a two-byte error code.
 */
public class ErrorMessage extends PayloadMessage {

    private final AltranErrorType type;

    public ErrorMessage(byte[] data) {
        super(data);
        // Payloads shorter than two bytes give UNKNOWN_ERROR, as do codes that fromCode does not
        // know; a code of 3 gives NOT_ACTIVATED.
        type = this.data.length >= 2 ? AltranErrorType.fromCode(DataHelper.byteArrayToShort(this.data)) : AltranErrorType.UNKNOWN_ERROR;
    }

    public AltranErrorType getType() {
        return type;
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
        return String.format("%n- Error: %s%n", type);
    }
}
