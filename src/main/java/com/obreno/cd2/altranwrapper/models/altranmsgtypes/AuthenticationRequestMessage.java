/*
 * Decodes an authentication request payload. A 36-byte payload is split into a 32-byte challenge,
 * a two-byte head-unit code and two flag bytes. Any other length leaves every decoded field at its
 * default: null challenge and type, and false flags. The raw bytes stay available through
 * getDataBytes and getLength.
 */
package com.obreno.cd2.altranwrapper.models.altranmsgtypes;

import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranHeadUnitType;
import com.obreno.cd2.altranwrapper.tools.DataHelper;

import java.util.Arrays;

public class AuthenticationRequestMessage extends PayloadMessage {

    private AltranHeadUnitType huType;
    private boolean activated;
    private boolean pendingTrips;
    private boolean recordingPosition;
    private byte[] challenge;

    public AuthenticationRequestMessage(byte[] data) {
        super(data);
        // The length is checked exactly, so shorter or longer payloads are not partially decoded.
        if (data.length == 36) {
            challenge = Arrays.copyOfRange(data, 0, 32);
            short bytesToShort = DataHelper.byteArrayToShort(Arrays.copyOfRange(data, 32, 34));
            // Codes 0x10 through 0x50 map to head-unit types; any other value leaves huType null.
            switch (bytesToShort) {
                case 0x10:
                    huType = AltranHeadUnitType.SMEG;
                    break;
                case 0x20:
                    huType = AltranHeadUnitType.NAC;
                    break;
                case 0x30:
                    huType = AltranHeadUnitType.RCC;
                    break;
                case 0x40:
                    huType = AltranHeadUnitType.AIO_NAC;
                    break;
                case 0x50:
                    huType = AltranHeadUnitType.AIO_RCC;
                    break;
            }
            byte[] flags = Arrays.copyOfRange(data, 34, 36);
            // Only the second flag byte is read, with one bit per flag; for example, 0x05 sets
            // activated and recordingPosition but not pendingTrips.
            activated = (flags[1] & 0x01) == 0x01;
            pendingTrips = (flags[1] & 0x02) == 0x02;
            recordingPosition = (flags[1] & 0x04) == 0x04;
        }
    }

    public AltranHeadUnitType getHuType() {
        return huType;
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isPendingTrips() {
        return pendingTrips;
    }

    public boolean isRecordingPosition() {
        return recordingPosition;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    @Override
    public short getLength() {
        // Reports the full payload length, which is 36 for a well-formed request, cast to short.
        return (short) this.data.length;
    }

    @Override
    public byte[] getDataBytes() {
        return data;
    }

    @Override
    public String getDescription() {
        return String.format("%n- HU Type: %s%n" +
                "- Activated: %s%n" +
                "- Pending Trips: %s%n" +
                "- Position recording: %s%n", huType, activated, pendingTrips, recordingPosition);
    }
}
