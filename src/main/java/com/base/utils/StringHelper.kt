package com.base.utils

import android.content.Context
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64

import com.peldeto.logger.MyMLogger

import id.zelory.compressor.Compressor

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlin.io.readBytes

import org.apache.commons.io.FileUtils

/**
 * A String utility class.
 */
class StringHelper(private val context: Context) {

    /**
     * Gets the base 64 from a given file path.
     *
     * @param path The file path.
     * @param uri The content uri. If null, the path is used.
     * @return The base64, or null if the file could not be read or is too big.
     */
    fun getBase64(path: String?, uri: Uri?): String? {
        var bytes = byteArrayOf()
        val bmOptions = BitmapFactory.Options()
        bmOptions.inJustDecodeBounds = false
        // Only the size fields are read after this decode, and they stay at 0 when path is not a
        // decodable image. isDecoded comes from path even when uri is given.
        BitmapFactory.decodeFile(path, bmOptions)

        // Check if the image is decoded or not
        val isDecoded = bmOptions.outWidth > 0 && bmOptions.outHeight > 0
        try {
            if (uri == null) {
                val file = File(path)

                // Get the file size in MB
                val fileSizeInMo = file.length() / (1024 * 1024)
                if (fileSizeInMo > 10) {
                    MyMLogger.e("The file is big : $fileSizeInMo MB")
                    return null
                }
                // Images are recompressed to JPEG at most 640x480 at quality 75 before encoding.
                // Other files are read unchanged.
                bytes = if (isDecoded) {
                    FileUtils.readFileToByteArray(
                        Compressor(context).setMaxWidth(640).setMaxHeight(480).setQuality(75)
                            .setCompressFormat(
                                CompressFormat.JPEG
                            ).compressToFile(file)
                    )
                } else {
                    FileUtils.readFileToByteArray(file)
                }
            } else {
                // Get the file size in MB
                val fileSizeInMo = (context.contentResolver.openAssetFileDescriptor(uri, "r")
                    ?.use { it.length } ?: 0L) / (1024 * 1024)
                if (fileSizeInMo > 10) {
                    MyMLogger.e("The file is big : $fileSizeInMo MB")
                    return null
                }
                if (isDecoded) {
                    val bm =
                        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bm.compress(CompressFormat.PNG, 100, stream)
                    bytes = stream.toByteArray()
                } else {
                    // A null stream leaves the bytes empty, which leads to a null result.
                    bytes =
                        context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: byteArrayOf()
                }
            }
        } catch (exception: IOException) {
            MyMLogger.e(exception, "An error occured =>")
            return null
        }
        var encodedString: String? = null
        // No bytes gives null rather than an empty string.
        if (bytes.isNotEmpty()) {
            try {
                // NO_WRAP keeps the Base64 output on one line.
                encodedString = Base64.encodeToString(bytes, Base64.NO_WRAP)
            } catch (ex: Exception) {
                MyMLogger.e(ex, "Unable encode to string, OutOfMemoryError :" + ex.message)
            }
        }
        return encodedString
    }

    fun isNotEmpty( text: String?):Boolean{
        // Also false for the literal text "null". Whitespace-only text counts as not empty.
        if (text != null && text != "" && text !="null") return true
        return false
    }
}
