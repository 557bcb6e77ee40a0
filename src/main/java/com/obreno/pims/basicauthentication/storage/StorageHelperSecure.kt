/*
 * Byte values are encrypted with AES-GCM under a key-store key and kept as Base64 text in a
 * private preferences file. Call init before the other methods, since they use the key and the
 * file it sets. Each write uses a new IV chosen by the cipher, which decryption reads back from
 * the stored value.
 */
package com.obreno.pims.basicauthentication.storage

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Stores values in a preferences file, encrypted with an AES key of the Android key store named
 * [alias]. Each value is kept as Base64 of the 12-byte IV followed by the cipher text.
 */
class StorageHelperSecure(private val alias: String) : StorageHelper {

    private var preferences: SharedPreferences? = null
    private var secretKey: SecretKey? = null

    /**
     * Fails (false or an exception) where the Android key store is not available.
     */
    override fun init(context: Context, filename: String): Boolean {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        // An existing secret key entry under alias is reused so earlier values stay readable; a
        // new key is generated only when none exists.
        secretKey = (keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry)?.secretKey ?: createKey()
        preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE)
        return secretKey != null
    }

    private fun createKey(): SecretKey {
        // The key is generated inside the key store for GCM without padding, matching
        // TRANSFORMATION.
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return generator.generateKey()
    }

    override fun setData(key: String, data: ByteArray) {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // The cipher's IV comes first, then the cipher text with its 16-byte tag; e.g. 5 data
        // bytes give 12 + 5 + 16 = 33 stored bytes.
        val stored = cipher.iv + cipher.doFinal(data)
        preferences?.edit()?.putString(key, Base64.encodeToString(stored, Base64.DEFAULT))?.apply()
    }

    override fun getData(key: String): ByteArray? {
        val stored = preferences?.getString(key, null)?.let { Base64.decode(it, Base64.DEFAULT) } ?: return null
        // A value of 12 bytes or fewer holds no cipher text and reads as null.
        if (stored.size <= IV_SIZE) return null
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The IV is taken from the first 12 bytes; an altered value, or one made with another key,
        // fails tag verification and doFinal throws.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_SIZE_BITS, stored, 0, IV_SIZE))
        return cipher.doFinal(stored, IV_SIZE, stored.size - IV_SIZE)
    }

    override fun remove(key: String) {
        preferences?.edit()?.remove(key)?.apply()
    }

    override fun isExistKey(key: String): Boolean = preferences?.contains(key) ?: false

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_SIZE_BITS = 128
    }
}
