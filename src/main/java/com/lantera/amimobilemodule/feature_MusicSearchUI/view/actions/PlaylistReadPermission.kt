package com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions

import android.os.Build
import androidx.fragment.app.FragmentActivity

/**
 * 1/ Check If Android 10 +
 *         > Ask for *SELECT A PLAYLIST* ONLY dialog
 * 2/ Ask for *EXTERNAL STORAGE READ* PERMISSION
 * 3/ Send value
 */
object PlaylistReadPermission {

    operator fun invoke(
        activity: FragmentActivity,
        onResult: (isGranted: Boolean) -> Unit
    ) {
        // From Android 10 (Q) the playlist folder must be selected first. Storage permission is
        // asked only after that selection is granted and is never asked when it is refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SelectPlaylistFolder(activity, false) { isGranted ->
                if (isGranted) {
                    AskForReadStoragePermission(activity) { isGranted ->
                        onResult(isGranted)
                    }
                } else {
                    onResult(false)
                }
            }
        } else {
            AskForReadStoragePermission(activity) { isGranted -> onResult(isGranted) }
        }
    }
}
