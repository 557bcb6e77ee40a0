// Stand-in for the Altran head unit's frame format (a device protocol that can't be had): a frame
// written here so the cd2 code runs against the head-unit stand-in; not the unit's real format (README).
package com.obreno.cd2.altranwrapper.models;

import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranMsgType;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.ActivationMessage;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.AuthenticationRequestMessage;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.AuthenticationResponseMessage;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.ErrorMessage;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.PayloadMessage;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.TripAckMessage;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.TripDataMessage;
import com.obreno.cd2.altranwrapper.tools.DataHelper;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One Altran frame and its decrypted payload. On the wire a frame is "SA", the type id (1 byte),
 * the length of the sealed body (2 bytes), then the body: a 12-byte IV and the payload sealed
 * with AES-GCM under a key derived from the VIN, with the type id as associated data. A frame
 * that is cut, unknown, or sealed for another VIN reads as INVALID.
 */
public class AltranMsg {

    public static final byte SOF1 = (byte) 0x53;
    public static final byte SOF2 = (byte) 0x41;
    private static final int HEADER_LENGTH = 5;
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final int KEY_LENGTH = 16;

    private final String vin;
    private AltranMsgType type = AltranMsgType.INVALID;
    private PayloadMessage payload;

    /**
     * Reads a frame received for the vehicle with this VIN.
     */
    public AltranMsg(String vin, byte[] data) {
        this.vin = vin;
        parse(data);
    }

    /**
     * A message to send to the vehicle with this VIN.
     */
    public AltranMsg(String vin, AltranMsgType type, PayloadMessage payload) {
        this.vin = vin;
        this.type = type;
        this.payload = payload;
    }

    public String getVin() {
        return vin;
    }

    public AltranMsgType getType() {
        return type;
    }

    public PayloadMessage getPayload() {
        return payload;
    }

    /**
     * The frame to write to the device, sealed for this message's VIN.
     */
    public byte[] asEncryptedData() {
        try {
            byte[] plain = payload != null ? payload.getDataBytes() : new byte[0];
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyFromVin(vin), "AES"), new GCMParameterSpec(TAG_BITS, iv));
            cipher.updateAAD(new byte[]{type.getId()});
            byte[] sealed = cipher.doFinal(plain);
            int bodyLength = IV_LENGTH + sealed.length;
            return ByteBuffer.allocate(HEADER_LENGTH + bodyLength)
                    .put(SOF1).put(SOF2).put(type.getId())
                    .put(DataHelper.shortToByteArray((short) bodyLength))
                    .put(iv).put(sealed)
                    .array();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot seal Altran message", e);
        }
    }

    private void parse(byte[] data) {
        if (data == null || data.length < HEADER_LENGTH + IV_LENGTH || data[0] != SOF1 || data[1] != SOF2) {
            return;
        }
        AltranMsgType frameType = AltranMsgType.fromId(data[2]);
        int bodyLength = DataHelper.byteArrayToShort(Arrays.copyOfRange(data, 3, 5)) & 0xFFFF;
        if (frameType == null || data.length < HEADER_LENGTH + bodyLength || bodyLength < IV_LENGTH) {
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyFromVin(vin), "AES"),
                    new GCMParameterSpec(TAG_BITS, data, HEADER_LENGTH, IV_LENGTH));
            cipher.updateAAD(new byte[]{data[2]});
            byte[] plain = cipher.doFinal(data, HEADER_LENGTH + IV_LENGTH, bodyLength - IV_LENGTH);
            payload = buildPayload(frameType, plain);
            type = frameType;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            payload = null;
            type = AltranMsgType.INVALID;
        }
    }

    private static PayloadMessage buildPayload(AltranMsgType type, byte[] plain) {
        switch (type) {
            case AUTH_REQUEST:
                return new AuthenticationRequestMessage(plain);
            case AUTH_RESPONSE:
                return new AuthenticationResponseMessage(plain);
            case ACTIVATION_REQUEST:
            case ACTIVATION_ACK:
                return new ActivationMessage(plain);
            case TRIP:
                return new TripDataMessage(plain);
            case TRIP_ACK:
                return new TripAckMessage(plain);
            case ERROR_RESPONSE:
            default:
                return new ErrorMessage(plain);
        }
    }

    /**
     * The AES key shared with the vehicle: the first 16 bytes of SHA-256 over the VIN. A null VIN
     * counts as empty.
     */
    public static byte[] keyFromVin(String vin) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest((vin != null ? vin : "").getBytes(StandardCharsets.UTF_8));
        return Arrays.copyOf(hash, KEY_LENGTH);
    }

    @Override
    public String toString() {
        return "AltranMsg{type=" + type + ", vin=" + vin + ", payload=" + payload + "}";
    }
}
