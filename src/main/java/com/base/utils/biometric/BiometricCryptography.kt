package com.base.utils.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.base.domain.usecases.biometric.dataModel.EncryptedData
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * The key behind biometric sign-in: an AES key in the Android keystore that can only be used
 * after the user authenticated with a biometric. The PIN is encrypted with it once, then
 * decrypted each time the user authenticates.
 */
class BiometricCryptography(private val keyName: String = DEFAULT_KEY_NAME) {

    /**
     * A cipher ready to encrypt, on a newly made key when there is none yet.
     */
    fun getEncryptor(): Cipher = Cipher.getInstance(TRANSFORMATION).apply {
        init(Cipher.ENCRYPT_MODE, getOrCreateKey())
    }

    /**
     * A cipher ready to decrypt data encrypted with the given initialization vector.
     */
    fun getDecryptor(initializationVector: ByteArray): Cipher = Cipher.getInstance(TRANSFORMATION).apply {
        init(Cipher.DECRYPT_MODE, getOrCreateKey(), GCMParameterSpec(TAG_LENGTH_BITS, initializationVector))
    }

    fun encrypt(text: String, cipher: Cipher): EncryptedData =
        EncryptedData(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), cipher.iv)

    fun decrypt(data: EncryptedData, cipher: Cipher): String =
        String(cipher.doFinal(data.ciphertext), Charsets.UTF_8)

    private fun keyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

    private fun getOrCreateKey(): SecretKey {
        (keyStore().getKey(keyName, null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        generator.init(
            KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(KEY_SIZE)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
                .build()
        )
        return generator.generateKey()
    }

    companion object {
        const val DEFAULT_KEY_NAME = "mym_biometric_key"
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_SIZE = 256
        private const val TAG_LENGTH_BITS = 128
    }
}
