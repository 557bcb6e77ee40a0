/*
 * Wraps one CeaSession built over the given transport and endpoint, and forwards get, set,
 * subscribe and unsubscribe requests to it. If there is no session, these requests report a
 * NOT_FOUND error through the caller's callback. The constructor registers two private listeners
 * on the session. Their callbacks maintain the endPointConnected flag and relay connect replies,
 * errors and raw data to the message callback stored by connectEndpoint; errors fall back to the
 * connection callback. After discard, the request methods throw CEASDKException, disconnect does
 * nothing and the endpoint reference is dropped.
 */
package com.obreno.cd2.careasyapps;

import com.obreno.cd2.careasyapps.devices.CeaDeviceIdentificator;
import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;
import com.obreno.cd2.careasyapps.kernel.session.CeaSession;
import com.obreno.cd2.careasyapps.kernel.session.CeaSessionParams;
import com.obreno.cd2.careasyapps.kernel.session.IAltranSessionCallback;
import com.obreno.cd2.careasyapps.kernel.session.ICeaSessionConnectionCallback;
import com.obreno.cd2.careasyapps.kernel.session.ICeaSessionStateCallback;
import com.obreno.cd2.careasyapps.kernel.session.messages.ICeaSessionMsgCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportManager;
import com.obreno.cd2.careasyapps.kernel.transport.bluetooth.BluetoothConnectionManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEASDKException;
import com.obreno.cd2.careasyapps.status.CEAStatus;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.net.URI;

public class CeaConnection {

    private CeaEnvironment environment;

    private CeaDeviceIdentificator deviceIdentificator;
    private ITransportManager ceaTransport;
    private CeaEndpoint ceaEndpoint;
    private CeaSessionParams ceaSessionParams;

    private String supportedVersion;

    private ICeaConnectionCallback ceaConnectionCallback;
    private ICeaSessionMsgCallback ceaMsgConnectionCallback;

    private CeaSession ceaSession;

    /**
     * Volatile because it is written from the session callbacks below and read by
     * isEndPointConnected, so a write made in a callback is visible to other threads.
     */
    private volatile boolean endPointConnected;
    /**
     * Set only by discard and never cleared, so a discarded connection cannot be reused.
     */
    private boolean isDiscarded;

    public CeaConnection(CeaEnvironment environment, ITransportManager transport, String version, CeaEndpoint endpoint, CeaSessionParams params) throws CEASDKException {
        this.environment = environment;
        this.ceaEndpoint = endpoint;
        this.ceaTransport = transport;
        this.ceaSessionParams = params;
        ceaSession = new CeaSession(version, endpoint, transport, params);
        // The two listener fields are instance initializers, which Java runs before this
        // constructor body, so they are already non-null when registered here.
        ceaSession.addCeaSessionConnectionCallback(this.ceaSessionConnectionCallback);
        ceaSession.setAltranSessionCallback(this.altranConnectionSessionCallback);
    }

    public CeaEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(CeaEnvironment environment) {
        this.environment = environment;
    }

    public CeaSessionParams getCeaSessionParams() {
        return ceaSessionParams;
    }

    /**
     * Delegates to the session and returns its result; gives a NOT_FOUND error when the session
     * has been dropped by discard.
     */
    public CeaError setCeaSessionParameters(CeaSessionParams params) {
        PIMSLogger.INSTANCE.v("setCeaSessionParameters: ");
        if (ceaSession != null) {
            return ceaSession.setCeaSessionParams(params);
        } else return new CeaError(CEACommunicationsStatus.NOT_FOUND);
    }

    public void setCeaSessionStateCallback(ICeaSessionStateCallback callback) {
        if (ceaSession != null) ceaSession.setCeaSessionStateCallback(callback);
    }

    public ICeaConnectionCallback getCeaConnectionCallback() {
        return ceaConnectionCallback;
    }

    public void setCeaConnectionCallback(ICeaConnectionCallback ceaConnectionCallback) {
        this.ceaConnectionCallback = ceaConnectionCallback;
    }

    public CeaEndpoint getCeaEndpoint() {
        return ceaEndpoint;
    }

    public void setCeaEndpoint(CeaEndpoint ceaEndpoint) {
        this.ceaEndpoint = ceaEndpoint;
    }

    /**
     * deviceIdentificator stays null until setSupportedVersion runs, so until then this reports
     * UNKNOWN_DEVICE.
     */
    public CeaDeviceType getDeviceIdentification() {
        PIMSLogger.INSTANCE.v("getDeviceIdentification: ");
        if (deviceIdentificator != null) return deviceIdentificator.getIdentity();
        else return CeaDeviceType.UNKNOWN_DEVICE;
    }

    public void setSoftwareVersion(String softwareVersion) {
        PIMSLogger.INSTANCE.v("setSoftwareVersion: " + softwareVersion);
        // Silently ignored before setSupportedVersion, because there is no identificator yet to
        // hold the value.
        if (deviceIdentificator != null) deviceIdentificator.setSoftwareVersion(softwareVersion);
    }

    public String getSoftwareVersion() {
        PIMSLogger.INSTANCE.v("getSoftwareVersion: ");
        if (deviceIdentificator != null) return deviceIdentificator.getSoftwareVersion();
        else return null;
    }

    public URI getURI() {
        URI result = null;
        if (ceaEndpoint != null) result = ceaEndpoint.getEndpointURI();
        return result;
    }

    public ITransportManager getCeaTransport() {
        return ceaTransport;
    }

    /**
     * Returns an empty string rather than null before a version is set.
     */
    public String getSupportedVersion() {
        if (supportedVersion != null) return supportedVersion;
        return "";
    }

    /**
     * Builds a fresh identificator each call, so a software version stored on the previous one is
     * lost. The session is used without a null check, so this must run before discard.
     */
    public void setSupportedVersion(String supportedVersion) {
        this.supportedVersion = supportedVersion;
        deviceIdentificator = new CeaDeviceIdentificator(supportedVersion);
        ceaSession.setVersion(supportedVersion);
    }

    public void disconnect(ICeaSessionMsgCallback callback, boolean isNotifying) {
        PIMSLogger.INSTANCE.v("disconnect: ");
        // Returns without invoking the callback once discarded.
        if (isDiscarded) {
            return;
        }
        if (ceaSession != null) {
            ceaSession.disconnect(callback, isNotifying);
        }
    }

    public void set(String message, ICeaSessionMsgCallback callback, boolean withAcknowledge, byte[] wmps) throws CEASDKException {
        PIMSLogger.INSTANCE.v("set: ");
        // Throws before anything is sent if the connection is discarded or its transport is down.
        verifyIsDicarded();

        if (ceaSession != null) {
            ceaSession.set(message, callback, withAcknowledge, wmps);
        } else {
            callback.error(new CeaError(CEACommunicationsStatus.NOT_FOUND));
        }
    }

    /**
     * A null wmps array is passed through to the session.
     */
    public void set(String message, ICeaSessionMsgCallback callback, boolean withAcknowledge) throws CEASDKException {
        set(message, callback, withAcknowledge, null);
    }

    public void get(String path, ICeaSessionMsgCallback callback) throws CEASDKException {
        PIMSLogger.INSTANCE.v("get: ");
        verifyIsDicarded();

        if (ceaSession != null) {
            ceaSession.get(path, callback);
        } else {
            callback.error(new CeaError(CEACommunicationsStatus.NOT_FOUND));
        }
    }

    /**
     * Sends without requesting an acknowledge.
     */
    public void set(String path, ICeaSessionMsgCallback callback) throws CEASDKException {
        set(path, callback, false);
    }

    public void unsubscribe(String path, ICeaSessionMsgCallback callback) throws CEASDKException {
        PIMSLogger.INSTANCE.v("unsubscribe: ");
        verifyIsDicarded();

        if (ceaSession != null) {
            ceaSession.unsubscribe(path, callback);
        } else {
            callback.error(new CeaError(CEACommunicationsStatus.NOT_FOUND));
        }
    }

    /**
     * Unlike the request methods, there is no discard or transport check here; without a session
     * the data is dropped silently.
     */
    public void sendRawData(byte[] data) {
        PIMSLogger.INSTANCE.v("sendRawData: " + CeaUtils.bytesToHex(data));
        if (ceaSession != null) {
            ceaSession.sendRawData(data);
        }
    }

    public void subscribe(String path, ICeaSessionMsgCallback callback) throws CEASDKException {
        PIMSLogger.INSTANCE.v("subscribe: ");
        verifyIsDicarded();

        if (ceaSession != null) {
            ceaSession.subscribe(path, callback);
        } else {
            callback.error(new CeaError(CEACommunicationsStatus.NOT_FOUND));
        }
    }

    public boolean isTransportConnected() {
        if (ceaSession != null) return ceaSession.isTransportConnected();
        else return false;
    }

    /**
     * True only after the session reported onConnect(message) or delivered data, and only until
     * connectEndpoint, onError or discard resets the flag.
     */
    public boolean isEndPointConnected() {
        return (ceaSession != null && endPointConnected);
    }

    public Boolean hasSession() {
        return ceaSession != null;
    }

    public Boolean hasCeaSession() {
        return ceaSession != null;
    }

    /**
     * Replaces any earlier message callback; it later receives the onConnect reply or the error
     * for this attempt.
     */
    public void connectEndpoint(ICeaSessionMsgCallback callback) {
        PIMSLogger.INSTANCE.v("connectEndpoint: ");
        ceaMsgConnectionCallback = callback;
        if (ceaSession != null) {
            // Cleared before connecting so isEndPointConnected stays false until the session
            // confirms the new connection.
            endPointConnected = false;
            ceaSession.connect(ceaEndpoint);
        } else {

            PIMSLogger.INSTANCE.v("connectEndpoint: null ceaSession");
        }
    }

    /**
     * Afterwards, session errors go to ceaConnectionCallback instead, and connect replies and data
     * are no longer relayed.
     */
    public void removeConnectionMsgCallback() {
        ceaMsgConnectionCallback = null;
    }


    public void setAltranSessionCallback(IAltranSessionCallback callback) {
        if (ceaSession != null) ceaSession.setAltranSessionCallback(callback);
    }

    public boolean isSessionOpened() {
        return ceaSession != null && ceaSession.isSessionOpened();
    }

    public boolean isOpeningSession() {
        return ceaSession != null && ceaSession.isOpeningSession();
    }


    /**
     * Returns 0 when there is no session.
     */
    public int getChannelId() {
        if (ceaSession != null) return ceaSession.getChannelId();
        else return 0;
    }

    /**
     * Throws NOT_FOUND when discarded or when the session's transport is not connected. A null
     * session alone passes, leaving callers to report the error through their callback.
     */
    private void verifyIsDicarded() throws CEASDKException {
        if (isDiscarded || (ceaSession != null && !ceaSession.isTransportConnected()))
            throw new CEASDKException(CEACommunicationsStatus.NOT_FOUND.getDescription(), new CEAStatus(CEACommunicationsStatus.NOT_FOUND));
    }


    public void prepareForDiscard() {
        // Acts only while a session exists but is not opened.
        if (ceaSession != null && !ceaSession.isSessionOpened() && ceaTransport != null) {
            ceaTransport.prepareManagerForDiscard();
        }
    }

    public void discard() {
        PIMSLogger.INSTANCE.v("discard: ");

        isDiscarded = true;
        // A Bluetooth transport is fully torn down: its listeners are cleared, the session is
        // discarded, discovery is stopped and the manager is discarded.
        if (ceaTransport instanceof BluetoothConnectionManager) {
            ceaTransport.clearListeners();
            PIMSLogger.INSTANCE.v("discard transport ");
            if (ceaSession != null) {
                ceaSession.discard();
            }
            ceaTransport.stopDiscover(null);
            ceaTransport.prepareManagerForDiscard();
            ceaTransport.discard();
            ceaSession = null;
            endPointConnected = false;
        } else {
            // Other transports only lose the reference, with no method called on them. The session
            // is discarded and the flag cleared only if a transport was still set.
            PIMSLogger.INSTANCE.v("discard transport for connection");
            if (ceaTransport != null) {
                ceaTransport = null;
                if (ceaSession != null) ceaSession.discard();
                ceaSession = null;
                endPointConnected = false;
            }
        }

        // Cleared in both branches, so getURI returns null afterwards.
        ceaEndpoint = null;
    }


    /**
     * Receives connection events from the session; only onConnect(String) and onError change state
     * or notify anyone.
     */
    private ICeaSessionConnectionCallback ceaSessionConnectionCallback = new ICeaSessionConnectionCallback() {
        @Override
        public void discoverStarted() {
            PIMSLogger.INSTANCE.v("discoverStarted: ");
        }

        @Override
        public void onEndpointFound(CeaEndpoint endpoint) {
            PIMSLogger.INSTANCE.v("onEndpointFound: ");
        }

        @Override
        public void onConnect() {
            PIMSLogger.INSTANCE.v("onConnect: ");
        }

        @Override
        public void onConnect(String message) {
            PIMSLogger.INSTANCE.v("onConnect response: " + message);
            // Set before the callback runs, so the callback already sees isEndPointConnected as
            // true.
            endPointConnected = true;
            if (ceaMsgConnectionCallback != null)
                ceaMsgConnectionCallback.success(message, new CEAStatus(CEACommunicationsStatus.OK), null);
        }

        @Override
        public void onError(CeaError error) {
            PIMSLogger.INSTANCE.v("onError: ");
            endPointConnected = false;
            // Each error goes to just one receiver; the message callback stored by connectEndpoint
            // takes precedence over ceaConnectionCallback.
            if (ceaMsgConnectionCallback != null) {
                ceaMsgConnectionCallback.error(error);
            } else if (ceaConnectionCallback != null) {
                ceaConnectionCallback.error(error);
            }
        }
    };

    private IAltranSessionCallback altranConnectionSessionCallback = new IAltranSessionCallback() {

        @Override
        public void onAltranData(byte[] data) {
            PIMSLogger.INSTANCE.v("onAltranData: " + CeaUtils.bytesToHex(data));
            // Receiving data from the session also counts as the endpoint being connected.
            endPointConnected = true;
            if (ceaMsgConnectionCallback != null)
                ceaMsgConnectionCallback.onAltranData(data);
        }

    };

    /**
     * Two lowercase hex digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0aff", unlike the
     * uppercase CeaUtils.bytesToHex.
     */
    private String byteArrayToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
