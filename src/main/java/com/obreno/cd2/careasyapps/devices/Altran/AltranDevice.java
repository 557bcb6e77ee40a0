/*
 * Wraps one CeaConnection as a raw-data device. Construction registers a transport listener and a
 * session listener on that connection, and later events are relayed to whichever connection and
 * data callbacks the caller has set. When the transport reports an endpoint whose URI matches the
 * connection, the listener asks the connection to connect. A successful connect is reported as the
 * device appearing, while a disconnect or a matching disappearance is reported as it disappearing.
 * Incoming session data goes to the data callback, and write sends bytes the other way over the
 * same connection.
 */
package com.obreno.cd2.careasyapps.devices.Altran;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.CeaUtils;
import com.obreno.cd2.careasyapps.devices.Device;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;
import com.obreno.cd2.careasyapps.kernel.session.IAltranSessionCallback;
import com.obreno.cd2.careasyapps.kernel.session.messages.ICeaSessionMsgCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportConnectionCallback;
import com.obreno.cd2.careasyapps.status.CEAStatus;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.List;

public class AltranDevice extends Device {

    private ITransportConnectionCallback transportConnectionCallback= null;
    private IAltranDeviceConnectionCallback connectionCallback = null;
    private IAltranDeviceDataCallback dataCallback = null;
    private byte[] announceData = null;

    /* Constructors */
    private AltranDevice(CeaConnection ceaConnection, byte[] announceData) {
        this.ceaConnection = ceaConnection;
        this.announceData = announceData;

        if (transportConnectionCallback == null) {
            // The anonymous listener built here holds this device, so its events can hand
            // AltranDevice.this to the connection callback.
            transportConnectionCallback = getTransportConnectionCallback();
        }
        getCeaConnection().getCeaTransport().addConnectionCallback(transportConnectionCallback);
        // altranSessionCallback is set by a field initializer, which Java runs before this
        // constructor body, so a built listener rather than null is registered here.
        getCeaConnection().setAltranSessionCallback(altranSessionCallback);
    }

    private ITransportConnectionCallback getTransportConnectionCallback() {
        return new ITransportConnectionCallback() {
            @Override
            public void onEndpointFound(CeaEndpoint endpoint) {
                PIMSLogger.INSTANCE.v("onEndpointFound: ");

                // Only an endpoint whose URI equals this connection's URI triggers a connect, and
                // other found endpoints are ignored. The connect callbacks below only log, so the
                // device is reported as appeared through onConnect, not here.
                if (endpoint.getEndpointURI().equals(getCeaConnection().getURI())) {
                    // Connect.
                    getCeaConnection().connectEndpoint(new ICeaSessionMsgCallback() {
                        @Override
                        public void success(String msg, CEAStatus status, byte[] rawMsg) {
                            PIMSLogger.INSTANCE.v("success: ");
                        }

                        @Override
                        public void onAltranData(byte[] dataFromBle) {
                            PIMSLogger.INSTANCE.v("onAltranData: ");

                        }

                        @Override
                        public void error(CeaError error) {
                            PIMSLogger.INSTANCE.v("error: ");

                        }
                    });
                }
            }

            @Override
            public void onEndpointDissappeared(List<String> endpointIds) {
                PIMSLogger.INSTANCE.v("onEndpointDissappeared: ");

                // Disappearance and disconnect both raise onAltranDeviceDisappeared. Events are
                // dropped while no connection callback is set or the list lacks this connection.
                if (endpointIds == null || !endpointIds.contains(String.valueOf(getCeaConnection().getURI()))) {
                    return;
                }
                if (connectionCallback != null) {connectionCallback.onAltranDeviceDisappeared(AltranDevice.this);}
            }

            @Override
            public void onConnect(CeaEndpoint endpoint) {
                PIMSLogger.INSTANCE.v("onConnect: ");
                // Each callback reads the current field when the event fires, so a connection
                // callback set after construction still receives later events.
                if (connectionCallback != null) {connectionCallback.onAltranDeviceAppeared(AltranDevice.this);}
            }

            @Override
            public void onDisconnect(CeaError ceaError) {
                PIMSLogger.INSTANCE.v("onDisconnect: ");
                if (connectionCallback != null) {connectionCallback.onAltranDeviceDisappeared(AltranDevice.this);}
            }

            @Override
            public void onError(CeaError ceaError) {
                PIMSLogger.INSTANCE.v("onError: ");
            }
        };
    }

    // Forwards raw data received from the Altran session to the data callback
    private IAltranSessionCallback altranSessionCallback = new IAltranSessionCallback() {
        @Override
        public void onAltranData(byte[] rawMessage) {
            PIMSLogger.INSTANCE.v("onAltranData: " + CeaUtils.bytesToHex(rawMessage));
            // Data that arrives before setDataCallback is called is logged and dropped.
            if (dataCallback != null) {dataCallback.onData(AltranDevice.this, rawMessage);}
        }
    };

    /* Getters/Setters */
    public byte[] getAnnounceData() { return announceData; }
    private void setAnnounceData(byte[] announceData) { this.announceData = announceData; }

    /* Public Methods */
    public void setConnectionCallback(IAltranDeviceConnectionCallback connectionCallback) {
        PIMSLogger.INSTANCE.v("setAltranDeviceCallback: ");
        this.connectionCallback = connectionCallback;
    }
    public void setDataCallback(IAltranDeviceDataCallback dataCallback) {
        PIMSLogger.INSTANCE.v("setDataCallback: ");
        this.dataCallback = dataCallback;
    }
    public void write(byte[] rawMessage) {
        PIMSLogger.INSTANCE.v("write: " + CeaUtils.bytesToHex(rawMessage));
        // The bytes are sent unchanged, and this method adds no framing or length check.
        getCeaConnection().sendRawData(rawMessage);
    }

    private String byteArrayToHex(byte[] a) {
        // Each byte gives two hex digits, so {0x0A, (byte)0xFF} gives "0aff". The %02x format
        // prints a negative byte as its unsigned value.
        StringBuilder sb = new StringBuilder(a.length * 2);
        for(byte b: a)
            sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
