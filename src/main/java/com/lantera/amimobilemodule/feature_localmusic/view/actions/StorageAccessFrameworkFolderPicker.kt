package com.lantera.amimobilemodule.feature_localmusic.view.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

/**
 * Allows Storage Access Framework Tree picking from any fragment.
 * The Storage Access Framework lets the user
 * pick which directories the app may have access to.
 *
 */
class StorageAccessFrameworkFolderPicker(fragment: Fragment) {

    /**
     * The last launched action.
     */
    private var pendingAction: ((Uri?) -> Unit)? = null

    /**
     * Register the Storage Access Framework picker using a fragment, in order to be able to launch it
     * from any fragment that we want.
     */
    private val storageAccessRequestLauncher: ActivityResultLauncher<Uri?> =
        fragment.registerForActivityResult(object : ActivityResultContract<Uri?, Uri?>() {

            override fun createIntent(context: Context, initialFolder: Uri?): Intent {
                return Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                    // Without a folder the extra is omitted and the picker picks its own starting
                    // location.
                    if (initialFolder != null) {
                        putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialFolder)
                    }
                }
            }

            // A cancelled picker and a result without data both give null, so the action cannot
            // tell refusal from failure.
            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                return if (intent == null || resultCode != Activity.RESULT_OK) {
                    null
                } else {
                    intent.data
                }
            }
        }) { uri: Uri? ->
            // When the above opt-in request is done, we'll get the result here. It can either be null
            // if the user refused, or the URI granted. In both cases, we'll now hand over the action
            // which requested the access, to be able to use the newly granted access.
            pendingAction?.invoke(uri)
        }

    /**
     * @param initialFolder An document tree URI to start from (e.g. Music folder), if any
     * @param action An action to run once the user granted access (or refused it)
     */
    fun launch(
        initialFolder: Uri? = null,
        action: (Uri?) -> Unit,
    ) {
        // Add new pending action to perform once the permission is granted or refused
        pendingAction = {
            action(it)
            pendingAction = null
        }

        // Only one action is kept. Launching again before a result arrives replaces the earlier
        // action, and that action never runs.
        storageAccessRequestLauncher.launch(initialFolder)
    }
}
