/*
 * Converts a YUV_420_888 frame pixel by pixel into a reused ARGB int array, then copies that array
 * into the given bitmap. Luma is read at every pixel, but each chroma sample covers a 2x2 block,
 * so row and column are halved before the chroma strides apply. The array is state shared between
 * calls, hence the synchronized method.
 */
package fr.cynenex.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image

/**
 * Converts camera frames in YUV_420_888 to ARGB bitmaps (BT.601 full range), reading each plane
 * with its own row and pixel strides.
 */
class YuvToRgbConverter(@Suppress("UNUSED_PARAMETER") context: Context) {

    private var pixels = IntArray(0)

    /**
     * output must have the size of the frame.
     */
    @Synchronized
    fun yuvToRgb(image: Image, output: Bitmap) {
        require(image.format == ImageFormat.YUV_420_888) { "Unsupported image format ${image.format}" }
        val width = image.width
        val height = image.height
        // The array is reallocated only when the frame size changes; a 640x480 frame needs 307200
        // ints.
        if (pixels.size != width * height) {
            pixels = IntArray(width * height)
        }
        val yPlane = image.planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]
        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        for (row in 0 until height) {
            val yRow = row * yPlane.rowStride
            val uvRow = (row / 2)
            for (col in 0 until width) {
                val y = (yBuffer.get(yRow + col * yPlane.pixelStride).toInt() and 0xFF)
                val uvCol = col / 2
                val u = (uBuffer.get(uvRow * uPlane.rowStride + uvCol * uPlane.pixelStride).toInt() and 0xFF) - 128
                val v = (vBuffer.get(uvRow * vPlane.rowStride + uvCol * vPlane.pixelStride).toInt() and 0xFF) - 128
                // For example, y=128, u=0, v=64 gives r=217, g=82 and b=128.
                val r = clamp(y + 1.402f * v)
                val g = clamp(y - 0.344136f * u - 0.714136f * v)
                val b = clamp(y + 1.772f * u)
                pixels[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    /**
     * toInt truncates toward zero before clamping, so 255.9 gives 255 and -0.5 gives 0.
     */
    private fun clamp(value: Float): Int = value.toInt().coerceIn(0, 255)
}
