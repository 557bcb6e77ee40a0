/*
 * Runs a two-stage authentication handshake over a raw byte stream, then hands data on to the
 * listener. connect() records the unit and resets the buffers and flags. receivedData first
 * gathers an authentication request of at least 128 bytes, sends back the reply computed by
 * AuthenticationV1 and installs a crypter on the unit. It then gathers an acknowledgement of at
 * least 16 bytes and checks it with that crypter; once it passes, the unit becomes connectedUnit
 * and onAuthenticationSucceded runs. readPropertyById and getPayloadFromPacket use connectedUnit's
 * crypter, so they need a finished handshake.
 */
package com.dralelix.sdk.core;

import com.dralelix.sdk.utils.ByteUtils;
import com.dralelix.sdk.utils.DQLog;
import com.dralelix.sdk.utils.StringUtils;

import java.util.Vector;

public abstract class GenericDQHardwareModule extends HardwareModule {
    private static final String TAG = "GenericDQHardwareModule";

    /**
     * Together with responseSent this is the handshake state: both false means collecting the
     * request, responseSent alone means awaiting the ack, and isAuthenticated means every chunk
     * passes straight through.
     */
    private boolean isAuthenticated = false;
    private boolean responseSent = false;

    // used to wait till all the data is received
    private Vector<Byte> authBuffer = new Vector<Byte>(128);
    private Vector<Byte> authAckBuffer = new Vector<Byte>(16);

    private DQUnit connectingUnit;
    private DQUnit connectedUnit;

    @Override
    public boolean connect(DQUnit unit) {
        // Assigned before the null check, so a null call also drops any unit that was
        // mid-handshake.
        connectingUnit = unit;
        if (connectingUnit == null) {
            DQLog.e(TAG, "Connect  method called on a null DraleLix Unit!");
            return false;
        }

        if (connectingUnit.connected) {
            DQLog.i(TAG, "Called connect to a unit that is already connected (serial: {})", connectingUnit.serial);
            return false;
        }

        // Fresh buffers keep bytes left from an earlier attempt from counting toward the 128 or 16
        // byte thresholds.
        authBuffer = new Vector<Byte>(128);
        authAckBuffer = new Vector<Byte>(16);
        isAuthenticated = false;
        responseSent = false;
        return true;
    }

    @Override
    public boolean disconnect(DQUnit unit) {
        // The unit argument is ignored; connectingUnit and the buffers stay as they are until the
        // next connect() resets them.
        isAuthenticated = false;
        responseSent = false;
        connectedUnit = null;

        return true;
    }

    public void receivedData(byte[] data) {
        DQLog.d(TAG, "receivedData {}", StringUtils.bytesToHex(data));
        mReceiveData(data);
    }

    private void mReceiveData(byte[] data) {
        DQLog.d(TAG, "mReceiveData: " + data );
        if (!isAuthenticated) {
            if (!responseSent) {
                /**
                 * The first time we are waiting to collect all the chunks of data
                 * received
                 */
                for (byte b : data) {
                    authBuffer.add(b);
                }
                // The whole buffer is passed on, overshoot included: chunks of 100 and 40 bytes
                // give a 140-byte request. If no reply comes back, the buffer is kept and the next
                // chunk retries with every byte gathered so far.
                if (authBuffer.size() >= 128) {
                    byte[] authReqTokens = new byte[authBuffer.size()];
                    Object[] readData = authBuffer.toArray();

                    for (int i = 0; i < authBuffer.size(); i++) {
                        authReqTokens[i] = (byte) readData[i];
                    }

                    // Element 0 of the result is the reply to send; elements 1 and 2 are the two
                    // arrays the crypter is built from.
                    Vector authVector = (Vector) AuthenticationV1.computePassword(authReqTokens);
                    byte[] authResponse = null;
                    if (null != authVector) {
                        authResponse = (byte[]) authVector.elementAt(0);
                    }

                    if (null != authResponse) {
                        authBuffer = new Vector<Byte>(128);
                        sendData(connectingUnit, authResponse);
                        responseSent = true;

                        // The crypter must exist before the ack arrives, because the ack check
                        // below is skipped without it.
                        connectingUnit.crypter = new DraleLixBLECrypter(
                                (byte[]) authVector.elementAt(1),
                                (byte[]) authVector.elementAt(2));
                    }
                }
            } else {
                /** This is the second time, we are waiting for an authentication
                 *  acknowledgement. When one is found, the unit is authenticated
                 *  and becomes the connected unit.
                 **/
                for (byte b : data) {
                    authAckBuffer.add(b);
                }

                // The buffer is cleared after each check whether it passed or not, so a failed
                // 20-byte ack is discarded whole and the next 16 bytes are tested afresh; the
                // warning shows only the latest chunk.
                if (authAckBuffer.size() >= 16) {
                    if ((data != null) && (connectingUnit != null) && (connectingUnit.crypter != null)) {
                        if (AuthenticationV1.isAuthAck(ByteUtils.getPrimitiveArray(authAckBuffer), connectingUnit.crypter)) {
                            DQLog.d(TAG, "Auth ack received, Connected!");
                            isAuthenticated = true;
                            connectedUnit = connectingUnit;
                            connectingUnit = null;
                            onAuthenticationSucceded(connectedUnit);
                        } else {
                            DQLog.w(TAG, "Expecting auth ack, received \"{}\" instead", StringUtils.bytesToHex(data));
                        }
                    }

                    /*
                     * Reset the buffer after every complete ack attempt
                     */
                    authAckBuffer = new Vector<Byte>(16);
                }
            }
        } else {
            DQLog.e(TAG, "mReceiveData: listener");
            // Data is forwarded as received, not decrypted; getPayloadFromPacket does that with
            // the unit's crypter.
            listener.onDataReceived(this, connectedUnit, data);
        }
    }

    // The onAuthenticationSucceded is used by the derived class to perform extra initialization.
    public abstract void onAuthenticationSucceded(DQUnit unit);

    /**
     * The id is cast to short, so values above 32767 wrap: 70000 becomes 4464. connectedUnit is
     * set only after a successful handshake; before that the crypter lookup throws
     * NullPointerException. The send result is only logged.
     */
    public void readPropertyById(int currentProperty) {
        Vector msg = DraleLixIOProtocolParser.staticGetCommandMessageForMultipleIDs((new short[]{(short) currentProperty}),
                (byte) 0,
                connectedUnit.crypter, false);
        DQLog.e(TAG, "readPropertyById: " +currentProperty + "  msg " + msg);
        DQLog.e(TAG, "readPropertyById send data successfully : " + sendData(connectedUnit, ByteUtils.getPrimitiveArray(msg)));

    }

    public byte[] getPayloadFromPacket(byte[] data) {
        return DraleLixIOProtocolParser.staticGetByteFromPacket(data, connectedUnit.crypter);
    }

}
