/*
 * Encrypts a string with one of two embedded RSA public keys and returns the ciphertext as Base64
 * text. invoke decodes the chosen key from Base64 into an X.509 spec, builds a PublicKey through
 * KeyFactory, encrypts with PKCS#1 v1.5 padding and Base64-encodes the result. Any exception is
 * logged and becomes an empty string. Because the method is synchronized, concurrent calls run one
 * at a time.
 */
package com.base.domain.usecases.utility

import android.util.Base64
import com.peldeto.logger.MyMLogger
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Use case to generate encoded string of VIN using RSA
 */
class GetEncodedStringUseCase {

    private val publicKey: String =
        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAL1XfbuMFyEIEM1V0ZMrL++Maw3gV+RA\nPo/P1LJt421/VTR1IzAJttqfpFFcXPsq/W5N8GfSO3JSzHyW2+ohe7kCAwEAAQ=="

    /**
     * This key is used when isUsingKey2 is true. Base64.DEFAULT decoding skips the embedded
     * newlines.
     */
    private val publicKey2: String =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnqPvPj9ZZ0V9vO3WHym4\nj6BIGxj5tUD1/B3lnPuF1E1tcRqPAef4kyHmG8NnLIwGsKh8cT/6dbdrWyH0u+8f\nEWyITdupASWsMWFknqe00WTUjpHRCgCctu32i5g42/lkkR8udcYv2oxiHcjfbK3h\nZwvns7Y3hCYXnzAo3BMRsQqO/E9PX4D+JMmBDW54AKFVVMv/65QzGOd3zQTV2pZe\nHGkZq41+R2WfXb8NXdpeI1C1sOHo8qyD/h45JDmjq7rlkmvujRlp2IvTcgLHj/d9\nX/Yg1DKKpecuw/5NFKRq3UrULcc+GCvR+6A8t27LgFh1F6p4kk3YKSAqsmpn1wwv\niQIDAQAB"

    private val cipherTransformation: String = "RSA/ECB/PKCS1Padding"

    private val keyFactoryEncoding: String = "RSA"

    /**
     * Encrypts data with the chosen RSA public key and returns it Base64 encoded, or an empty string on error
     */
    @Synchronized
    operator fun invoke(data: String, isUsingKey2: Boolean): String {
        try {
            val keyFactory = KeyFactory.getInstance(keyFactoryEncoding)
            val b2: ByteArray =
                if (isUsingKey2) Base64.decode(publicKey2, Base64.DEFAULT) else Base64.decode(
                    publicKey,
                    Base64.DEFAULT
                )
            val keySpec = X509EncodedKeySpec(b2)
            val pubKey = keyFactory.generatePublic(keySpec)

            val cipher: Cipher =
                Cipher.getInstance(cipherTransformation)

            cipher.init(Cipher.ENCRYPT_MODE, pubKey)
            // Input longer than the key allows makes doFinal throw, which ends in the empty-string
            // return. DEFAULT encoding adds line breaks to the output.
            return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.DEFAULT)
        } catch (e: Exception) {
            MyMLogger.e(e, "Error in encoding - " + e.message)
        }
        // This line is reached only after an exception, so callers get an empty string rather than
        // a thrown error.
        return ""
    }
}
