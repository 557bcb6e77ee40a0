/*
 * Holds one framed message, built either from a body for sending or from received bytes. In body
 * mode the body is copied and its length and XOR checksum are computed, and the subclass getBytes
 * builds the wire frame. In receiving mode each chunk goes through addData into a buffer, and the
 * subclass validate decides whether the frame is pending, complete or invalid. isMsgComplete and
 * the manager then read that state.
 */
package com.obreno.cd2.careasyapps.kernel.transport.message;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.ByteArrayOutputStream;

abstract public class CeaTransportMsg {
    protected Integer length = null;
    protected byte[] msgBody = null;
    protected Byte checksum = null;
    protected CeaTransportMsgState ceaTransportMsgState = CeaTransportMsgState.PENDING;
    protected ByteArrayOutputStream bufferedData;

    protected abstract byte[] getLengthBytes();

    protected abstract byte[] getBytes();

    protected abstract CeaTransportMsgState validate();

    /**
     * fromMsgBody picks the mode. True leaves bufferedData null, so later addData calls are
     * dropped with a log line and getBytes builds a frame. False runs validate on the first chunk
     * here, before any subclass field initialisers have run.
     */
    public CeaTransportMsg(byte[] bytes, boolean fromMsgBody) {
        if(fromMsgBody)
        {
            fromBody(bytes);
        }
        else
        {
            bufferedData = new ByteArrayOutputStream();
            addData(bytes);
        }
    }

    private void fromBody(byte [] bytes)
    {
        msgBody = bytes.clone();
        setLength(msgBody.length);
        setChecksum(calculateChecksum(msgBody));
    }
    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public byte[] getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(byte[] msgBody) {
        this.msgBody = msgBody;
    }

    public Byte getChecksum() {
        return checksum;
    }

    public void setChecksum(Byte checksum) {
        this.checksum = checksum;
    }

    public CeaTransportMsgState getCeaTransportMsgState() {
        return ceaTransportMsgState;
    }

    public boolean isMsgComplete() {
        return ceaTransportMsgState == CeaTransportMsgState.COMPLETE;
    }

    /**
     * The state is recomputed over the whole buffer after each append, not just the new chunk, so
     * a frame split across many reads is judged once all its bytes are in.
     */
    public void addData(byte [] bytes) {
        if(bufferedData != null) {
            bufferedData.write(bytes, 0, bytes.length);
            ceaTransportMsgState = validate();
        }
        else
            PIMSLogger.INSTANCE.v("addData: null bufferedData");
    }

    /**
     * XOR of every byte: for example {0x01,0x02,0x04} gives 0x07, and an empty array gives 0.
     */
    protected byte calculateChecksum(byte[] bytes) {
        byte checksum = 0;
        for (byte b : bytes) {
            checksum ^= b;
        }
        return checksum;
    }

    /**
     * Returns the first position where smallerArray occurs inside outerArray, or -1 if it never
     * does; an empty smallerArray matches at 0.
     */
    protected int indexOf(byte[] outerArray, byte[] smallerArray) {
        for(int i = 0; i < outerArray.length - smallerArray.length+1; ++i) {
            boolean found = true;
            for(int j = 0; j < smallerArray.length; ++j) {
                if (outerArray[i+j] != smallerArray[j]) {
                    found = false;
                    break;
                }
            }
            if (found)
                return i;
        }
        return -1;
    }


    /**
     * Treats the last byte of a received frame as its checksum, and stores it in the checksum
     * field as well as returning it.
     */
    protected byte getChecksum(byte[] bytes) {
        checksum = bytes[bytes.length-1];
        return checksum;
    }

    protected boolean validateChecksum(byte[] bytes, byte chksm) {
        return calculateChecksum(bytes) == chksm;
    }




}
