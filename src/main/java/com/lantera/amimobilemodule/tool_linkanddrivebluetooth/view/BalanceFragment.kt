/*
 * Shows an audio balance seek bar from -6 to 6 that mirrors the view model's balance and sends the
 * user's changes back to it. On view creation the toolbar and bar are set up, then two flows start
 * on the view lifecycle scope: one turns finished drags into debounced whole-number updates for
 * the view model, the other applies each emitted balance to the bar. Speaker icons are refreshed
 * both during a drag and when a value arrives, so they follow the bar's position. A loading
 * handler tracks the view model's loading state.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.FragmentBalanceBinding
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel.BalanceViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.StartPointSeekBar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.ceil

@OptIn(ExperimentalCoroutinesApi::class)
class BalanceFragment : ABaseFragment(R.layout.fragment_balance) {

    companion object {
        fun newInstance() = BalanceFragment()

        const val TAG = "BalanceFragment"
    }

    // MARK - Binding, ViewModel  --------------------------------------
    private val binding: FragmentBalanceBinding by viewBinding(FragmentBalanceBinding::bind)
    private val viewModel: BalanceViewModel by viewModels()

    // MARK - Variables  --------------------------------------
    private var loadingUiHandler: LoadingUiHandler? = null

    // MARK - Override methods  --------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Toolbar
            toolbarView.setCenterModule(TextToolbarModule(LabelManager.getLabel("ME_83"), R.style.Toolbar_Title))
            // Seek bar
            balanceSeekbar.apply {
                // The range is symmetric around the 0 start point, so tickMarkValues places marks
                // at -6, 0 and 6.
                setAbsoluteMinMaxValue(-6.0, 6.0)
                setProgress(0.0)
                updateSoundIcons(progress)
                setSeekBarTickMarkPlacementHelper(::tickMarkValues)
            }
        }

        // Collect Interaction
        binding.balanceSeekbar.getRangeChangeFlow()
            .drop(1)
            .distinctUntilChanged()
            .onEach { viewModel.updateAudioBalance(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Load data
        viewModel.getAudioBalanceFlow().onEach {
            // The bar is shown once a balance value arrives, and the icons are set here to match
            // the loaded value.
            with(binding.balanceSeekbar) {
                visible()
                setProgress(it.toDouble())
                updateSoundIcons(it.toDouble())
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Bound to viewLifecycleOwner, so it follows the view's lifetime rather than the
        // fragment's.
        loadingUiHandler = LoadingUiHandler(requireActivity(), viewLifecycleOwner, viewModel.loadingLiveData)
    }

    /**
     * Returns the minimum, the midpoint rounded up, and the maximum, with both ends truncated
     * toward zero. For example, -6.0 and 6.0 give [-6.0, 0.0, 6.0], while -5.5 and 6.0 give [-5.0,
     * ceil(0.25) = 1.0, 6.0].
     */
    private fun tickMarkValues(xMin: Double, xMax: Double): List<Double> {
        return listOf(xMin.toInt().toDouble(), ceil((xMax + xMin) / 2), xMax.toInt().toDouble())
    }

    /**
     * Changes during a drag only update the icons; a value is emitted only on release and is
     * truncated toward zero, so 2.7 becomes 2 and -2.7 becomes -2. Because of debounce(500),
     * releases less than 500 ms apart produce only the last value.
     */
    private fun StartPointSeekBar.getRangeChangeFlow(): Flow<Int> = callbackFlow {
        // Seeds the flow with the current position; the
        // collector's drop(1) discards this seed, so the start value is never sent to the view
        // model.
        send((progress).toInt())
        setOnSeekBarChangeListener(object : StartPointSeekBar.OnSeekBarChangeListener {
            override fun onOnSeekBarValueChange(bar: StartPointSeekBar?, value: Double) {
                updateSoundIcons(value)
            }

            override fun onStartTrackingTouch() {}

            override fun onStopTrackingTouch(bar: StartPointSeekBar?, value: Double) {
                trySend(value.toInt())
            }
        })
        // When the lifecycle scope cancels collection, the listener is removed so the bar no
        // longer refers to this flow.
        awaitClose { setOnSeekBarChangeListener(null) }
    }.debounce(500)

    /**
     * A negative value turns on only the left speaker, a positive one turns on only the right, and
     * exactly 0 turns on both. For example, -0.4 shows left on and right off.
     */
    private fun updateSoundIcons(value: Double) {
        when {
            value < 0 -> {
                binding.speakerImageLeftView.setImageFromAttrOrResId(R.attr.icSpeakerOn)
                binding.speakerImageRightView.setImageFromAttrOrResId(R.attr.icSpeakerOff)
            }

            value > 0 -> {
                binding.speakerImageLeftView.setImageFromAttrOrResId(R.attr.icSpeakerOff)
                binding.speakerImageRightView.setImageFromAttrOrResId(R.attr.icSpeakerOn)
            }

            else -> {
                binding.speakerImageLeftView.setImageFromAttrOrResId(R.attr.icSpeakerOn)
                binding.speakerImageRightView.setImageFromAttrOrResId(R.attr.icSpeakerOn)
            }
        }
    }

}
