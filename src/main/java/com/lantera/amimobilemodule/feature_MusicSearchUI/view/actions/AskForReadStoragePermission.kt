/*
 * Requests read access to external storage by showing a dedicated fragment on the given activity,
 * then passing the user's answer to onResult. The fragment's class simple name is its tag both
 * when it is added and when it is removed, so those two strings must stay equal.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.addFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.removeFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.ReadExternalStoragePermissionRequestFragment

internal object AskForReadStoragePermission {

    operator fun invoke(
        activity: FragmentActivity,
        onResult: (isGranted: Boolean) -> Unit
    ) {
        val permissionRequestFragment = ReadExternalStoragePermissionRequestFragment.newInstance()
        // The listener is set before the fragment is added. It detaches the fragment before it
        // forwards the result.
        permissionRequestFragment.permissionRequestResultListener = { isGranted ->
            activity.removeFragment(ReadExternalStoragePermissionRequestFragment::class.java.simpleName)
            onResult(isGranted)
        }

        activity.addFragment(
            permissionRequestFragment,
            ReadExternalStoragePermissionRequestFragment::class.java.simpleName,
            false
        )
    }
}
