package com.obreno.cd2.altranwrapper;

import com.obreno.cd2.altranwrapper.models.AltranMsg;
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AcknowledgmentType;
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranMsgType;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.ActivationMessage;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.AuthenticationRequestMessage;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.AuthenticationResponseMessage;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.TripAckMessage;
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.TripDataMessage;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads and builds the Altran messages exchanged with the vehicle of one VIN.
 */
class AltranMessageManager {

    private final String vin;

    AltranMessageManager(String vin) {
        this.vin = vin;
    }

    /**
     * Null for null data; a frame that cannot be read gives an INVALID message.
     */
    AltranMsg parseData(byte[] data) {
        if (data == null) {
            return null;
        }
        return new AltranMsg(vin, data);
    }

    /**
     * The answer to an authentication request: HMAC-SHA256 of its challenge under the VIN key. A
     * request without a challenge is answered with an empty proof, which the head unit refuses.
     */
    AltranMsg getAuthenticationResponse(AltranMsg request) {
        byte[] proof = new byte[0];
        if (request.getPayload() instanceof AuthenticationRequestMessage) {
            byte[] challenge = ((AuthenticationRequestMessage) request.getPayload()).getChallenge();
            if (challenge != null) {
                try {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(new SecretKeySpec(AltranMsg.keyFromVin(vin), "HmacSHA256"));
                    proof = mac.doFinal(challenge);
                } catch (GeneralSecurityException e) {
                    proof = new byte[0];
                }
            }
        }
        return new AltranMsg(vin, AltranMsgType.AUTH_RESPONSE, new AuthenticationResponseMessage(proof));
    }

    AltranMsg getActivationMessage(boolean activated, boolean position, boolean deleteTripsBuffer) {
        return new AltranMsg(vin, AltranMsgType.ACTIVATION_REQUEST, new ActivationMessage(activated, position, deleteTripsBuffer));
    }

    /**
     * tripMsg must carry a TripDataMessage.
     */
    AltranMsg getTripAck(AltranMsg tripMsg, AcknowledgmentType ackType) {
        int tripNumber = ((TripDataMessage) tripMsg.getPayload()).getTripNumber();
        return new AltranMsg(vin, AltranMsgType.TRIP_ACK, new TripAckMessage(tripNumber, ackType));
    }
}
