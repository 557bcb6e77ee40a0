/*
 * Shows the streaming-quality settings row. Tapping it opens RadioQualityFragment, and the row's
 * text key follows the view model's radioPlayerQualityFlow. Collection runs in the view's
 * lifecycle scope, so it starts in onViewCreated and stops when the view is destroyed.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.settings

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentRadioSettingsRowBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.view.RadioQualityFragment
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RadioSettingsRowViewModel
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment

import kotlinx.coroutines.launch

class RadioSettingsRowFragment : ABaseFragment(R.layout.fragment_radio_settings_row) {
    private val binding: FragmentRadioSettingsRowBinding by viewBinding(FragmentRadioSettingsRowBinding::bind)
    /**
     * Obtained through viewModels, so it is scoped to this fragment and outlives configuration
     * changes.
     */
    private val viewModel by viewModels<RadioSettingsRowViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.streamingQuality.setOnClickListener {
            // The host activity does the swap, with a fixed tag and the flag set to true.
            requireActivity().replaceFragment(RadioQualityFragment.newInstance(), "RadioQualityFragment", true)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted Quality replaces the row's text key. The when has no else branch, so
            // any new Quality value needs its own key here.
            viewModel.radioPlayerQualityFlow.collect { radioQuality ->
                binding.streamingQuality.setTextKey(when (radioQuality) {
                    Quality.HIGH -> "ME_48"
                    Quality.LOW -> "ME_49"
                })
            }
        }
    }
}
