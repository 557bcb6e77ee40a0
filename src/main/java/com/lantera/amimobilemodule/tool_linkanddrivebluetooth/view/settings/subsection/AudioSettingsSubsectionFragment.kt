/*
 * Builds the audio settings screen: a toolbar with a back button and a localized title, plus three
 * entries that open the balance, equalizer and speed-volume screens. The title is collected from a
 * label flow, so each new label value replaces the toolbar's center module. Each entry's
 * description label is read once when the view is created. Every click starts a coroutine that
 * asks the view model whether smart audio is connected. It then either shows an error dialog or
 * swaps in the target fragment on the back stack.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.settings.subsection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.FragmentSettingsSubsectionAudioBinding
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.BalanceFragment
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.EqualizerFragment
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.SpeedVolumeAdjustmentFragment
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel.settings.AudioSettingsViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.launch

/**
 * The layout id passed to the base constructor is the layout the binding below binds to, so the
 * two must stay in sync.
 */
class AudioSettingsSubsectionFragment : ABaseFragment(R.layout.fragment_settings_subsection_audio) {

    /**
     * Obtained through viewModels(), so the instance is scoped to this fragment and kept across
     * configuration changes rather than recreated per view.
     */
    private val viewModel: AudioSettingsViewModel by viewModels()
    /**
     * Bound through the generated bind function against the fragment's view, so it is only usable
     * while a view exists, from onViewCreated until the view is destroyed.
     */
    private val binding by viewBinding(FragmentSettingsSubsectionAudioBinding::bind)

    companion object {
        const val TAG: String = "AudioSettingsSubsectionFragment"

        fun newInstance(): AudioSettingsSubsectionFragment {
            return AudioSettingsSubsectionFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.setLeftModule(BackButtonToolbarModule())
        // Collecting in the view lifecycle scope cancels the collection when the view is
        // destroyed, so the binding is never touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow(
                key = "ME_72"
            )
                .collect { label ->
                    binding.toolbarView.setCenterModule(
                        module = TextToolbarModule(
                            text = label,
                            style = R.style.Toolbar_Title
                        )
                    )
                }
        }

        // Each entry opens its screen only while the smart audio device is connected
        binding.btnBalanceView.run {
            // Read with a one-shot getLabel, unlike the title's flow, so this text does not change
            // if the label updates while the screen is shown.
            settingsItemDescriptionLabel.text = LabelManager.getLabel("ME_73")
            root.setOnClickListener {
                // Launched in the view lifecycle scope so a pending connection check, and the
                // navigation after it, is cancelled if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Checked anew on every click and never cached, so a disconnect between clicks
                    // is still caught.
                    if (!viewModel.isSmartAudioConnected()) {
                        DialogUiManager.showErrorDialog(
                            context = requireContext(),
                            message = LabelManager.getLabel("PR_15"),
                        )
                        // Leaves only this coroutine; the click listener itself has already
                        // returned.
                        return@launch
                    }

                    // Added to the back stack, so pressing back from the balance screen returns to
                    // this list.
                    requireActivity().replaceFragment(
                        fragment = BalanceFragment.newInstance(),
                        tag = "BalanceFragment",
                        addToBackStack = true,
                    )
                }
            }
        }
        // Follows the same check-then-navigate pattern as the balance entry, with its own label
        // and target fragment.
        binding.btnEqualizerView.run {
            settingsItemDescriptionLabel.text = LabelManager.getLabel("ME_74")
            root.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    if (!viewModel.isSmartAudioConnected()) {
                        DialogUiManager.showErrorDialog(
                            context = requireContext(),
                            message = LabelManager.getLabel("PR_15"),
                        )
                        return@launch
                    }

                    requireActivity().replaceFragment(
                        fragment = EqualizerFragment.newInstance(),
                        tag = "EqualizerFragment",
                        addToBackStack = true,
                    )
                }
            }
        }
        // Same pattern again. The tag passed to replaceFragment is the target class's simple name,
        // as in the other two entries.
        binding.btnSpeedAdjustView.run {
            settingsItemDescriptionLabel.text = LabelManager.getLabel("ME_75")
            root.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    if (!viewModel.isSmartAudioConnected()) {
                        DialogUiManager.showErrorDialog(
                            context = requireContext(),
                            message = LabelManager.getLabel("PR_15"),
                        )
                        return@launch
                    }

                    requireActivity().replaceFragment(
                        fragment = SpeedVolumeAdjustmentFragment.newInstance(),
                        tag = "SpeedVolumeAdjustmentFragment",
                        addToBackStack = true,
                    )
                }
            }
        }
    }
}
