package com.lantera.amimobilemodule.feature_MusicSearchUI.view.settings

import android.os.Bundle
import android.view.View

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.LibraryLocalOnlySettingsSubsectionFragment
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentSettingsItemRowBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment

/**
 * Uses the same layout and label as the DraleLix row, but has no view model. It never touches the
 * arrow or value views, so they stay as the layout sets them.
 */
class LibraryLocalOnlySettingsRowItemFragment: ABaseFragment(R.layout.fragment_settings_item_row) {

    private val binding by viewBinding(FragmentSettingsItemRowBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            settingsItemDescriptionLabel.text = LabelManager.getLabel("HP_17")
            root.setOnClickListener {
                // Uses the same tag as the DraleLix row's subsection.
                requireActivity().replaceFragment(
                    LibraryLocalOnlySettingsSubsectionFragment.newInstance(),
                    "LibrarySettingsSubsectionFragment",
                    true,
                )
            }
        }
    }
}
