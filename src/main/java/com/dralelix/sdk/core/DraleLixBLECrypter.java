// Stand-in for the car unit's session cipher (a device protocol its maker does not publish): AES-CTR
// over the key AuthenticationV1 agrees, written here so the module's code runs (README).
package com.dralelix.sdk.core;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypter of a Bluetooth session: AES in counter mode with the key and initial vector agreed
 * during the authentication ({@link AuthenticationV1}). Each message body is ciphered on its own
 * from the initial vector, so lost or reordered messages do not break the session.
 */
class DraleLixBLECrypter implements DQCrypter {

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    DraleLixBLECrypter(byte[] key, byte[] iv) {
        this.key = new SecretKeySpec(key, "AES");
        this.iv = new IvParameterSpec(iv);
    }

    private byte[] run(int mode, byte[] data) {
        if (data == null || data.length == 0) return new byte[0];
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, key, iv);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES/CTR not available", e);
        }
    }

    @Override
    public byte[] encrypt(byte[] plain) {
        return run(Cipher.ENCRYPT_MODE, plain);
    }

    @Override
    public byte[] decrypt(byte[] ciphered) {
        return run(Cipher.DECRYPT_MODE, ciphered);
    }
}
