package fr.cynenex.scan

import android.graphics.RectF
import java.io.File
import java.io.IOException
import org.tensorflow.lite.InterpreterApi
import org.tensorflow.lite.support.image.TensorImage

/**
 * Builds the object detector of the scan feature from a TensorFlow Lite SSD model file (outputs:
 * boxes, classes, scores, count). The labels are read from "labels.txt", one per line, in the
 * directory of the model file.
 */
class ScanDetection private constructor() {

    /**
     * inputSize is the square side the frames are resized to; a quantized model takes bytes, a
     * float one takes floats. Throws IOException when the model or its labels cannot be read.
     */
    @Throws(IOException::class)
    fun create(pathToModelFile: String, inputSize: Int, isQuantized: Boolean): Classifier {
        val modelFile = File(pathToModelFile)
        if (!modelFile.isFile) {
            throw IOException("Scan model not found: $pathToModelFile")
        }
        val labelFile = File(modelFile.parentFile, LABELS_FILE)
        val labels = if (labelFile.isFile) labelFile.readLines().map { it.trim() }.filter { it.isNotEmpty() } else emptyList()
        val interpreter = InterpreterApi.create(modelFile, InterpreterApi.Options().setNumThreads(NUM_THREADS))
        return SsdDetector(interpreter, labels, inputSize, isQuantized)
    }

    private class SsdDetector(
        private val interpreter: InterpreterApi,
        override val labels: List<String>,
        private val inputSize: Int,
        private val isQuantized: Boolean
    ) : Classifier {

        override fun recognizeImage(image: TensorImage): List<Classifier.Recognition> {
            val locations = Array(1) { Array(MAX_DETECTIONS) { FloatArray(4) } }
            val classes = Array(1) { FloatArray(MAX_DETECTIONS) }
            val scores = Array(1) { FloatArray(MAX_DETECTIONS) }
            val count = FloatArray(1)
            val outputs = mapOf<Int, Any>(0 to locations, 1 to classes, 2 to scores, 3 to count)
            // The processed frame is already inputSize x inputSize; a quantized model reads its
            // bytes as they are.
            val input = if (isQuantized) image.buffer else image.tensorBuffer.buffer
            interpreter.runForMultipleInputsOutputs(arrayOf(input), outputs)

            val found = minOf(count[0].toInt(), MAX_DETECTIONS)
            val results = ArrayList<Classifier.Recognition>(found)
            for (i in 0 until found) {
                // Boxes come as [top, left, bottom, right] in 0..1.
                val box = locations[0][i]
                val location = RectF(
                    box[1] * inputSize, box[0] * inputSize,
                    box[3] * inputSize, box[2] * inputSize
                )
                val classIndex = classes[0][i].toInt()
                val title = labels.getOrNull(classIndex) ?: classIndex.toString()
                results.add(Classifier.Recognition(i.toString(), title, scores[0][i], location))
            }
            return results
        }

        override fun close() {
            interpreter.close()
        }
    }

    companion object {
        private const val LABELS_FILE = "labels.txt"
        private const val MAX_DETECTIONS = 10
        private const val NUM_THREADS = 4

        private val instance = ScanDetection()

        fun getInstance(): ScanDetection = instance
    }
}
