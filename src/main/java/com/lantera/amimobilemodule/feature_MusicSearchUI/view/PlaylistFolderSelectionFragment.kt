package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.removeFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.CatchClickOverlayBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.LocalPlaylistsPermissionRequestViewModel
import com.lantera.amimobilemodule.feature_localmusic.view.actions.StorageAccessFrameworkFolderPicker
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment

class PlaylistFolderSelectionFragment : ABaseFragment(R.layout.catch_click_overlay) {

    companion object {

        const val TAG = "PlaylistFolderSelectionFragment"

        private const val BUNDLE_KEY_REQUIRE_SELECTION = "REQUIRE_SELECTION"

        /**
         * Creates an instance of [PlaylistFolderSelectionFragment]
         *
         * @param requireSelection          `true` - user must select a location<br>
         *                                  `false` - user can pick a location or is offered a dialog
         */
        fun newInstance(requireSelection: Boolean = false) =
            PlaylistFolderSelectionFragment().apply {
                arguments = bundleOf(
                    BUNDLE_KEY_REQUIRE_SELECTION to requireSelection
                )
            }
    }

    private val binding by viewBinding(CatchClickOverlayBinding::bind)

    private val viewModel: LocalPlaylistsPermissionRequestViewModel by viewModels()

    /**
     * `true` - user must select a folder
     *
     * `false` - user can pick a folder, or is shown dialog
     */
    private val requireSelection: Boolean by lazy {
        // Without arguments (not built through newInstance) this falls back to `true`, so the
        // picker is forced, unlike newInstance's default of `false`.
        arguments?.getBoolean(BUNDLE_KEY_REQUIRE_SELECTION) ?: true
    }

    private lateinit var storageAccessFrameworkFolderPicker: StorageAccessFrameworkFolderPicker

    /**
     * Result is `true` if a tree URI was selected or one is already stored.
     * Otherwise the selection was aborted.
     */
    var permissionRequestResultListener: ((hasPermission: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only set on API 29+. It is lateinit, so pickFolder must never run below Q; onViewCreated
        // keeps that guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageAccessFrameworkFolderPicker = StorageAccessFrameworkFolderPicker(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is a plain field that is not saved, so a recreated fragment arrives without
        // one and removes itself here.
        if (permissionRequestResultListener == null) {
            // no listener attached -> end promptly
            requireActivity().removeFragment(TAG)
            return
        }

        // ask user to pick Playlist storage folder
        // (either present a dialog, or launch folder picker first)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (requireSelection) {
                pickFolder()
            } else {
                // A stored URI counts as success without opening the picker.
                if (viewModel.hasPlaylistUri()) {
                    permissionRequestResultListener?.invoke(true)
                } else {
                    showInfoDialog {
                        pickFolder()
                    }
                }
            }
        } else {
            // folder picker needs API 29 or newer
            requireActivity().removeFragment(TAG)
        }
    }

    /**
     * Simple dialog informing the user about the permission in terms of functionality.
     * Passes [onDismissAction] to it.
     */
    private fun showInfoDialog(onDismissAction: () -> Unit) {
        MaterialDialog(requireContext()).apply {
            val mockBody = LabelManager.getLabel("LI_16")
            message(text = mockBody)
            positiveButton(android.R.string.ok) { dismiss() }
            // Fires on every dismissal, including back or an outside tap, not only OK. So the
            // picker always follows the dialog.
            onDismiss { onDismissAction() }
            show()
        }
    }

    /**
     * See [StorageAccessFrameworkFolderPicker.launch]
     */
    private fun pickFolder() {
        // A null URI means the picker was cancelled. It is reported as `false`, and nothing is
        // stored.
        storageAccessFrameworkFolderPicker.launch(viewModel.playlistUri) { uri ->
            if (uri == null) {
                permissionRequestResultListener?.invoke(false)
            } else {
                // Persisted before the listener hears `true`, so a listener reading the view model
                // finds the new URI.
                viewModel.setPlaylistFolderTreeUri(requireContext(), uri)
                permissionRequestResultListener?.invoke(true)
            }
        }
    }
}
