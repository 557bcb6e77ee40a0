package com.base.utils

import com.peldeto.logger.MyMLogger
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.util.Calendar
import java.util.zip.CRC32
import java.util.zip.Deflater

private const val BYTES_PER_MB = 1024.0 * 1024.0

/** The size of a file in megabytes (1 MB = 1024 * 1024 bytes); 0 for a missing file. */
fun sizeInMb(file: File): Double = file.length() / BYTES_PER_MB

/**
 * Zips every file under directoryPath (entries named by their path inside the directory, files
 * deflated) into zipFilePath. With a non-empty password each entry is encrypted with the
 * traditional PKWARE (ZIP 2.0) encryption that every unzip tool reads. Gives the zip file, or null
 * when the directory cannot be read or the zip cannot be written.
 */
fun zipDirectory(directoryPath: String, zipFilePath: String, password: String?): File? {
    val directory = File(directoryPath)
    if (!directory.isDirectory) {
        MyMLogger.e("Cannot zip $directoryPath: not a directory")
        return null
    }
    val zipFile = File(zipFilePath)
    return try {
        val files = directory.walkTopDown().filter { it.isFile }.sortedBy { it.path }.toList()
        ZipWriter(password?.toByteArray(Charsets.UTF_8)?.takeIf { it.isNotEmpty() }).use(zipFile) { writer ->
            for (file in files) {
                writer.add(file.relativeTo(directory).invariantSeparatorsPath, file.readBytes(), file.lastModified())
            }
        }
        zipFile
    } catch (e: IOException) {
        MyMLogger.e(e, "Cannot zip $directoryPath into $zipFilePath")
        zipFile.delete()
        null
    }
}

/**
 * Writes a zip archive entry by entry, then its central directory; password, when given, encrypts
 * every entry (traditional PKWARE encryption).
 */
private class ZipWriter(private val password: ByteArray?) {

    private class Entry(val name: ByteArray, val crc: Long, val compressedSize: Long, val size: Long,
                        val time: Int, val date: Int, val offset: Long)

    private val entries = mutableListOf<Entry>()
    private val random = SecureRandom()
    private var offset = 0L
    private lateinit var out: DataOutputStream

    fun use(file: File, block: (ZipWriter) -> Unit) {
        DataOutputStream(FileOutputStream(file).buffered()).use { stream ->
            out = stream
            block(this)
            writeCentralDirectory()
        }
    }

    fun add(name: String, data: ByteArray, lastModified: Long) {
        val crc = CRC32().apply { update(data) }.value
        var body = deflate(data)
        if (password != null) body = encrypt(body, crc)
        val (time, date) = dosTime(lastModified)
        val nameBytes = name.toByteArray(Charsets.UTF_8)
        val entry = Entry(nameBytes, crc, body.size.toLong(), data.size.toLong(), time, date, offset)
        entries += entry
        int(0x04034b50)
        short(20)
        short(flags())
        short(8)
        short(time)
        short(date)
        int(crc.toInt())
        int(entry.compressedSize.toInt())
        int(entry.size.toInt())
        short(nameBytes.size)
        short(0)
        write(nameBytes)
        write(body)
    }

    private fun writeCentralDirectory() {
        val start = offset
        for (entry in entries) {
            int(0x02014b50)
            short(20)
            short(20)
            short(flags())
            short(8)
            short(entry.time)
            short(entry.date)
            int(entry.crc.toInt())
            int(entry.compressedSize.toInt())
            int(entry.size.toInt())
            short(entry.name.size)
            short(0)
            short(0)
            short(0)
            short(0)
            int(0)
            int(entry.offset.toInt())
            write(entry.name)
        }
        val size = offset - start
        int(0x06054b50)
        short(0)
        short(0)
        short(entries.size)
        short(entries.size)
        int(size.toInt())
        int(start.toInt())
        short(0)
    }

    /** Bit 0: encrypted; bit 11: names in UTF-8. */
    private fun flags(): Int = (if (password != null) 1 else 0) or (1 shl 11)

    private fun deflate(data: ByteArray): ByteArray {
        val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        deflater.setInput(data)
        deflater.finish()
        val result = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!deflater.finished()) {
            result.write(buffer, 0, deflater.deflate(buffer))
        }
        deflater.end()
        return result.toByteArray()
    }

    /** The 12-byte encryption header (its last byte checks the password against the CRC), then the data. */
    private fun encrypt(data: ByteArray, crc: Long): ByteArray {
        val keys = ZipCryptoKeys(password!!)
        val header = ByteArray(12).also { random.nextBytes(it) }
        header[11] = (crc ushr 24).toByte()
        val result = ByteArray(12 + data.size)
        for (i in header.indices) result[i] = keys.encrypt(header[i])
        for (i in data.indices) result[12 + i] = keys.encrypt(data[i])
        return result
    }

    private fun dosTime(millis: Long): Pair<Int, Int> {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        val year = (calendar.get(Calendar.YEAR) - 1980).coerceAtLeast(0)
        val date = (year shl 9) or ((calendar.get(Calendar.MONTH) + 1) shl 5) or calendar.get(Calendar.DAY_OF_MONTH)
        val time = (calendar.get(Calendar.HOUR_OF_DAY) shl 11) or (calendar.get(Calendar.MINUTE) shl 5) or
                (calendar.get(Calendar.SECOND) / 2)
        return time to date
    }

    private fun write(bytes: ByteArray) {
        out.write(bytes)
        offset += bytes.size
    }

    private fun short(value: Int) {
        out.write(value and 0xff)
        out.write((value ushr 8) and 0xff)
        offset += 2
    }

    private fun int(value: Int) {
        short(value and 0xffff)
        short((value ushr 16) and 0xffff)
    }
}

/** The three keys of the traditional PKWARE encryption, set from the password. */
private class ZipCryptoKeys(password: ByteArray) {
    private var key0 = 0x12345678
    private var key1 = 0x23456789
    private var key2 = 0x34567890

    init {
        password.forEach { update(it.toInt() and 0xff) }
    }

    fun encrypt(plain: Byte): Byte {
        val temp = (key2 or 2) and 0xffff
        val streamByte = ((temp * (temp xor 1)) ushr 8) and 0xff
        update(plain.toInt() and 0xff)
        return ((plain.toInt() and 0xff) xor streamByte).toByte()
    }

    private fun update(b: Int) {
        key0 = crc32(key0, b)
        key1 = (key1 + (key0 and 0xff)) * 134775813 + 1
        key2 = crc32(key2, key1 ushr 24)
    }

    private fun crc32(crc: Int, b: Int): Int = (crc ushr 8) xor CRC_TABLE[(crc xor b) and 0xff]

    companion object {
        private val CRC_TABLE = IntArray(256) { n ->
            var c = n
            repeat(8) { c = if (c and 1 != 0) (c ushr 1) xor 0xEDB88320.toInt() else c ushr 1 }
            c
        }
    }
}
