/*
 * Frames a V2 message as a 0xB5 start byte, a type byte, a two-byte body length and the body.
 * Hybrid messages then add a four-byte length, the escaped binary payload and its 32-byte SHA-256.
 * Every frame ends with a one-byte XOR checksum of the body. Outgoing frames are built from a body
 * plus an optional setBinaryData call; incoming ones accumulate through addData, and validate
 * reads the type and lengths, unescapes the payload into bData and checks the checksum. Escaping
 * keeps 0xA5, 0xB5 and 0xC5, the values the manager splits reads on, out of the payload.
 */
package com.obreno.cd2.careasyapps.kernel.transport.message;

import com.obreno.cd2.careasyapps.CeaUtils;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class CeaTransportMsgV2 extends CeaTransportMsg {

    private static final byte SOF = (byte)0xB5;
    private static final byte A5 = (byte)0xA5;
    private static final byte A5_SUFFIX = (byte)0x00;
    private static final byte B5 = (byte)0xB5;
    private static final byte B5_SUFFIX = (byte)0x01;
    private static final byte C5 = (byte)0xC5;
    private static final byte C5_SUFFIX = (byte)0x02;

    private static final int SOF_LENGTH = 1;
    private static final int TYPE_LENGTH = 1;
    private static final int LENGTH_LENGTH = 2;
    private static final int BINARY_LENGTH_LENGTH = 4;
    private static final int BINARY_HASH_LENGTH = 32;
    private static final int CHECKSUM_LENGTH = 1;

    private static final byte TYPE_JSON = 0x01;
    private static final byte TYPE_HYBRID = 0x02;

    /**
     * The top bit of the type byte; setBinaryData sets it together with TYPE_HYBRID for outgoing
     * payloads.
     */
    private static final byte MORE_FRAGMENTS = (byte)0x80; //(byte)0b10000000
    private static final byte NO_MORE_FRAGMENTS = (byte)0x00; // (byte)0b00000000

    /**
     * The length of the escaped payload, as sent or as read from the frame, not the length of the
     * unescaped bytes.
     */
    private Integer bLength = null;
    private byte type;
    private byte [] bData = new byte[0];


    public CeaTransportMsgV2(byte [] bytes, boolean fromMsgBody) {
        super(bytes, fromMsgBody);
        bLength = 0;
        type = TYPE_JSON;
        // The field initialisers ran after the super constructor read the first bytes, so a frame read whole is validated again.
        if (!fromMsgBody) ceaTransportMsgState = validate();
    }


    /**
     * Escapes the payload first, so bLength counts escaped bytes: {0x10,0xA5} becomes
     * {0x10,0xC5,0x00}, and bLength is 3.
     */
    public void setBinaryData(byte [] bytes, boolean outgoing) {
        bData = escapeBytes(bytes);
        bLength = bData.length;
        if(outgoing)
            type = (byte)(MORE_FRAGMENTS | TYPE_HYBRID);
        else
            type = TYPE_HYBRID;
    }
    private Integer getBLength() {
        PIMSLogger.INSTANCE.v("getBLength: " + bLength);
        return bLength;
    }

    private void setBLength(Integer bLength) {
        this.bLength = bLength;
    }

    /**
     * If SHA-256 is unavailable, the preallocated 32-byte array is returned, which keeps the frame
     * size fixed.
     */
    private byte [] getBinaryHash(byte [] bytes){
        byte [] digest = new byte[BINARY_HASH_LENGTH];
        MessageDigest hashDigest = null;
        try {
            hashDigest = MessageDigest.getInstance("SHA-256");
            digest = hashDigest.digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            PIMSLogger.INSTANCE.v("getBinaryHash: Exception calculating sha-256");
        }

        PIMSLogger.INSTANCE.v("getBinaryHash: " + new String(digest));
        return digest;
    }


    @Override
    protected byte[] getLengthBytes() {
        byte [] bytes = new byte[2];
        bytes[0] = (byte)((getLength() >> 8) & 0xff);
        bytes[1] = (byte)(getLength() & 0xff);
        return bytes;
    }

    /**
     * Big-endian 32-bit length: 300 gives 0x00 0x00 0x01 0x2C.
     */
    private byte[] getBinaryLength() {
        byte [] bytes = new byte[4];
        bytes[0] = (byte)((getBLength() >> 24) & 0xff);
        bytes[1] = (byte)((getBLength() >> 16) & 0xff);
        bytes[2] = (byte)((getBLength() >> 8) & 0xff);
        bytes[3] = (byte)(getBLength() & 0xff);
        return bytes;
    }

    @Override
    public byte[] getBytes() {

        // Received messages return their raw buffered bytes unchanged.
        if(bufferedData!= null)
            return bufferedData.toByteArray();

        byte [] bytes = new byte[getEnvelopeLength()+msgBody.length + bData.length];
        ByteArrayOutputStream bufferOuputStream = new ByteArrayOutputStream();
        try {
            bufferOuputStream.write(SOF);
            bufferOuputStream.write(type);
            bufferOuputStream.write(getLengthBytes());
            bufferOuputStream.write(msgBody);
            // Only a type byte equal to TYPE_HYBRID adds the length, payload and hash section
            // between the body and the checksum.
            if (type == TYPE_HYBRID) {
                PIMSLogger.INSTANCE.v("getBytes: Hibrid");
                bufferOuputStream.write(getBinaryLength());
                bufferOuputStream.write(bData);
                bufferOuputStream.write(getBinaryHash(bData));
            }
            bufferOuputStream.write(getChecksum());
            bufferOuputStream.flush();
            bytes = bufferOuputStream.toByteArray();
        } catch (IOException e) {
            PIMSLogger.INSTANCE.v("getBytes: IOException calculating byte array");
        }

        return bytes;
    }

    @Override
    protected CeaTransportMsgState validate() {
        try {
            bufferedData.flush();
            byte[] bytes = bufferedData.toByteArray();
            // This first check uses the type left by the previous call, which gives the 5-byte
            // non-hybrid envelope on the first call. The hybrid size applies only after bytes[1]
            // has been read.
            if (bytes.length < getEnvelopeLength())
                return CeaTransportMsgState.PENDING;
            else if (bytes[0] != SOF)
                return CeaTransportMsgState.INVALID;
            type = bytes[1];
            length = ((bytes[2] & 0xff) * 256) + (bytes[3] & 0xff);
            // Once the type is known to be hybrid, this check covers the 41-byte envelope, so the
            // four payload-length bytes at length+4 to length+7 are in range.
            if (bytes.length < length + getEnvelopeLength())
                return CeaTransportMsgState.PENDING;
            else if (type == TYPE_HYBRID) {
                // Example: a length of 10 and bytes 0x00 0x00 0x01 0x00 at offsets 14 to 17 give a
                // bLength of 256, so the frame needs 10+256+41 = 307 bytes.
                bLength = ((bytes[length + 4] & 0xff) * 16777216) + ((bytes[length + 5] & 0xff) * 65536) + ((bytes[length + 6] & 0xff) * 256) + (bytes[length + 7] & 0xff);
                // A set top bit makes bLength negative, and the long sum catches totals past
                // Integer.MAX_VALUE before they reach the int comparisons below.
                if (bLength < 0 || (long) length + bLength + getEnvelopeLength() > Integer.MAX_VALUE)
                    return CeaTransportMsgState.INVALID;
                if (bytes.length < length + bLength + getEnvelopeLength())
                    return CeaTransportMsgState.PENDING;
                getMsgBinary(bytes);
            }
            // The checksum covers only the body and is taken from the frame's last byte.
            if (!validateChecksum(getMsgBody(bytes), getChecksum(bytes)))
                return CeaTransportMsgState.INVALID;
            return CeaTransportMsgState.COMPLETE;
        } catch (IOException io) {
            PIMSLogger.INSTANCE.v(String.format("validate Exception bytes: %s", CeaUtils.bytesToHex(bufferedData.toByteArray())));
            return CeaTransportMsgState.INVALID;
        }
    }

    /**
     * Hybrid frames add 36 bytes for the payload length and the hash, giving an envelope of 41
     * bytes against 5.
     */
    protected int getEnvelopeLength()
    {
        if(type == TYPE_HYBRID)
            return SOF_LENGTH + TYPE_LENGTH + LENGTH_LENGTH + CHECKSUM_LENGTH + BINARY_HASH_LENGTH + BINARY_LENGTH_LENGTH;
        else
            return SOF_LENGTH + TYPE_LENGTH + LENGTH_LENGTH + CHECKSUM_LENGTH;
    }

    private byte[] getMsgBody(byte[] bytes) {
        // The body is the length bytes starting at offset 4, so any trailing payload and the
        // checksum are excluded.
        msgBody = Arrays.copyOfRange(bytes,SOF_LENGTH+TYPE_LENGTH+LENGTH_LENGTH, SOF_LENGTH+TYPE_LENGTH+LENGTH_LENGTH+length);
        return msgBody;
    }

    private byte[] getMsgBinary(byte[] bytes) {
        // The payload starts after the body and its four-byte length field and spans bLength
        // escaped bytes, which are unescaped into bData.
        byte[] b = Arrays.copyOfRange(bytes,SOF_LENGTH+TYPE_LENGTH+LENGTH_LENGTH+length +BINARY_LENGTH_LENGTH, SOF_LENGTH+TYPE_LENGTH+LENGTH_LENGTH+length+bLength+BINARY_LENGTH_LENGTH);
        bData = unescapeBytes(b);
        return bData;
    }

    public byte[] getMsgBinary() {
        return bData;
    }

    /**
     * Each 0xA5, 0xB5 or 0xC5 becomes 0xC5 followed by 0x00, 0x01 or 0x02 respectively; all other
     * bytes pass through unchanged.
     */
    private byte [] escapeBytes(byte [] bytes)
    {
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        for(byte b : bytes){
            if(b != A5 && b != B5 && b != C5)
                byteOutputStream.write(b);
            else
            {
                if(b == A5){
                    byteOutputStream.write(C5);byteOutputStream.write(A5_SUFFIX);
                }
                if(b == B5){
                    byteOutputStream.write(C5);byteOutputStream.write(B5_SUFFIX);
                }
                if(b == C5){
                    byteOutputStream.write(C5);byteOutputStream.write(C5_SUFFIX);
                }
            }

        }
        return byteOutputStream.toByteArray();
    }

    /**
     * Reverses escapeBytes. A 0xC5 followed by any other byte, or at the end of the array, is kept
     * as a plain 0xC5, and the next byte is read normally. Null input gives an empty array.
     */
    private byte [] unescapeBytes(byte [] bytes) {
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        if(bytes != null){
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] != C5)
                    byteOutputStream.write(bytes[i]);
                else {
                    if ((i+1) < bytes.length) {
                        if (bytes[i + 1] == A5_SUFFIX) {
                            i++;
                            byteOutputStream.write(A5);
                        } else if (bytes[i + 1] == B5_SUFFIX) {
                            i++;
                            byteOutputStream.write(B5);
                        } else if (bytes[i + 1] == C5_SUFFIX) {
                            i++;
                            byteOutputStream.write(C5);
                        } else
                            byteOutputStream.write(bytes[i]);
                    } else
                        byteOutputStream.write(bytes[i]);
                }
            }
        }
        return byteOutputStream.toByteArray();
    }
}
