/*
 * Shows the library settings screen where the user picks the music source, either smart audio or
 * local music, from a radio group. The view model is the source of truth: its selectedProvider
 * drives which button is checked, and user checks are passed back through onSmartAudioSelected or
 * onLocalMusicSelected. smartAudioSelectionAvailable dims and blocks the smart audio button. The
 * playlist folder button is shown only on API 29 (Q) and above, and is enabled only while local
 * music is the selected provider.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentLibraryDralelixSettingsSubsectionFragmentBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio.SmartAudioContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.SelectPlaylistFolder
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.LibraryDraleLixSettingsSubsectionViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

class LibraryDraleLixSettingsSubsectionFragment :
    ABaseFragment(R.layout.fragment_library_dralelix_settings_subsection_fragment) {

    companion object {
        /**
         * Same string as the TAG in LibraryLocalOnlySettingsSubsectionFragment.
         */
        const val TAG = "LibrarySettingsSubsectionFragment"
        fun newInstance() = LibraryDraleLixSettingsSubsectionFragment()
    }

    private val binding by viewBinding(FragmentLibraryDralelixSettingsSubsectionFragmentBinding::bind)

    /**
     * Scoped to this fragment, so the selection state lasts through configuration changes but not
     * beyond the fragment.
     */
    private val viewModel by viewModels<LibraryDraleLixSettingsSubsectionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.setCenterModule(TextToolbarModule(LabelManager.getLabel("LI_00"), R.style.Toolbar_Title))
        binding.localMusic.text = LabelManager.getLabel("ME_93")
        binding.smartAudio.text = LabelManager.getLabel("ME_94")

        // When unavailable, the button stays visible at 30% opacity but is not clickable; the
        // selectedProvider observer can still check it in code.
        viewModel.smartAudioSelectionAvailable.observe(viewLifecycleOwner, {
            binding.smartAudio.isClickable = it
            binding.smartAudio.alpha = if (it) {
                1.0f
            } else {
                0.3f
            }
        })

        // Only the two source buttons map to view model calls; any other checked id, including -1
        // when the group is cleared, is ignored.
        val listener = RadioGroup.OnCheckedChangeListener { _, id ->
            when (id) {
                R.id.smart_audio -> viewModel.onSmartAudioSelected()
                R.id.local_music -> viewModel.onLocalMusicSelected()
            }
        }

        viewModel.selectedProvider.observe(viewLifecycleOwner, {
            // A provider of any other type gives null, so the checked button and the folder
            // button's enabled state stay as they were.
            val buttonId = when (it) {
                is SmartAudioContentProvider -> R.id.smart_audio
                is LocalMusicContentProvider -> R.id.local_music
                else -> null
            }

            buttonId?.let { id ->
                // Detach the listener so the programmatic check does not re-trigger a selection
                with(binding.sourceSelectionRadioGroup) {
                    setOnCheckedChangeListener(null)
                    check(id)
                    setOnCheckedChangeListener(listener)
                }

                // For example, if selectedProvider is a SmartAudioContentProvider, id is
                // R.id.smart_audio and the folder chooser is disabled.
                binding.localMusicSelectPlaylistFolder.isEnabled = id == R.id.local_music
            }
        })

        // This is the first attachment; the observer above detaches and re-attaches this same
        // listener around each check.
        binding.sourceSelectionRadioGroup.setOnCheckedChangeListener(listener)

        binding.localMusicSelectPlaylistFolder.visibleIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }
        binding.localMusicSelectPlaylistFolder.setOnClickListener {
            // Repeats the visibility check, so SelectPlaylistFolder is only called on API 29 or
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The completion callback is empty, so nothing on this screen changes after the
                // folder is picked.
                SelectPlaylistFolder.invoke(requireActivity(), true) { }
            }
        }
    }
}
