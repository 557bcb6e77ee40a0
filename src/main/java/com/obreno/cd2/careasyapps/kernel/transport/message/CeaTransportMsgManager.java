/*
 * Turns raw transport reads into session messages, and session messages into framed bytes. The
 * constructor registers this object for data on the transport. onData passes reads that start with
 * 0x53 0x41 to the callback unchanged; any other read is cut at every 0xA5 or 0xB5 byte and the
 * pieces are fed into one pending V1 or V2 frame. checkMsgState then hands a complete frame to the
 * callback as a CeaSessionMsg, or reports BAD_REQ for an invalid one, clearing pendingMsg either
 * way. Sending picks V1 or V2 framing from the session message.
 */
package com.obreno.cd2.careasyapps.kernel.transport.message;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.CeaUtils;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgException;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportDataCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.ArrayList;
import java.util.Arrays;

public class CeaTransportMsgManager implements ITransportDataCallback {

    private static final byte SOF = (byte)0xA5;
    private static final byte SOF_V2 = (byte)0xB5;

    private static final byte SOF_ALTRAN1 = (byte)0x53;
    private static final byte SOF_ALTRAN2 = (byte)0x41;



    private ITransportManager ceaTransport;
    private ICeaTransportMsgManagerCallback callback;

    /**
     * The single frame being assembled across reads; null when no frame is in progress.
     */
    private CeaTransportMsg pendingMsg;

    @Override
    public void onData(byte[] bytes) {

        //Filter Altran messages
        if(bytes != null && bytes.length > 2 && bytes[0] == SOF_ALTRAN1 && bytes[1] == SOF_ALTRAN2) {
            PIMSLogger.INSTANCE.v("onData: Altran message received");
            if(callback!=null)
                callback.onAltranMsgReceived(bytes);
        } else {
            ArrayList<byte[]> parts = splitMsg(bytes);
            for(int i = 0; i < parts.size(); i++) {
                // While a frame is pending, every non-empty piece is appended to it, even one that
                // starts with a start byte. This is how a 0xA5 or 0xB5 inside a length, body or
                // checksum gets joined back; validation then decides whether the frame is
                // complete.
                if( pendingMsg != null && parts.get(i) != null && parts.get(i).length != 0) {
                    pendingMsg.addData(parts.get(i));
                    checkMsgState();
                } else {
                    // An empty piece drops the pending frame. Without a pending frame, a piece
                    // starting with 0xA5 opens a V1 frame and one starting with 0xB5 opens a V2
                    // frame. Any other piece, such as bytes before the first start byte, is
                    // discarded.
                    if(pendingMsg != null) {
                        pendingMsg = null;
                    }
                    if (parts.get(i) != null && parts.get(i).length != 0 && parts.get(i)[0] == SOF) {
                        pendingMsg = new CeaTransportMsgV1(parts.get(i), false);
                    }
                    if (parts.get(i) != null && parts.get(i).length != 0 && parts.get(i)[0] == SOF_V2) {
                        pendingMsg = new CeaTransportMsgV2(parts.get(i), false);
                    }
                    checkMsgState();
                }
            }
        }
    }

    @Override
    public void onError(CeaError ceaError) {
        PIMSLogger.INSTANCE.v("onError: ");
        if (callback!= null)
            callback.error(ceaError);
    }


    public CeaTransportMsgManager(ITransportManager transport , ICeaTransportMsgManagerCallback cb)
    {
        this.ceaTransport = transport;
        this.ceaTransport.addDataCallback(this);
        callback = cb;
    }

    /**
     * A version string starting with "2", or any binary payload, selects V2 framing; otherwise V1
     * is used. The frame is built from the message body, so getBytes assembles it instead of
     * returning buffered bytes. The result is whatever the transport's sendData reports.
     */
    public boolean sendSessionMsg(CeaSessionMsg msg, boolean outgoing) {
        CeaTransportMsg msgSend;
        if(msg.getVer().startsWith("2") || msg.hasBinaryData()) {
            msgSend = new CeaTransportMsgV2(msg.getBytes(), true);
            if (msg.hasBinaryData())
                ((CeaTransportMsgV2)msgSend).setBinaryData(msg.getBinaryData(), outgoing);
        } else {
            msgSend = new CeaTransportMsgV1(msg.getBytes(), true);
        }
        return ceaTransport.sendData(msgSend.getBytes());
    }
    public boolean sendRawData(byte [] bytes) {
        return ceaTransport.sendData(bytes);
    }

    /**
     * Acts only when a callback is set; without one, a complete or invalid frame stays pending.
     * pendingMsg is cleared before onMsgReceived runs, so once the V1 branch has handled a frame,
     * the V2 instanceof test below sees null.
     */
    private void checkMsgState() {
        if(pendingMsg != null) {
            if(pendingMsg.getCeaTransportMsgState() == CeaTransportMsgState.COMPLETE) {
                if(callback != null) {
                    if (pendingMsg instanceof CeaTransportMsgV1) {
                        try {
                            CeaSessionMsg msg = new CeaSessionMsg(pendingMsg.getMsgBody());
                            pendingMsg = null;
                            callback.onMsgReceived(msg);
                        } catch (CeaSessionMsgException e) {
                            String hexString = pendingMsg != null ? CeaUtils.bytesToHex(pendingMsg.getBytes()) : "";
                            PIMSLogger.INSTANCE.v(String.format("Invalid data bytes received: %s", hexString));
                            pendingMsg = null;
                            callback.error(new CeaError(CEACommunicationsStatus.BAD_REQ.getCode()));

                        }
                    }
                    if (pendingMsg instanceof CeaTransportMsgV2) {

                        try {
                            CeaSessionMsg msg = new CeaSessionMsg(pendingMsg.getMsgBody());
                            // Binary data is attached only when the V2 frame carried a non-empty
                            // unescaped payload.
                            if(((CeaTransportMsgV2) pendingMsg).getMsgBinary().length > 0) {
                                msg.setBinaryData(((CeaTransportMsgV2) pendingMsg).getMsgBinary());
                            }
                            pendingMsg = null;
                            callback.onMsgReceived(msg);
                        } catch (CeaSessionMsgException e) {
                            String hexString = pendingMsg != null ? CeaUtils.bytesToHex(pendingMsg.getBytes()) : "";
                            PIMSLogger.INSTANCE.v(String.format("Invalid data bytes received: %s", hexString));
                            pendingMsg = null;
                            callback.error(new CeaError(CEACommunicationsStatus.BAD_REQ.getCode()));
                        }
                    }
                }
            } else if(pendingMsg.getCeaTransportMsgState() == CeaTransportMsgState.INVALID) {
                if(callback != null) {
                    PIMSLogger.INSTANCE.v(String.format("Invalid data bytes received: %s", CeaUtils.bytesToHex(pendingMsg.getBytes())));
                    pendingMsg = null;
                    callback.error(new CeaError(CEACommunicationsStatus.BAD_REQ.getCode()));
                }
            }
        }
    }

    private int count(byte[] buffer, byte value) {
        int matches = 0;
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] == value) {
                matches++;
            }
        }
        return matches;
    }

    private int indexOf(byte[] buffer, int start, byte value) {
        for (int i = start; i < buffer.length; i++) {
            if (buffer[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the positions of every 0xA5 and 0xB5 byte in order; the array is sized by counting
     * both values first. For {0x10,0xA5,0x00,0xB5} it gives {1,3}.
     */
    private int[] indexSOF(byte[] buffer) {
        int[] positions = new int[count(buffer, SOF) + count(buffer, SOF_V2)];
        int index = 0;
        for(int i = 0; i < buffer.length; i++)
        {
            if(buffer[i] == SOF || buffer[i] == SOF_V2)
            {
                positions[index] = i;
                index++;
            }
        }
        return positions;
    }

    /**
     * Each piece runs from one start byte up to the next. Any bytes before the first start byte
     * form their own piece, and a buffer with no start byte comes back whole as one piece.
     * Example: {0x10,0xA5,0x00,0xB5,0x01} splits into {0x10}, {0xA5,0x00} and {0xB5,0x01}.
     */
    private ArrayList<byte []> splitMsg(byte [] buffer)
    {
        ArrayList<byte []> msgParts = new ArrayList<byte[]>();
        int[] indexes = indexSOF(buffer);
        if(indexes.length == 0) {
            msgParts.add(buffer);
            return msgParts;
        } else {
            if (indexes[0] > 0) msgParts.add(Arrays.copyOfRange(buffer, 0, indexes[0]));
            for (int i = 0; i < indexes.length; i++) {
                if (i < indexes.length - 1)
                    msgParts.add(Arrays.copyOfRange(buffer, indexes[i], indexes[i + 1]));
                else
                    msgParts.add(Arrays.copyOfRange(buffer, indexes[i], buffer.length));
            }
            return msgParts;
        }
    }
}
