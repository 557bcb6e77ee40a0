/*
 * Shows an equalizer screen with treble, mid and bass bands, each drawn by an EqualizerView.
 * Labels and toolbar text come from LabelManager. Plus/minus taps only ask EqualizerViewModel to
 * change a band. The screen changes only when a success value arrives on the view model's
 * equalizer flow and onEqualizerChanged redraws all three bands. A LoadingUiHandler shows the view
 * model's loading state in parallel.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.FragmentEqualizerBinding
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel.Equalizer
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel.EqualizerViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.launch

class EqualizerFragment : ABaseFragment(R.layout.fragment_equalizer) {

    companion object {
        const val TAG = "EqualizerFragment"
        fun newInstance() = EqualizerFragment()
    }

    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding(FragmentEqualizerBinding::bind)

    private val viewModel by viewModels<EqualizerViewModel>()

    /**
     * Recreated on each onViewCreated and tied to viewLifecycleOwner, so it follows the view's
     * lifetime rather than the fragment's.
     */
    private var loadingUiHandler: LoadingUiHandler? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        initEqualizer()

        loadingUiHandler = LoadingUiHandler(
            requireActivity(),
            viewLifecycleOwner,
            viewModel.loadingLiveData
        )

        // The scope is cancelled when the view is destroyed, so updates never reach a binding
        // whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getEqualizerFlow().collect { uiResult ->
                when (uiResult) {
                    is UiResult.Success -> {
                        onEqualizerChanged(uiResult.value)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun onEqualizerChanged(equalizer: Equalizer) {
        // Destructuring is positional: component one goes to treble, two to mid, three to bass, so
        // Equalizer's component order must stay treble, mid, bass.
        equalizer.also { (treble, mid, bass) ->
            binding.bass.setValue(bass)
            binding.mid.setValue(mid)
            binding.treble.setValue(treble)
        }
    }

    /**
     * Handlers do not touch the bars themselves; the bars redraw only when the view model's new
     * value returns through the flow.
     */
    private fun initEqualizer() {
        binding.treble.apply {
            setLabel(LabelManager.getLabel("ME_77"))
            setOnPlusClickListener {
                viewModel.equalizerTrebleUp()
            }
            setOnMinusClickListener {
                viewModel.equalizerTrebleDown()
            }
        }

        binding.mid.apply {
            setLabel(LabelManager.getLabel("ME_78"))
            setOnPlusClickListener {
                viewModel.equalizerMiddleUp()
            }
            setOnMinusClickListener {
                viewModel.equalizerMiddleDown()
            }
        }

        binding.bass.apply {
            setLabel(LabelManager.getLabel("ME_79"))
            setOnPlusClickListener {
                viewModel.equalizerBassUp()
            }
            setOnMinusClickListener {
                viewModel.equalizerBassDown()
            }
        }
    }

    private fun initToolbar() {
        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                LabelManager.getLabel("ME_76"),
                R.style.Toolbar_Title
            )
        )
    }
}
