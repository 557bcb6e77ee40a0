package com.dralelix.sdk.core;

/**
 * Crypter of transports that are secured on their own (MQTT over the broker's session): bodies
 * pass unchanged.
 */
class NullCrypter implements DQCrypter {
    @Override
    public byte[] encrypt(byte[] plain) {
        return plain == null ? new byte[0] : plain.clone();
    }

    @Override
    public byte[] decrypt(byte[] ciphered) {
        return ciphered == null ? new byte[0] : ciphered.clone();
    }
}
