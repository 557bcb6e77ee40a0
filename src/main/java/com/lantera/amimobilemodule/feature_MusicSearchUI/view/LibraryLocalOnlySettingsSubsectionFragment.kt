/*
 * Shows the library settings screen for a setup with only local music, so there is no source
 * choice and no view model. All setup happens once in onViewCreated. It sets the toolbar title and
 * shows a playlist folder chooser only on API 29 (Q) and above.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Build
import android.os.Bundle
import android.view.View
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentLibraryLocalOnlySettingsSubsectionFragmentBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.SelectPlaylistFolder
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

class LibraryLocalOnlySettingsSubsectionFragment :
    ABaseFragment(R.layout.fragment_library_local_only_settings_subsection_fragment) {

    companion object {
        /**
         * Same string as the TAG in LibraryDraleLixSettingsSubsectionFragment.
         */
        const val TAG = "LibrarySettingsSubsectionFragment"
        fun newInstance() = LibraryLocalOnlySettingsSubsectionFragment()
    }

    private val binding by viewBinding(FragmentLibraryLocalOnlySettingsSubsectionFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same "LI_00" title label as the two-source settings screen.
        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                LabelManager.getLabel("LI_00"), R.style.Toolbar_Title
            )
        )

        binding.playlistChooser.visibleIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }
        // The handler checks the API level again, so SelectPlaylistFolder runs only on Q or above,
        // whether or not the view is visible.
        binding.playlistChooser.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The empty callback means this screen does nothing after the folder is chosen.
                SelectPlaylistFolder.invoke(requireActivity(), true) { }
            }
        }
    }
}
