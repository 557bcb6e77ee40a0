/*
 * Bridges JavaScript calls to a native camera detector. execute dispatches on the action name, and
 * start and stop do their view and fragment work on the UI thread. start reuses or creates the
 * CameraFragment, loads the model and links the fragment back to this plugin, then stores the
 * callback and adds the fragment only if it is not yet added. The fragment pushes results through
 * onFoundObjects. stop tears down the fragment and container and clears all three fields, so the
 * next start builds everything again.
 */
package fr.cynenex.scan

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * Cordova plugin that runs the scan object detector on the camera, under the web view.
 *
 * Actions: "start" [modelPath, webViewWidth, webViewHeight] shows the camera and keeps the
 * callback, which then receives every analysed frame ({"detectedObjects": [...], "timeInfer": ms});
 * "stop" removes the camera; "getLabels" answers the model labels; "turnOnFlashLight" and
 * "turnOffFlashLight" drive the torch.
 */
class ScanObjectDetectorPlugin : CordovaPlugin() {

    private var cameraFragment: CameraFragment? = null
    private var detectionCallback: CallbackContext? = null
    private var cameraContainer: ViewGroup? = null

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        when (action) {
            // Width and height fall back to 0 when missing, while getString throws when the model
            // path is absent.
            ACTION_START -> start(args.getString(0), args.optInt(1), args.optInt(2), callbackContext)
            ACTION_STOP -> stop(callbackContext)
            ACTION_GET_LABELS -> {
                val fragment = cameraFragment
                // Labels come only from a started camera; after stop the field is null and this
                // answers an error.
                if (fragment == null) {
                    callbackContext.error("Camera not started")
                } else {
                    callbackContext.success(JSONArray(fragment.getLabels()))
                }
            }
            ACTION_FLASH_ON -> {
                // The torch call runs later on the UI thread, while success is answered at once,
                // whether or not a camera exists.
                cordova.activity.runOnUiThread { cameraFragment?.turnOnFlashLight() }
                callbackContext.success()
            }
            ACTION_FLASH_OFF -> {
                cordova.activity.runOnUiThread { cameraFragment?.turnOffFlashLight() }
                callbackContext.success()
            }
            else -> return false
        }
        return true
    }

    private fun start(modelPath: String, width: Int, height: Int, callbackContext: CallbackContext) {
        val activity = cordova.activity
        activity.runOnUiThread {
            // Reusing the fragment means a repeated start reloads the model and replaces the
            // callback without adding a second container.
            val fragment = cameraFragment ?: CameraFragment().also { cameraFragment = it }
            try {
                fragment.createDetector(modelPath)
            } catch (e: Exception) {
                callbackContext.error("Could not load the scan model: ${e.message}")
                // Returning here leaves detectionCallback unset, so no frames are reported until a
                // start succeeds.
                return@runOnUiThread
            }
            fragment.scanObjectDetector = this
            fragment.setWidthWebView(width)
            fragment.setHeightWebView(height)
            detectionCallback = callbackContext
            if (!fragment.isAdded) {
                // The camera goes in a container behind the (transparent) web view.
                val webViewParent = webView.view.parent as ViewGroup
                val container = FrameLayout(activity).apply { id = View.generateViewId() }
                // Index 0 makes the container the first child, drawn beneath the web view, which
                // must be transparent for the camera to show.
                webViewParent.addView(container, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                cameraContainer = container
                // The add is committed asynchronously, which is why stop flushes pending
                // transactions before removing the container.
                activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitAllowingStateLoss()
            }
            val result = PluginResult(PluginResult.Status.NO_RESULT)
            result.keepCallback = true
            // NO_RESULT with keepCallback leaves the JavaScript callback open, so each later frame
            // result can reuse it.
            callbackContext.sendPluginResult(result)
        }
    }

    private fun stop(callbackContext: CallbackContext) {
        val activity = cordova.activity
        activity.runOnUiThread {
            // A start's add may still be pending, and it needs the container that is removed below.
            activity.supportFragmentManager.executePendingTransactions()
            cameraFragment?.let { fragment ->
                if (fragment.isAdded) {
                    activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }
            cameraContainer?.let { container -> (container.parent as? ViewGroup)?.removeView(container) }
            cameraContainer = null
            cameraFragment = null
            detectionCallback = null
            callbackContext.success()
        }
    }

    /**
     * Called by the camera for every analysed frame.
     */
    fun onFoundObjects(data: JSONObject) {
        // Frames arriving after stop are dropped, because stop clears the callback.
        val callback = detectionCallback ?: return
        val result = PluginResult(PluginResult.Status.OK, data)
        // Each OK result also keeps the callback; without this Cordova would release it after the
        // first frame.
        result.keepCallback = true
        callback.sendPluginResult(result)
    }

    companion object {
        private const val ACTION_START = "start"
        private const val ACTION_STOP = "stop"
        private const val ACTION_GET_LABELS = "getLabels"
        private const val ACTION_FLASH_ON = "turnOnFlashLight"
        private const val ACTION_FLASH_OFF = "turnOffFlashLight"
    }
}
