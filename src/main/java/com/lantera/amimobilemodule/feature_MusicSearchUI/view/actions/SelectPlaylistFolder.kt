/*
 * Shows a playlist folder selection fragment on the activity and reports through onResult whether
 * that step succeeded. It follows the same order as the storage permission flow: the listener is
 * set before the fragment is added, and the fragment is removed by its class simple name tag
 * before the callback runs.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.addFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.removeFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.PlaylistFolderSelectionFragment

object SelectPlaylistFolder {

    operator fun invoke(
        activity: FragmentActivity,
        requireSelection : Boolean = false,
        onResult: (isGranted: Boolean) -> Unit
    ) {
        // requireSelection goes to the fragment unchanged; the playlist permission flow passes
        // false.
        val permissionRequestFragment = PlaylistFolderSelectionFragment.newInstance(requireSelection)
        permissionRequestFragment.permissionRequestResultListener = { isGranted ->
            activity.removeFragment(PlaylistFolderSelectionFragment::class.java.simpleName)
            onResult(isGranted)
        }

        activity.addFragment(
            permissionRequestFragment,
            PlaylistFolderSelectionFragment::class.java.simpleName,
            false
        )
    }
}
