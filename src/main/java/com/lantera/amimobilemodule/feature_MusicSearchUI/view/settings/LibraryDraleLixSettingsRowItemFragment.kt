/*
 * Shows the DraleLix library settings row: a fixed description label, and a value text naming
 * whichever content provider the view model currently reports. The label and the click handler are
 * set once in onViewCreated. The value text is refreshed on every emission of
 * selectedContentProviderFlow while the view exists. Tapping the row hands a new subsection
 * fragment to replaceFragment.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view.settings

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio.SmartAudioContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.LibraryDraleLixSettingsSubsectionFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.LibraryDraleLixSettingsRowViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentSettingsItemRowBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment

import kotlinx.coroutines.launch

class LibraryDraleLixSettingsRowItemFragment: ABaseFragment(R.layout.fragment_settings_item_row) {

    private val binding by viewBinding(FragmentSettingsItemRowBinding::bind)

    /**
     * Scoped to this fragment, so the same view model instance outlives configuration changes and
     * view recreation.
     */
    private val viewModel by viewModels<LibraryDraleLixSettingsRowViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            settingsItemDescriptionLabel.text = LabelManager.getLabel("HP_17")
            root.setOnClickListener {
                // The tag matches the LocalOnly row's, so either subsection is added under the
                // same name.
                requireActivity().replaceFragment(
                        LibraryDraleLixSettingsSubsectionFragment.newInstance(),
                        "LibrarySettingsSubsectionFragment",
                        true,
                )
            }
        }

        // Collecting in the view lifecycle scope stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedContentProviderFlow.collect { provider ->
                binding.apply {
                    // Once the flow emits, the row drops its arrow and shows the value text
                    // instead.
                    settingsItemArrow.gone()
                    settingsItemValueInfo.visible()
                    // SmartAudio maps to ME_94 and local music to ME_93; any other type, or a null
                    // provider, passes null.
                    settingsItemValueInfo.setTextKey(
                        when (provider) {
                            is SmartAudioContentProvider -> "ME_94"
                            is LocalMusicContentProvider -> "ME_93"
                            else -> null
                        }
                    )
                }
            }
        }
    }
}
