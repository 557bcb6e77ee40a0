package com.obreno.cd2.altranwrapper.models.altranmsgtypes;

/**
 * SmartApps settings, as requested by the phone and echoed by the head unit's acknowledgement.
 * Two flag bytes: in the second, bit 0 activates the service, bit 1 records positions and bit 2
 * clears the trips buffer.
 */
public class ActivationMessage extends PayloadMessage {

    private static final int ACTIVATE = 0x01;
    private static final int POSITION = 0x02;
    private static final int CLEAR_TRIPS = 0x04;

    public ActivationMessage(byte[] data) {
        super(data);
    }

    public ActivationMessage(boolean activated, boolean positionRecording, boolean deleteTripsBuffer) {
        super(new byte[]{0, (byte) ((activated ? ACTIVATE : 0) | (positionRecording ? POSITION : 0)
                | (deleteTripsBuffer ? CLEAR_TRIPS : 0))});
    }

    public boolean isActivated() {
        return flag(ACTIVATE);
    }

    public boolean isPositionRecording() {
        return flag(POSITION);
    }

    public boolean isDeleteTripsBuffer() {
        return flag(CLEAR_TRIPS);
    }

    private boolean flag(int mask) {
        return data.length == 2 && (data[1] & mask) == mask;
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
        return String.format("%n- Activated: %s%n- Position recording: %s%n- Clear trips: %s%n",
                isActivated(), isPositionRecording(), isDeleteTripsBuffer());
    }
}
