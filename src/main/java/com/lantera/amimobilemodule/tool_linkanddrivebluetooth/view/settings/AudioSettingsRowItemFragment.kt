/*
 * Draws the audio settings row and opens the audio subsection when it is tapped. It reuses the
 * shared settings-row layout, fills the description label from LabelManager once the view exists,
 * and on click asks the activity to replace the current fragment with a new
 * AudioSettingsSubsectionFragment under a fixed tag.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.settings

import android.os.Bundle
import android.view.View
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.settings.subsection.AudioSettingsSubsectionFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentSettingsItemRowBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment

class AudioSettingsRowItemFragment : ABaseFragment(R.layout.fragment_settings_item_row) {
    private val binding by viewBinding(FragmentSettingsItemRowBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is set from the label key each time the view is created.
        binding.settingsItemDescriptionLabel.setText(LabelManager.getLabel("ME_66"))
        // The whole row root is the tap target, not just the label.
        binding.root.setOnClickListener {
            requireActivity().replaceFragment(
                AudioSettingsSubsectionFragment.newInstance(),
                "AudioSettingsSubsectionFragment",
                true
            )
        }
    }
}
