// Stand-in for the car unit's session handshake (a device protocol its maker does not publish and no
// registry serves): a challenge-response written here so the Smartphone Station module's code runs;
// it is not the unit's real protocol (README, "Stand-ins").
package com.dralelix.sdk.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Vector;

/**
 * Challenge-response of a unit's session. Stand-in for the unit maker's handshake (a device
 * protocol this SDK does not ship): the unit sends a 128-byte challenge, the phone answers with
 * a digest of it and both sides derive the session key and initial vector from the challenge; the
 * unit then confirms with an acknowledgement ciphered with that session.
 */
final class AuthenticationV1 {

    /** Clear text of the acknowledgement the unit sends, ciphered, once the answer is right. */
    static final byte[] AUTH_ACK = "DQ-AUTH-ACK-V1..".getBytes(StandardCharsets.US_ASCII);
    static final int RESPONSE_LENGTH = 16;

    private AuthenticationV1() {
    }

    private static byte[] digest(String label, byte[] tokens) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(label.getBytes(StandardCharsets.US_ASCII));
            sha.update(tokens);
            return Arrays.copyOf(sha.digest(), RESPONSE_LENGTH);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 not available", e);
        }
    }

    /**
     * The answer to a challenge: a vector holding the response to send, the session key and the
     * session initial vector (16 bytes each); null for a missing or empty challenge.
     */
    static Vector<byte[]> computePassword(byte[] authReqTokens) {
        if (authReqTokens == null || authReqTokens.length == 0) return null;
        Vector<byte[]> result = new Vector<>(3);
        result.add(digest("response", authReqTokens));
        result.add(digest("key", authReqTokens));
        result.add(digest("iv", authReqTokens));
        return result;
    }

    /** Whether the bytes are the unit's acknowledgement ciphered with this session. */
    static boolean isAuthAck(byte[] data, DQCrypter crypter) {
        if (data == null || crypter == null || data.length < AUTH_ACK.length) return false;
        byte[] clear = crypter.decrypt(Arrays.copyOf(data, AUTH_ACK.length));
        return Arrays.equals(clear, AUTH_ACK);
    }
}
