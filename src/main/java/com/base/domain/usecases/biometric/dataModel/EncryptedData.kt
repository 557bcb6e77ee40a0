/*
 * Holds a ciphertext together with its initialization vector.
 */
package com.base.domain.usecases.biometric.dataModel

data class EncryptedData(
    val ciphertext: ByteArray,
    val initializationVector: ByteArray
) {
    /**
     * Data classes compare array properties by reference, so equals and hashCode are overridden to
     * compare contents; two instances holding equal bytes are then equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EncryptedData

        if (!ciphertext.contentEquals(other.ciphertext)) return false
        if (!initializationVector.contentEquals(other.initializationVector)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ciphertext.contentHashCode()
        result = 31 * result + initializationVector.contentHashCode()
        return result
    }
}
