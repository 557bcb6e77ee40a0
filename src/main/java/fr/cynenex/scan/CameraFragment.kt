/*
 * Shows a camera preview and runs each analysis frame through an object detector, then hands the
 * filtered detections to a ScanObjectDetectorPlugin as JSON. onResume checks the camera permission
 * and then binds the preview and analysis use cases. Analysis runs on a single background thread:
 * it converts the YUV frame into a reused bitmap, crops and resizes it to the model input, and
 * runs inference. reportPrediction moves back to the UI thread, keeps only confident results, and
 * maps each box into the web view's coordinate space. createDetector and the web view size setters
 * need to be called before frames arrive, because detector is lateinit and the view size starts at
 * zero.
 */
package fr.cynenex.scan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.math.min
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp
import org.tensorflow.lite.support.image.ops.Rot90Op

class CameraFragment : Fragment() {

    private lateinit var container: ConstraintLayout
    private lateinit var viewFinder: PreviewView

    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private lateinit var preview: Preview
    private lateinit var imageAnalysis: ImageAnalysis
    private lateinit var displayManager: DisplayManager
    /**
     * Having only one thread means frames are analyzed one after another. onDestroy shuts this
     * thread down.
     */
    private val executor = Executors.newSingleThreadExecutor()

    private val permissions = listOf(Manifest.permission.CAMERA)
    /**
     * The code is random in the range [0, 10000). onRequestPermissionsResult compares against it
     * so that only this fragment's own request triggers binding.
     */
    private val permissionsRequestCode = Random.nextInt(0, 10000)

    /**
     * When this is false, the next analyzed frame reallocates bitmapBuffer and reads the frame
     * rotation again. The display listener clears it whenever the display changes.
     */
    var isInitialize = false
    /**
     * Frames that arrive while a frame is being processed are skipped rather than queued.
     */
    private var isProcessing = false
    /**
     * This ARGB buffer is sized to the analysis frame and reused for every frame until
     * isInitialize is cleared.
     */
    private lateinit var bitmapBuffer: Bitmap

    private var imageRotationDegrees: Int = 0

    lateinit var scanObjectDetector: ScanObjectDetectorPlugin
    private lateinit var detector: Classifier

    var cameraControl: CameraControl? = null

    /**
     * These sizes form the target coordinate space for the reported boxes. While they are still 0,
     * every mapped box has a width and height of 0.
     */
    private var widthWebView: Int = 0
    private var heightWebView: Int = 0

    private val TF_OD_API_INPUT_SIZE = 300
    private val TF_OD_API_IS_QUANTIZED = true
    /**
     * A detection must have a confidence of at least this value, inclusive, to be reported.
     */
    private val ACCURACY_THRESHOLD = 0.75f

    /**
     * One UINT8 tensor image is reused to load every frame's bitmap.
     */
    private val tfImageBuffer = TensorImage(DataType.UINT8)


    fun getWidthWebView(): Int {
        return widthWebView
    }

    fun setWidthWebView(widthWebView: Int) {
        this.widthWebView = widthWebView

    }

    fun getHeightWebView(): Int {
        return heightWebView
    }

    fun setHeightWebView(heightWebView: Int) {
        this.heightWebView = heightWebView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance is retained across configuration changes, so the executor and the
        // loaded detector survive a rotation.
        retainInstance = true
        isProcessing = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resources are looked up by name in the host application's package
        return inflater.inflate(
            resources.getIdentifier("fragment_camera", "layout", context?.applicationContext?.packageName),
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        container = view.findViewById(
            resources.getIdentifier("camera_container", "id", context?.applicationContext?.packageName)
        )

        viewFinder = container.findViewById(
            resources.getIdentifier("view_finder", "id", context?.applicationContext?.packageName)
        )

        displayManager = viewFinder.context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Passing a null handler delivers display callbacks on the looper of the calling thread,
        // which here is the main thread. The listener is unregistered in onDestroyView.
        displayManager.registerDisplayListener(displayListener, null)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        displayManager.unregisterDisplayListener(displayListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
    }

    /**
     * Posting to viewFinder defers the work until the view is attached, so viewFinder.display can
     * be read. The returned Boolean only tells whether the post was queued, not whether the camera
     * was bound.
     */
    private fun bindCameraUseCases(): Boolean = viewFinder.post {

        // If the fragment is no longer attached, context is null and binding is skipped.
        val cameraProviderFuture = context?.let { ProcessCameraProvider.getInstance(it) } ?: return@post

        cameraProviderFuture.addListener(Runnable {

            // CameraProvider
            val cameraProvider = cameraProviderFuture.get()

            // Preview
            preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).setTargetRotation(viewFinder.display.rotation).build()

            // STRATEGY_KEEP_ONLY_LATEST drops stale frames while the analyzer is busy. Together
            // with isProcessing, this keeps inference running on the newest frame.
            imageAnalysis =
                ImageAnalysis.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).setTargetRotation(viewFinder.display.rotation)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
            val yuvToRgbConverter = YuvToRgbConverter(requireContext())
            imageAnalysis.setAnalyzer(executor, ImageAnalysis.Analyzer { image->
                if (!isProcessing) {
                    isProcessing = true
                    // The rotation is captured together with the buffer, so both always describe
                    // the same frame layout.
                    if (!::bitmapBuffer.isInitialized || !isInitialize) {
                        isInitialize = true
                        imageRotationDegrees = image.imageInfo.rotationDegrees
                        bitmapBuffer = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
                    }
                    val w = image.image!!.width
                    val h = image.image!!.height
                    // use closes the ImageProxy after the conversion. For this reason the width
                    // and height are read into w and h beforehand.
                    image.use { yuvToRgbConverter.yuvToRgb(image.image!!, bitmapBuffer) }
                    // The processor is rebuilt for every frame from the current buffer size and
                    // rotation.
                    val imageProcessor = makeImageProcessor()
                    tfImageBuffer.load(bitmapBuffer)
                    val tfImage = imageProcessor.process(tfImageBuffer)
                    val startTime = System.currentTimeMillis()
                    val predictions = detector.recognizeImage(tfImage)
                    // Only the inference call is timed. Conversion and preprocessing are not
                    // included.
                    val timeInfer = System.currentTimeMillis() - startTime
                    // w and h are the unrotated frame size; toJsonObject swaps them for 90 and 270
                    // degrees.
                    reportPrediction(predictions, w, h, imageRotationDegrees, timeInfer)
                    isProcessing = false
                    image.close()
                }
            })

            // CameraSelector
            val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

            // Unbinding first stops each onResume from stacking a second set of use cases on the
            // camera.
            cameraProvider.unbindAll()

            // The use cases follow this fragment's lifecycle, so the camera stops when the
            // fragment is stopped.
            val camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
            this.cameraControl = camera.cameraControl

            preview.setSurfaceProvider(viewFinder.surfaceProvider)


        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Take a 640x480 buffer at rotation 90 as an example. It is centre-cropped to 480x480, resized
     * to 300x300 with nearest neighbour, and rotated by -1 quarter turn to undo the sensor
     * rotation. NormalizeOp(0, 1) subtracts 0 and divides by 1, so the pixel values pass through
     * unchanged.
     */
    private fun makeImageProcessor(): ImageProcessor {
        val cropSize = min(bitmapBuffer.width, bitmapBuffer.height)
        return ImageProcessor.Builder().add(ResizeWithCropOrPadOp(cropSize, cropSize)).add(
            ResizeOp(
                TF_OD_API_INPUT_SIZE, TF_OD_API_INPUT_SIZE, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR
            )
        ).add(Rot90Op(-imageRotationDegrees / 90)).add(NormalizeOp(0f, 1f)).build()
    }

    /**
     * This runs on the UI thread. It sends {"detectedObjects": [...], "timeInfer": ms} to the
     * plugin for every processed frame, including an empty array when no prediction passes.
     */
    private fun reportPrediction(
        predictions: List<Classifier.Recognition>, widthImage: Int,
        heightImage: Int, imageRotationDegrees: Int, timeInfer: Long
    ): Boolean = viewFinder.post {

        val data = JSONObject()
        val jSonList = JSONArray()

        for (prediction in predictions) {
            // The raw model-space box is checked here; the mapped box is checked again in
            // toJsonObject.
            if (prediction.confidence >= ACCURACY_THRESHOLD && isValidRect(prediction.location)) {
                jSonList.put(this.toJsonObject(prediction, widthImage, heightImage, imageRotationDegrees))
            }
        }

        data.put("detectedObjects", jSonList)
        data.put("timeInfer", timeInfer)
        scanObjectDetector.onFoundObjects(data)
    }

    /**
     * The result is an empty object if the mapped box is not finite or if a JSONException occurs.
     * Even an empty object is still added to the list.
     */
    private fun toJsonObject(
        prediction: Classifier.Recognition,
        widthImage: Int,
        heightImage: Int,
        imageRotationDegrees: Int
    ): JSONObject {
        val result = JSONObject()
        try {
            val jsonBoundingBox = JSONObject()

            val adjustedLocation = RectF(prediction.location)
            var widthImageAdjusted = widthImage
            var heightImageAdjusted = heightImage
            // Width and height are swapped for 90 and 270 so scaling uses the displayed
            // orientation.
            if (imageRotationDegrees == 90 || imageRotationDegrees == 270) {
                widthImageAdjusted = heightImage
                heightImageAdjusted = widthImage
            }

            // This maps from model space to image pixels. For example, 640x480 at rotation 90
            // becomes 480x640 with a centred 480x480 crop, so both axes scale by 480/300 = 1.6
            // and y is offset by 80.
            val cropSize = min(widthImage, heightImage).toFloat()
            val scaleToFitImage = Matrix()
            scaleToFitImage.postScale(
                cropSize / TF_OD_API_INPUT_SIZE,
                cropSize / TF_OD_API_INPUT_SIZE
            )
            scaleToFitImage.postTranslate(
                (widthImageAdjusted - cropSize) / 2f,
                (heightImageAdjusted - cropSize) / 2f
            )
            scaleToFitImage.mapRect(adjustedLocation)

            // The view scaling is per axis and need not be uniform. For example, a 360x720 web
            // view over a 480x640 image scales x by 0.75 and y by 1.125.
            val scaleToFitView = Matrix()
            scaleToFitView.postScale(
                (widthWebView.toFloat()) / widthImageAdjusted.toFloat(),
                (heightWebView.toFloat()) / heightImageAdjusted.toFloat()
            )
            scaleToFitView.mapRect(adjustedLocation)

            // A zero image dimension makes the scale factors infinite or NaN. This check keeps
            // such boxes out of the JSON.
            if (isValidRect(adjustedLocation)) {
                jsonBoundingBox.put("x", adjustedLocation.left)
                jsonBoundingBox.put("y", adjustedLocation.top)
                jsonBoundingBox.put("width", adjustedLocation.width())
                jsonBoundingBox.put("height", adjustedLocation.height())

                result.put("boundingBox", jsonBoundingBox)
                result.put("categoryName", prediction.title)
                result.put("categoryScore", prediction.confidence)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * A rect is accepted when its left, top, width and height are all finite. Negative sizes are
     * not rejected.
     */
    private fun isValidRect(rect: RectF): Boolean {
        return isValidNumber(rect.left) && isValidNumber(rect.top) && isValidNumber(rect.width()) && isValidNumber(
            rect.height()
        )
    }

    private fun isValidNumber(number: Float): Boolean {
        return !number.isNaN() && !number.isInfinite()
    }

    private val displayListener = object : DisplayManager.DisplayListener {

        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit

        // This does nothing when the fragment has no view. Otherwise it updates both use cases to
        // the new rotation and forces the analyzer to re-read the rotation and reallocate the
        // buffer.
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (::preview.isInitialized) preview.targetRotation = view.display.rotation
            if (::imageAnalysis.isInitialized) imageAnalysis.targetRotation = view.display.rotation
            isInitialize = false
        } ?: Unit

    }

    override fun onResume() {
        super.onResume()
        // Before setting up the use cases, we need to make sure we've got permission
        if (!hasPermissions(requireContext())) {
            // The result arrives in onRequestPermissionsResult, which binds the camera only if
            // access was granted.
            requestPermissions(permissions.toTypedArray(), permissionsRequestCode)
        } else bindCameraUseCases()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionsRequestCode && hasPermissions(requireContext())) bindCameraUseCases()
    }

    private fun hasPermissions(context: Context) = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun turnOnFlashLight() {
        // cameraControl stays null until the camera is bound, and before that the call does
        // nothing.
        cameraControl?.enableTorch(true)
    }

    fun turnOffFlashLight() {
        cameraControl?.enableTorch(false)
    }

    fun autoFlashLight() {

    }

    @Throws(IOException::class)
    fun createDetector(pathToScanModelFile: String) {
        // This loads the model with a 300-pixel input. It must run before the first analyzed frame
        // and before getLabels, because detector is lateinit.
        detector = ScanDetection.getInstance().create(pathToScanModelFile, TF_OD_API_INPUT_SIZE, TF_OD_API_IS_QUANTIZED)

    }

    fun getLabels() : List<String> {
        return detector.labels
    }

    companion object {
        private const val TAG = "CameraFragment"
    }
}
