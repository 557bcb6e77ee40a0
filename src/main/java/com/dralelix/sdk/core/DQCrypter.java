package com.dralelix.sdk.core;

/**
 * Ciphers the bodies of the messages exchanged with a unit during one session.
 */
interface DQCrypter {
    byte[] encrypt(byte[] plain);

    byte[] decrypt(byte[] ciphered);
}
