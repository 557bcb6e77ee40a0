/*
 * Asks for the permission to read audio files through an overlay fragment and reports the outcome
 * to a listener set by the caller. onCreate gets a launcher from the PermissionHandler held in
 * Koin's global context. onViewCreated then either removes the fragment when no listener is set,
 * or launches the request and passes on whether every permission was granted. The listener must be
 * assigned before the view is created.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Build
import android.os.Bundle
import android.view.View
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.removeFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.CatchClickOverlayBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import org.koin.core.context.GlobalContext

class ReadExternalStoragePermissionRequestFragment : ABaseFragment(R.layout.catch_click_overlay) {

    companion object {

        const val TAG = "ReadExternalStoragePermissionRequestFragment"

        /**
         * Holds exactly one permission, chosen by API level: READ_MEDIA_AUDIO on API 33 (TIRAMISU)
         * and newer, READ_EXTERNAL_STORAGE below.
         */
        private val PERMISSIONS = mutableListOf<String>().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add("android.permission.READ_MEDIA_AUDIO")
            } else {
                add("android.permission.READ_EXTERNAL_STORAGE")
            }
        }.toTypedArray()

        fun newInstance() =
            ReadExternalStoragePermissionRequestFragment()
    }

    private val binding by viewBinding(CatchClickOverlayBinding::bind)

    // Permission Handling
    private lateinit var permReqLauncher: PermissionHandler.PermissionRequestLauncher

    /**
     * Result is `true` only if all [PERMISSIONS] were granted.
     * If no listener is present [TAG] fragment is removed.
     */
    var permissionRequestResultListener: ((hasPermissions: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so the launcher exists before onViewCreated calls launch on it.
        permReqLauncher = GlobalContext.get().get<PermissionHandler>().createPermissionRequestLauncher(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (permissionRequestResultListener == null) {
            // no listener attached -> end promptly
            requireActivity().removeFragment(TAG)
            return
        }

        // The listener is read again inside the callback, so clearing it before the result arrives
        // drops the result.
        permReqLauncher.launch(PERMISSIONS) { result ->
            permissionRequestResultListener?.invoke(result.isAllGranted)
        }
    }
}
