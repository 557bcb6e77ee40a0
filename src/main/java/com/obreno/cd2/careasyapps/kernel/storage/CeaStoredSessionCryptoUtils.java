package com.obreno.cd2.careasyapps.kernel.storage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the stored session data. The key is derived from the URI the data belongs to, and
 * each message is sealed with AES-GCM under a fresh random IV written in front of the cipher
 * text, so a file altered on disk fails to decrypt instead of giving wrong data.
 */
final class CeaStoredSessionCryptoUtils {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int KEY_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private CeaStoredSessionCryptoUtils() {
    }

    /**
     * 16 key bytes from a SHA-256 over the name-based UUID of the URI and the URI itself. The same
     * URI always gives the same key. A null URI gives an empty array, which callers refuse.
     */
    static byte[] getPasswordFromUri(final String uriString) {
        if (uriString == null) {
            return new byte[0];
        }
        try {
            byte[] uriBytes = uriString.getBytes(StandardCharsets.UTF_8);
            String id = UUID.nameUUIDFromBytes(uriBytes).toString();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(id.getBytes(StandardCharsets.UTF_8));
            digest.update(uriBytes);
            return Arrays.copyOf(digest.digest(), KEY_LENGTH);
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    static byte[] encryptMsg(final String message, final SecretKeySpec secret) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secret, new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        return ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
    }

    /**
     * @throws GeneralSecurityException when the data is too short, was sealed with another key or
     *                                  was altered
     */
    static String decryptMsg(final byte[] cipherText, final SecretKeySpec secret) throws GeneralSecurityException {
        if (cipherText == null || cipherText.length <= IV_LENGTH) {
            throw new GeneralSecurityException("Stored session data too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secret, new GCMParameterSpec(TAG_BITS, cipherText, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(cipherText, IV_LENGTH, cipherText.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
