/*
 * Frames a V1 message as one 0xA5 start byte, a two-byte big-endian body length, the body and a
 * one-byte XOR checksum of the body. Built from a body, it lays these out in getBytes; built from
 * received bytes, it checks the buffer in validate, which also fills length, msgBody and checksum.
 */
package com.obreno.cd2.careasyapps.kernel.transport.message;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.IOException;
import java.util.Arrays;

public class CeaTransportMsgV1 extends CeaTransportMsg {

    private static final byte SOF = (byte)0xA5;
    private static final int SOF_LENGTH = 1;
    private static final int LENGTH_LENGTH = 2;
    private static final int CHECKSUM_LENGTH = 1;


    public CeaTransportMsgV1(byte [] bytes, boolean fromMsgBody) {
        super(bytes, fromMsgBody);

    }

    @Override
    protected byte[] getLengthBytes() {
        // Big-endian, keeping only the low 16 bits: a length of 300 gives 0x01 0x2C.
        byte [] bytes = new byte[2];
        bytes[0] = (byte)((getLength() >> 8) & 0xff);
        bytes[1] = (byte)(getLength() & 0xff);
        return bytes;
    }

    @Override
    public byte[] getBytes() {
        // A received message returns its raw buffered bytes; only a body-built message is framed
        // here.
        if(bufferedData!= null)
            return bufferedData.toByteArray();
        int idx = 0;
        int lengthLength = getLengthBytes().length;
        byte [] bytes = new byte[SOF_LENGTH+lengthLength+msgBody.length+CHECKSUM_LENGTH];
        //SOF
        bytes[idx++] = SOF;
        //Length
        for(int i = 0; i < lengthLength; i++) {
            bytes[idx++] = getLengthBytes()[i];
        }
        //MsgBody
        for(int i = 0; i < msgBody.length; i++) {
            bytes[idx++] = msgBody[i];
        }
        //Checksum
        bytes[idx++] = getChecksum();
        return bytes;
    }

    @Override
    protected CeaTransportMsgState validate() {
        try {
            bufferedData.flush();
            byte[] bytes = bufferedData.toByteArray();

            // All four envelope bytes must be in before the length field can be read.
            if (bytes.length < getEnvelopeLength())
                return CeaTransportMsgState.PENDING;
            else if (bytes[0] != SOF)
                return CeaTransportMsgState.INVALID;
            // Example: length bytes 0x01 0x02 give 258, so the frame is complete at exactly 262
            // bytes. Any bytes beyond that make the frame invalid, rather than being kept for the
            // next frame.
            length = ((bytes[1] & 0xff) * 256) + (bytes[2] & 0xff);
            if (bytes.length < length + getEnvelopeLength())
                return CeaTransportMsgState.PENDING;
            else if (bytes.length > length + getEnvelopeLength())
                return CeaTransportMsgState.INVALID;
            else if (validateChecksum(getMsgBody(bytes), getChecksum(bytes)))
                return CeaTransportMsgState.COMPLETE;
            else
                return CeaTransportMsgState.INVALID;
        } catch(IOException io){
            PIMSLogger.INSTANCE.v("validate: Exception");
            return CeaTransportMsgState.INVALID;
        }
    }

    /**
     * The body is everything between the 3-byte header and the trailing checksum byte.
     */
    private byte[] getMsgBody(byte[] bytes) {
        msgBody = Arrays.copyOfRange(bytes,SOF_LENGTH+LENGTH_LENGTH, bytes.length-CHECKSUM_LENGTH);
        return msgBody;
    }

    protected int getEnvelopeLength()
    {
        return SOF_LENGTH + LENGTH_LENGTH + CHECKSUM_LENGTH;
    }
}
