/*
 * Reads big-endian integers, byte runs and length-prefixed strings from a fixed unsigned byte
 * array through one cursor that each read advances, so calls must follow the order the data was
 * written. A sized read first asks isSizeAvailable, and returns null without moving the cursor
 * when too few bytes remain.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils

@ExperimentalUnsignedTypes
class ByteArrayParser(private val byteArray: UByteArray) {

    /**
     * Index of the next unread byte; it only grows, and equals byteArray.size once everything is
     * consumed.
     */
    private var currentIndex = 0

    fun getNextByte(): UByte? {
        return if (!isSizeAvailable(1)) {
            null
        }
        else {
            val result = byteArray[currentIndex]
            currentIndex += 1
            result
        }
    }

    @ExperimentalUnsignedTypes
    fun getNextUShort(): UShort? = computeNextBytes(2)?.toUShort()

    @ExperimentalUnsignedTypes
    fun getNextShort(): Short? = computeNextBytes(2)?.toShort()

    /**
     * Keeps the low 32 bits of the 4-byte value, so bytes FF FF FF FF give -1.
     */
    fun getNextInt(): Int? = computeNextBytes(4)?.toInt()

    @ExperimentalUnsignedTypes
    fun getNextLong(): Long? = computeNextBytes(8)

    @ExperimentalUnsignedTypes
    fun getNextUByteArray(count: Int): UByteArray? {
        return if (!isSizeAvailable(count)) {
            null
        } else {
            val result = mutableListOf<UByte>()
            for (i in currentIndex until currentIndex + count) {
                result.add(byteArray[i])
            }
            currentIndex += count
            result.toUByteArray()
        }
    }

    @ExperimentalUnsignedTypes
    fun getRemainingUByteArray(): UByteArray {
        val result = mutableListOf<UByte>()
        for (i in currentIndex until byteArray.size) {
            result.add(byteArray[i])
        }
        currentIndex += result.size
        return result.toUByteArray()
    }


    /**
     * Reads a big-endian UShort length, then maps each byte to the char with that code; if the
     * length reads but its bytes are missing, null comes back with the cursor already past the two
     * length bytes.
     */
    @ExperimentalUnsignedTypes
    fun getNextString(): String? {
        val result = StringBuilder()
        val stringSize = getNextUShort()?.toInt()
        return if (stringSize != null) {
            if (!isSizeAvailable(stringSize)) {
                null
            } else {
                for (i in currentIndex until currentIndex + stringSize) {
                    result.append(byteArray[i].toInt().toChar())
                }
                currentIndex += stringSize
                result.toString()
            }
        } else {
            null
        }
    }

    @ExperimentalUnsignedTypes
    private fun computeNextBytes(sizeToParse: Int): Long? {
        return if (!isSizeAvailable(sizeToParse)) {
            null
        }
        else {
            var result: Long = 0
            for (i in currentIndex until currentIndex + sizeToParse) {
                // Shifts earlier bytes left and appends the new one, so bytes 01 02 give 0x0102 =
                // 258.
                result = (result shl 8) or (byteArray[i].toLong() and 0xFF)
            }
            currentIndex += sizeToParse
            result
        }
    }

    private fun isSizeAvailable(size: Int): Boolean {
        return currentIndex + size <= byteArray.size
    }


}
