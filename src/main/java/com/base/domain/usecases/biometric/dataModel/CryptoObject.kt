package com.base.domain.usecases.biometric.dataModel

/**
 * Wraps the cipher (or other crypto primitive) a biometric prompt unlocks.
 */
class CryptoObject<T>(private val value: T) {
    fun value(): T = value
}
