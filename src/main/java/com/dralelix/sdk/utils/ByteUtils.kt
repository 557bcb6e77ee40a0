package com.dralelix.sdk.utils

import java.nio.charset.StandardCharsets
import java.util.Vector

/**
 * Byte conversions of the DraleLix protocol. Multi-byte numbers are big endian.
 */
object ByteUtils {

    /** Default length of a padded payload. */
    const val DEFAULT_PADDING_LENGTH = 64

    @JvmStatic
    fun getPrimitiveArray(bytes: Vector<*>): ByteArray =
        ByteArray(bytes.size) { (bytes[it] as Number).toByte() }

    @JvmStatic
    fun intToByte(value: Int): Byte = (value and 0xFF).toByte()

    @JvmStatic
    fun intToTwoBytesArray(value: Int): ByteArray =
        byteArrayOf((value shr 8 and 0xFF).toByte(), (value and 0xFF).toByte())

    @JvmStatic
    fun intToFourBytesArray(value: Int): ByteArray = byteArrayOf(
        (value shr 24 and 0xFF).toByte(),
        (value shr 16 and 0xFF).toByte(),
        (value shr 8 and 0xFF).toByte(),
        (value and 0xFF).toByte(),
    )

    /** UTF-8 bytes of [value]. */
    @JvmStatic
    fun stringToByteArray(value: String): ByteArray = value.toByteArray(StandardCharsets.UTF_8)

    /**
     * [array] filled up with zero bytes to [length]; a longer array is cut to [length].
     */
    @JvmStatic
    @JvmOverloads
    fun convertToPaddingArray(array: ByteArray, length: Int = DEFAULT_PADDING_LENGTH): ByteArray =
        array.copyOf(length)

    fun ByteArray.convertToPaddingArray(length: Int = DEFAULT_PADDING_LENGTH): ByteArray =
        convertToPaddingArray(this, length)
}
