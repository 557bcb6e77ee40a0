/*
 * Holds a trip acknowledgement as its raw body. One constructor encodes a trip number and type
 * into 5 bytes, the other keeps received bytes as they are. The getters decode from those bytes on
 * each call, so a short body never throws.
 */
package com.obreno.cd2.altranwrapper.models.altranmsgtypes;

import com.obreno.cd2.altranwrapper.models.altrandatatypes.AcknowledgmentType;
import com.obreno.cd2.altranwrapper.tools.DataHelper;

import java.nio.ByteBuffer;

/**
 * Acknowledgement of one trip: its number (4 bytes) and the acknowledgement type (1 byte).
 */
public class TripAckMessage extends PayloadMessage {

    public TripAckMessage(int tripNumber, AcknowledgmentType type) {
        // The trip number goes in big-endian first, then the type id; trip 258 gives 00 00 01 02
        // followed by the id.
        super(ByteBuffer.allocate(5).put(DataHelper.intToByteArray(tripNumber)).put(type.getId()).array());
    }

    public TripAckMessage(byte[] data) {
        super(data);
    }

    public int getTripNumber() {
        // Reads the first four bytes; a body under 4 bytes gives -1.
        return data.length >= 4 ? DataHelper.byteArrayToInt(data) : -1;
    }

    public AcknowledgmentType getAcknowledgmentType() {
        // A missing fifth byte, or any id other than FAILURE's, reads as SUCCESS.
        return data.length >= 5 && data[4] == AcknowledgmentType.FAILURE.getId() ? AcknowledgmentType.FAILURE : AcknowledgmentType.SUCCESS;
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
        return String.format("%n- Trip: %d%n- Ack: %s%n", getTripNumber(), getAcknowledgmentType());
    }
}
