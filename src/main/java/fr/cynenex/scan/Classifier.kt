package fr.cynenex.scan

import android.graphics.RectF
import org.tensorflow.lite.support.image.TensorImage

/**
 * An object detector run on camera frames: it returns the objects found in a preprocessed frame,
 * each with its label, score and box in model input coordinates.
 */
interface Classifier {

    /**
     * Labels the model can report, in the order of the model's class indexes.
     */
    val labels: List<String>

    fun recognizeImage(image: TensorImage): List<Recognition>

    fun close()

    /**
     * One detected object. location is in the model input space (for example 300x300).
     */
    data class Recognition(
        val id: String,
        val title: String,
        val confidence: Float,
        val location: RectF
    )
}
