/*
 * Lets the user pick the radio player quality with two radio buttons. Three label flows fill in
 * the toolbar title and the button texts. The view model's quality flow decides which button is
 * checked. A user's choice goes back through setRadioPlayerQuality. All collectors run in the view
 * lifecycle's scope, so they stop when the view is destroyed.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentRadioQualityBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RadioQualityViewModel
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** The fragment for choosing the radio player quality. */
class RadioQualityFragment : ABaseFragment(R.layout.fragment_radio_quality) {
    /**
     * The binding is built from the fragment's root view, so it may only be used between view
     * creation and destruction.
     */
    private val binding by viewBinding(FragmentRadioQualityBinding::bind)
    /**
     * The view model is scoped to this fragment, so it outlives view recreation, such as on
     * rotation.
     */
    private val viewModel by viewModels<RadioQualityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Collect the toolbar title label
         */
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new label replaces the whole center module rather than updating its text.
            LabelManager.getLabelFlow("ME_46").collect { label: String ->
                binding.toolbarView.setCenterModule(
                    TextToolbarModule(label, R.style.Toolbar_Title)
                )
            }
        }
        /**
         * Set the labels for the buttons
         */
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow("ME_48").collect { label: String ->
                binding.highQualityRadioButton.text = label
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow("ME_49").collect { label: String ->
                binding.normalQualityRadioButton.text = label
            }
        }

        /**
         * Listen to the radio player quality
         */
        viewLifecycleOwner.lifecycleScope.launch {
            // The when expression has no else branch, so it must cover every Quality value. For
            // example, LOW checks the normal quality button.
            viewModel.radioPlayerQualityFlow.collect { quality: Quality ->
                val checkedId: Int = when(quality) {
                    Quality.HIGH -> R.id.high_quality_radio_button
                    Quality.LOW -> R.id.normal_quality_radio_button
                }
                // RadioGroup.check notifies the change listener when the selection changes, so a
                // flow update also goes through setRadioPlayerQuality.
                binding.qualityRadioGroup.check(checkedId)
            }
        }

        /**
         * Set the radio player quality.
          */
        binding.qualityRadioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                // Checked ids other than these two are ignored.
                R.id.high_quality_radio_button -> viewModel.setRadioPlayerQuality(Quality.HIGH)
                R.id.normal_quality_radio_button -> viewModel.setRadioPlayerQuality(Quality.LOW)
            }
        }
    }
    companion object {
        /** Creates the fragment. */
        fun newInstance() = RadioQualityFragment()
        /**
         * A fixed tag string that callers can reference. newInstance takes no arguments, so no
         * Bundle is set.
         */
        const val TAG = "RadioQualityFragment"
    }
}
