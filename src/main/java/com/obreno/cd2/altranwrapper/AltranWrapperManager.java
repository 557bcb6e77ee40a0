/*
 * Bridges an AltranDevice and the app's IAltranWrapperCallback. The constructor registers this
 * object as the device's data callback and, on a one-shot background thread, parses the device's
 * announce data and reports it as an authentication message. Incoming bytes go through onData,
 * which parses them with AltranMessageManager and routes each message type either to the wrapper
 * callback or to the pending activation callback. Outgoing replies (authentication response,
 * activation request and trip acknowledgment) are built by the same message manager and written to
 * the device encrypted.
 */
package com.obreno.cd2.altranwrapper;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.obreno.cd2.altranwrapper.models.AltranMsg;
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AcknowledgmentType;
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranMsgType;
import com.obreno.cd2.altranwrapper.tools.DataHelper;
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice;
import com.obreno.cd2.careasyapps.devices.Altran.AltranDeviceError;
import com.obreno.cd2.careasyapps.devices.Altran.IAltranDeviceDataCallback;

public class AltranWrapperManager implements IAltranDeviceDataCallback {
    private static final String TAG = AltranWrapperManager.class.getSimpleName();
    private IAltranActivationCallback activationCallback;
    private AltranDevice altranDevice;
    private AltranMessageManager messageManager;
    private IAltranWrapperCallback altranWrapperCallback;
    private String vin;

    public AltranWrapperManager(AltranDevice altranDevice, String vin, IAltranWrapperCallback altranWrapperCallback) {
        Log.d(TAG, "AtranWrapperManager: constrctor");
        this.altranDevice = altranDevice;
        this.vin = vin;
        this.altranWrapperCallback = altranWrapperCallback;
        // The message manager is created with the VIN, and every parse and every outgoing message
        // in this class goes through it.
        messageManager = new AltranMessageManager(this.vin);
        this.altranDevice.setDataCallback(this);

        // The announce data is handled off the caller's thread. quitSafely still lets the
        // already-posted runnable run before the looper stops, so the thread serves this one task
        // and then ends.
        HandlerThread handlerThread = new HandlerThread("Altran Wrapper thread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(getRunnable());
        handlerThread.quitSafely();
    }

    public AltranWrapperResponse authenticate(AltranMsg msg) {
        Log.d(TAG, "authenticate: ");
        if (altranDevice == null)
            return AltranWrapperResponse.NO_ALTRAN_DEVICE;

        // Only an AUTH_REQUEST message gets a response; a null message or any other type returns
        // NO_AUTH_REQUEST without writing to the device.
        if (msg != null && msg.getType() == AltranMsgType.AUTH_REQUEST) {
            AltranMsg altranMsg = messageManager.getAuthenticationResponse(msg);
            altranDevice.write(altranMsg.asEncryptedData());
            return AltranWrapperResponse.SUCCESS;
        } else {
            return AltranWrapperResponse.NO_AUTH_REQUEST;
        }
    }

    public void sendActivationRequest(boolean activated, boolean position, boolean deleteTripsBuffer, IAltranActivationCallback activationCallback) {
        Log.d(TAG, String.format("sendActivationRequest: activate: %s, positionRecording: %s, clearTrips: %s", activated, position, deleteTripsBuffer));
        if (altranDevice == null) {
            activationCallback.error(AltranWrapperResponse.NO_ALTRAN_DEVICE);
            return;
        }
        // Stored so the next ACTIVATION_ACK handled in onData can report back; a second request
        // made before that ack replaces the earlier callback.
        this.activationCallback = activationCallback;
        AltranMsg altranMsg = messageManager.getActivationMessage(activated, position, deleteTripsBuffer);
        altranDevice.write(altranMsg.asEncryptedData());
    }

    public AltranWrapperResponse sendAckTrip(AltranMsg tripMsg, AcknowledgmentType ackType) {
        Log.d(TAG, String.format("sendAckTrip: %s ACK Type: %s", tripMsg.toString(), ackType));
        if (altranDevice == null) return AltranWrapperResponse.NO_ALTRAN_DEVICE;
        // A message that is not a TRIP is rejected before any acknowledgment is built or written.
        if (tripMsg.getType() != AltranMsgType.TRIP) return AltranWrapperResponse.NO_TRIP_MSG;

        AltranMsg ackMsg = messageManager.getTripAck(tripMsg, ackType);
        altranDevice.write(ackMsg.asEncryptedData());
        return AltranWrapperResponse.SUCCESS;
    }

    public static boolean isVinValid(String vin, AltranDevice altranDevice) {
        AltranMsg announceMsg = new AltranMsg(vin, altranDevice.getAnnounceData());
        // The VIN counts as valid when the announce data, parsed together with it, yields a
        // message type other than null or INVALID.
        return announceMsg.getType() != null && announceMsg.getType() != AltranMsgType.INVALID;
    }

    private Runnable getRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                AltranMsg altranMsg = messageManager.parseData(altranDevice.getAnnounceData());
                altranWrapperCallback.onAuthenticationReceived(altranMsg);
            }
        };
    }

    @Override
    public void onData(AltranDevice altranDevice, byte[] data) {
        Log.d(TAG, "onData: " + DataHelper.byteArrayToHex(data));
        AltranMsg msg = messageManager.parseData(data);
        // Messages that fail to parse into a typed message are dropped without any callback.
        if (msg != null && msg.getType() != null) {
            switch (msg.getType()) {
                case AUTH_REQUEST:
                    altranWrapperCallback.onAuthenticationReceived(msg);
                    break;
                case ACTIVATION_ACK:
                    if (activationCallback != null) {
                        activationCallback.success(msg);
                        // Cleared after the first ack, so each activation request is answered once
                        // and later acks with no pending request are ignored.
                        activationCallback = null;
                    }
                    break;
                case ERROR_RESPONSE:
                    altranWrapperCallback.onErrorReceived(msg);
                    break;
                case TRIP:
                    altranWrapperCallback.onTripReceived(msg);
                    break;
                default:
                    Log.d(TAG, "onData: Wrong type msg received");
                    break;
            }
        }
    }

    @Override
    public void onError(AltranDevice altranDevice, AltranDeviceError altranDeviceError) {
        Log.d(TAG, "onError: ");
    }
}
