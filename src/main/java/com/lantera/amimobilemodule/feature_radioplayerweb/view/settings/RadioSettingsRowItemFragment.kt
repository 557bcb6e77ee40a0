/*
 * Shows a settings row with the current radio stream quality and opens the quality picker when
 * tapped. On view creation it sets a fixed description label, wires the tap to replace the current
 * screen with `RadioQualityFragment`, and collects the view model's quality flow. Each emitted
 * quality switches the row from arrow to value text and picks that quality's label key.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.view.RadioQualityFragment
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RadioSettingsRowViewModel
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentSettingsItemRowBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import kotlinx.coroutines.launch

class RadioSettingsRowItemFragment : ABaseFragment(R.layout.fragment_settings_item_row) {

    private val binding: FragmentSettingsItemRowBinding by viewBinding(FragmentSettingsItemRowBinding::bind)
    private val viewModel: RadioSettingsRowViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.settingsItemDescriptionLabel.setText(LabelManager.getLabel("ME_04"))

        binding.root.setOnClickListener {
            requireActivity().replaceFragment(
                RadioQualityFragment.newInstance(),
                "RadioQualityFragment",
                true
            )
        }

        // Tying the collection to the view lifecycle's scope cancels it when the view is
        // destroyed, so the binding is never touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.radioPlayerQualityFlow.collect {
                // The arrow is hidden only once a quality has been emitted.
                binding.settingsItemArrow.gone()
                binding.settingsItemValueInfo.visible()

                binding.settingsItemValueInfo.setTextKey(
                    when (it) {
                        Quality.HIGH -> "ME_48"
                        Quality.LOW -> "ME_49"
                    }
                )
            }
        }
    }
}
