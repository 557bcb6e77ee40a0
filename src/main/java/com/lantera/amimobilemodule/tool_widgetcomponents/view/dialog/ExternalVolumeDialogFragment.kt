/*
 * Shows an overlay without a title that cannot be cancelled, with a slider that mirrors the
 * external speaker volume from the injected repository. While the view exists, each non-null value
 * from the repository's flow is posted to the slider and restarts a countdown. If no new value
 * arrives within the delay, the fragment dismisses itself, allowing state loss. Null values are
 * skipped and neither move the slider nor extend the countdown.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.getSec
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewVolumeOverlayBinding
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ExternalVolumeDialogFragment : DialogFragment(R.layout.view_volume_overlay) {

    private val binding by viewBinding(ViewVolumeOverlayBinding::bind)
    private val volumeRepository: IVolumeRepository by KoinJavaComponent.inject(IVolumeRepository::class.java)

    /**
     * Dismissing with state loss allowed keeps the timed close from throwing if the fragment's
     * state was already saved.
     */
    private val hideRunnable = Runnable { dismissAllowingStateLoss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SPS_DialogFragment)
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is bound to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            volumeRepository.externalSpeakerVolumePercentageFlow.collect {
                updateSlider(volume = it ?: return@collect)
                resetDismiss()
            }
        }
    }

    private fun updateSlider(volume: Float) {
        binding.slider.post { binding.slider.setProgress(volume) }
    }

    private fun resetDismiss() {
        // Removing before posting keeps a single pending dismiss, so each update pushes the
        // deadline back by the full delay.
        binding.root.removeCallbacks(hideRunnable)
        binding.root.postDelayed(hideRunnable, DISMISS_DELAY)
    }

    companion object {
        const val TAG = "VolumeDialogFragment"

        private val DISMISS_DELAY = 3.getSec()

        fun newInstance(): ExternalVolumeDialogFragment {
            return ExternalVolumeDialogFragment()
        }
    }
}
