/*
 * Shows a three-option radio group for the speed volume adjustment setting and keeps it in sync
 * with SpeedVolumeAdjustmentViewModel. When the user picks an option, the checked button id is
 * mapped to a SpeedVolumeAdjustment value and passed to the view model. When the view model's flow
 * emits a Success, the matching button is checked. The listener is detached during that update so
 * the stored value is not sent back. The toolbar title and the off label come from LabelManager,
 * and a LoadingUiHandler watches the view model's loading state.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.FragmentSpeedVolumeAdjustmentBinding
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SpeedVolumeAdjustment
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel.SpeedVolumeAdjustmentViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.launch

class SpeedVolumeAdjustmentFragment : ABaseFragment(R.layout.fragment_speed_volume_adjustment) {

    companion object{
        /**
         * Takes no arguments, so the fragment is created without an arguments bundle.
         */
        fun newInstance(): SpeedVolumeAdjustmentFragment {
            return SpeedVolumeAdjustmentFragment()
        }

        const val TAG = "SpeedVolumeAdjustmentFragment"
    }

    /**
     * Nullable because it can only be built in onViewCreated, once the activity and the view
     * lifecycle owner exist.
     */
    private var loadingUiHandler: LoadingUiHandler? = null
    private val binding : FragmentSpeedVolumeAdjustmentBinding by viewBinding(FragmentSpeedVolumeAdjustmentBinding::bind)
    /**
     * Scoped to this fragment, so the same instance survives configuration changes while the view
     * is rebuilt.
     */
    private val viewModel : SpeedVolumeAdjustmentViewModel by viewModels<SpeedVolumeAdjustmentViewModel>()

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spread operator passes loadingLiveData as the vararg, and it is observed with the
        // view's lifecycle.
        loadingUiHandler = LoadingUiHandler(
            requireActivity(),
            viewLifecycleOwner,
            *arrayOf(viewModel.loadingLiveData)
        )

        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                text = LabelManager.getLabel("ME_80"),
                style = R.style.Toolbar_Title
            )
        )

        binding.speedVolumeAdjustmentOff.text = LabelManager.getLabel("ME_82")

        // Any id other than the three buttons, such as -1 when the group is cleared, matches no
        // branch and writes nothing.
        val onCheckedChange = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                binding.speedVolumeAdjustmentOff.id -> {
                    viewModel.setSpeedVolumeAdjustment(SpeedVolumeAdjustment.OFF)
                }
                binding.speedVolumeAdjustmentOn1.id -> {
                    viewModel.setSpeedVolumeAdjustment(SpeedVolumeAdjustment.ON_1)
                }
                binding.speedVolumeAdjustmentOn2.id -> {
                    viewModel.setSpeedVolumeAdjustment(SpeedVolumeAdjustment.ON_2)
                }
            }
        }

        // Collection is tied to the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.speedVolumeAdjustmentFlow.collect {
                // Non-Success results leave the current selection unchanged.
                if (it is UiResult.Success) {
                    // Detach the listener so that checking the stored value does not write it back
                    binding.speedVolumeAdjustmentGroup.setOnCheckedChangeListener(null)
                    binding.speedVolumeAdjustmentGroup.check(
                        when (it.value) {
                            SpeedVolumeAdjustment.OFF -> binding.speedVolumeAdjustmentOff.id
                            SpeedVolumeAdjustment.ON_1 -> binding.speedVolumeAdjustmentOn1.id
                            SpeedVolumeAdjustment.ON_2 -> binding.speedVolumeAdjustmentOn2.id
                        }
                    )
                    // Reattaching the listener means later taps by the user are written again.
                    binding.speedVolumeAdjustmentGroup.setOnCheckedChangeListener(onCheckedChange)
                }
            }
        }

        // Attached here so user choices are saved even if no Success has been emitted yet.
        binding.speedVolumeAdjustmentGroup.setOnCheckedChangeListener(onCheckedChange)

    }

}
