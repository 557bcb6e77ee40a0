/*
 * Converts between integers, strings and the byte layouts of a binary message format: fixed-width
 * integers in either byte order, strings behind a two-byte length, and slices or zero-padded
 * copies. The offset readers copy the needed bytes with System.arraycopy and decode the copy, so
 * an offset too near the end throws instead of returning a value.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.utils

import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

object ByteUtils {
    const val UINT8_LENGTH = 1
    const val UINT16_LENGTH = 2
    const val UINT32_LENGTH = 4
    const val DEFAULT_BYTE_PADDING_SIZE = 100

    /**
     * Big-endian; the closing mask applies to the whole combined value and clears its top bit, so
     * 80 00 00 01 gives 1.
     */
    fun fourBytesArrayToInt(byteArr: ByteArray): Int {
        return byteArr[0].toInt() shl 24 and -0x1000000 or
                (byteArr[1].toInt() shl 16 and 0xFF0000) or
                (byteArr[2].toInt() shl 8 and 0xFF00) or
                (byteArr[3].toInt() and 0xFF) and 0x7FFFFFFF
    }

    /**
     * Big-endian with all 32 bits kept, so values from 0x80000000 upward come out as negative
     * Ints.
     */
    fun fourByteArrToUint(byteArr: ByteArray): Int {
        return (byteArr[0].toInt() shl 24 and -0x1000000 or
                (byteArr[1].toInt() shl 16 and 0xFF0000) or
                (byteArr[2].toInt() shl 8 and 0xFF00) or
                (byteArr[3].toInt() and 0xFF) and -0x1)
    }

    fun fourByteArrToUint(byteArr: ByteArray?, offset: Int): Int {
        val bytesToCheck = ByteArray(UINT32_LENGTH)
        System.arraycopy(byteArr, offset, bytesToCheck, 0, UINT32_LENGTH)
        return fourByteArrToUint(bytesToCheck)
    }

    /**
     * The final mask clears bit 15 of the combined value, so 81 02 gives 0x0102 = 258.
     */
    fun twoByteArrToInt(byteArr: ByteArray): Int {
        // java do not handle unsigned byte so we must do a conversion
        return byteArr[0].toInt() shl 8 and 0xFF00 or
                (byteArr[1].toInt() and 0xFF) and 0x7FFF
    }

    fun twoByteArrToUint(byteArr: ByteArray): Int {
        // java do not handle unsigned byte so we must do a conversion
        return byteArr[0].toInt() shl 8 and 0xFF00 or
                (byteArr[1].toInt() and 0xFF) and 0xFFFF
    }

    fun twoByteArrToUint(byteArr: ByteArray?, offset: Int): Int {
        val bytesToCheck = ByteArray(UINT16_LENGTH)
        System.arraycopy(byteArr, offset, bytesToCheck, 0, UINT16_LENGTH)
        return twoByteArrToUint(bytesToCheck)
    }

    /**
     * Writes the char count as a big-endian length, then each char's low 8 bits as one byte; null
     * becomes empty text and yields just 00 00.
     */
    fun stringToByteArray(text: String?): ByteArray {
        val textStr = text ?: ""
        val byteText = ByteArray(UINT16_LENGTH + textStr.length)
        val byteSize = intToTwoBytesArray(textStr.length)
        val textChar = textStr.toCharArray()
        byteText[0] = byteSize[0]
        byteText[1] = byteSize[1]
        for (i in textChar.indices) {
            byteText[i+UINT16_LENGTH] = textChar[i].code.toByte()
        }
        return byteText
    }

    fun textHeaderSize(): Int {
        return UINT16_LENGTH
    }

    fun little2big(i: Int): Int {
        return Integer.reverseBytes(i)
    }

    /**
     * Reads the first four bytes in little-endian order; an array shorter than four bytes makes
     * the read throw.
     */
    fun byteArrayToInt(bytes: ByteArray?): Int {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get()
    }

    /**
     * Little-endian: the byte at offset is the low byte, so 02 01 gives 0x0102 = 258.
     */
    fun byteToUint16(message: ByteArray?, offset: Int): Int {
        val bytesToCheck = ByteArray(UINT16_LENGTH)
        System.arraycopy(message, offset, bytesToCheck, 0, UINT16_LENGTH)
        return (bytesToCheck[1].toInt() shl 8 and 0xFF00) or (bytesToCheck[0].toInt() and 0xFF)
    }

    /**
     * Little-endian, assembled as an Int before widening, so a last byte of 0x80 or more gives a
     * negative Long.
     */
    fun byteToUint32(message: ByteArray?, offset: Int): Long {
        val bytesToCheck = ByteArray(UINT32_LENGTH)
        System.arraycopy(message, offset, bytesToCheck, 0, UINT32_LENGTH)
        return ((bytesToCheck[3].toInt() shl 24 and -0x1000000) or
                (bytesToCheck[2].toInt() shl 16 and 0xFF0000) or
                (bytesToCheck[1].toInt() shl 8 and 0xFF00) or
                (bytesToCheck[0].toInt() and 0xFF)).toLong()
    }

    /**
     * Reads its length prefix little-endian through byteToUint16, whereas getText reads it
     * big-endian.
     */
    fun byteToDecodedString(message: ByteArray, offset: Int): String {
        val size = byteToUint16(message, offset)
        val bytesToConvert = ByteArray(size)
        for (i in 0 until size) {
            bytesToConvert[i] = message[offset + UINT16_LENGTH + i]
        }
        val charset = Charset.forName("UTF-8")
        return String(bytesToConvert, charset)
    }

    fun getText(startingPosition: Int, message: ByteArray): String {
        val bytesToCheck = ByteArray(UINT16_LENGTH)
        System.arraycopy(message, startingPosition, bytesToCheck, 0, UINT16_LENGTH)
        val textSize = twoByteArrToUint(bytesToCheck)
        val bytesToConvert = ByteArray(textSize)
        for (k in 0 until textSize) {
            bytesToConvert[k] = message[k + startingPosition + UINT16_LENGTH]
        }
        val charset = Charset.forName("UTF-8")
        return String(bytesToConvert, charset)
    }

    /**
     * Appends each signed byte in decimal with no separator, so 01 FF gives "1-1".
     */
    fun byteArrayDescription(message: ByteArray): String {
        var description = ""
        for (i in message.indices) {
            description += message[i].toInt()
        }
        return description
    }

    /**
     * BigInteger reads the whole array as a big-endian two's-complement number of any length, so
     * FF FE gives -2; an empty array throws NumberFormatException.
     */
    fun twoByteArrToSignedInt(byteArr: ByteArray?): Int {
        return BigInteger(byteArr).toInt()
    }

    /**
     * Fills exactly maxLength bytes, or just the UTF-8 text plus prefix when maxLength is 0,
     * cutting by chars first and then dropping chars until the UTF-8 form fits. For "héllo" and 6,
     * room is 4 bytes, "héll" needs 5, so the result is 00 04 68 C3 A9 6C; spare bytes stay zero
     * and null gives null.
     */
    fun stringToByteString(string: String?, maxLength: Int): ByteArray? {
        string?.let {
            val maxStringLengthLength = if (maxLength == 0) it.toByteArray().size + UINT16_LENGTH else maxLength
            var limitedText = if (it.length > (maxStringLengthLength - UINT16_LENGTH)) it.substring(
                0,
                maxStringLengthLength - UINT16_LENGTH
            ) else it
            while (limitedText.toByteArray().size > maxStringLengthLength - UINT16_LENGTH) {
                limitedText = limitedText.dropLast(1)
            }
            val byteText = limitedText.toByteArray()
            val byteStringSize = intToTwoBytesArray(byteText.size)
            val byteData = ByteArray(maxStringLengthLength)
            System.arraycopy(byteStringSize, 0, byteData, 0, byteStringSize.size)
            System.arraycopy(byteText, 0, byteData, UINT16_LENGTH, byteText.size)
            return byteData
        }
        return null
    }

    /**
     * Counts chars, not encoded bytes, matching the layout stringToByteArray writes.
     */
    fun getSizeOfByteString(string: String): Int {
        return string.length + UINT16_LENGTH
    }

    @Throws(NullPointerException::class, NumberFormatException::class)
    fun getPartOfByteArray(src: ByteArray?, srcPos: Int, length: Int): ByteArray {
        if (src == null) throw NullPointerException()
        if (srcPos < 0) throw NumberFormatException()
        if (length < 0) throw NumberFormatException()
        val dest = ByteArray(length)
        System.arraycopy(src, srcPos, dest, 0, length)
        return dest
    }

    /**
     * Copies the receiver to the start of a zero-filled array of size; a receiver longer than size
     * makes the copy throw.
     */
    fun ByteArray.convertToPaddingArray(size: Int = DEFAULT_BYTE_PADDING_SIZE): ByteArray {
        return ByteArray(size).apply {
            this@convertToPaddingArray.forEachIndexed { index, byte -> this[index] = byte }
        }
    }

    /**
     * Keeps only the low 8 bits, so 200 becomes -56.
     */
    fun intToByte(number: Int): Byte {
        return (number and 0xFF).toByte()
    }

    fun intToFourBytesArray(number: Int): ByteArray {
        val byteArray = ByteArray(UINT32_LENGTH)
        byteArray[3] = (number and 0xFF).toByte()
        byteArray[2] = (number shr 8 and 0xFF).toByte()
        byteArray[1] = (number shr 16 and 0xFF).toByte()
        byteArray[0] = (number shr 24 and 0xFF).toByte()
        return byteArray
    }

    /**
     * Big-endian, low 16 bits only, so 300 gives 01 2C and 65536 gives 00 00.
     */
    fun intToTwoBytesArray(number: Int): ByteArray {
        val byteArray = ByteArray(UINT16_LENGTH)
        byteArray[1] = (number and 0xFF).toByte()
        byteArray[0] = (number shr 8 and 0xFF).toByte()
        return byteArray
    }

}
