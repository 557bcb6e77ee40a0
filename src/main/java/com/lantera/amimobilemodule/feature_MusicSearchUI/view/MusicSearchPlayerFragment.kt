/*
 * Drives a music player screen: taps and drags are forwarded to a connector view model, and the
 * view model's live data is rendered back onto the layout. onViewCreated runs the setup steps
 * (tutorial, timeline, buttons, volume gesture) before it subscribes its observers, each of which
 * feeds one render method. The timeline shares a drag flag with the view model, so incoming
 * progress does not move the seekbar while the user holds it. The seekbar works in whole seconds,
 * and the time labels show mm:ss text built from milliseconds.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.BlacklistManager
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchPlayerBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackEqualizer
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackMetadata
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackRepeat
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackShuffle
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackState
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackTimeline
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchPlayerConnectorViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewPlayerVolumeTutorialBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.GestureSlider
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import java.util.concurrent.TimeUnit

class MusicSearchPlayerFragment : ABaseFragment(R.layout.fragment_music_search_player) {
    companion object {
        const val TAG = "MusicSearchPlayerFragment"
        fun newInstance() = MusicSearchPlayerFragment()
    }

    private val binding by viewBinding(FragmentMusicSearchPlayerBinding::bind)
    private val viewModel: MusicSearchPlayerConnectorViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTutorial()
        initTimeline()
        initControls()
        initGestures()

        // Observers are tied to viewLifecycleOwner rather than the fragment, so callbacks stop
        // with the view and a recreated view subscribes afresh without stacking duplicate
        // observers.
        viewModel.title.observe(viewLifecycleOwner, ::onTitleChanged)
        viewModel.controlsEnabled.observe(viewLifecycleOwner, ::onControlsEnabledChanged)
        viewModel.trackProgress.observe(viewLifecycleOwner, ::onTimelineChanged)
        viewModel.metadata.observe(viewLifecycleOwner, ::onMetadataChanged)
        viewModel.playbackState.observe(viewLifecycleOwner, ::onPlayerStateChanged)
        viewModel.repeat.observe(viewLifecycleOwner, ::onRepeatChanged)
        viewModel.shuffle.observe(viewLifecycleOwner, ::onShuffleChanged)
        viewModel.equalizer.observe(viewLifecycleOwner, ::onEqualizerChanged)
    }

    private fun initTutorial() {
        // Show the volume tutorial until it is closed; the label depends on the web radio player feature.
        if (!viewModel.isVolumeTutorialCompleted()) {
            // The tutorial layout is inflated only when the tutorial is still pending, so a user
            // who has closed it never gets this view at all.
            val tutorialBinding = ViewPlayerVolumeTutorialBinding.bind(binding.volumeTutorial.inflate())

            tutorialBinding.message.text =
                LabelManager.getLabel(if (BlacklistManager.isFeatureEnabled("radioPlayerWeb")) "RP_07" else "RP_13")

            tutorialBinding.close.setOnClickListener {
                // Completion is stored in the view model before hiding, so the next call to
                // initTutorial skips inflation.
                viewModel.setVolumeTutorialCompleted()
                tutorialBinding.root.isVisible = false
            }
        }
    }

    private fun initTimeline() {
        binding.content.timelineCurrent.text = millisToMinutesSting(0)
        binding.content.timelineDuration.text = millisToMinutesSting(0)
        binding.content.timelineSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // show new progress while dragging
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Seekbar progress is in seconds, so it is scaled to milliseconds: progress 95
                // gives 95000 ms, shown as "01:35". fromUser is ignored, so programmatic updates
                // from onTimelineChanged also rewrite this label.
                binding.content.timelineCurrent.text = millisToMinutesSting(progress * 1000L)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // While this flag is set, onTimelineChanged leaves the current-time label and the
                // thumb alone, so playback updates cannot pull the thumb back mid-drag.
                viewModel.userIsDraggingTimeline = true
            }

            // set new progress in viewModel on drag end
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The seek is sent once, on release, and only afterwards is the flag cleared, so
                // the next timeline update is drawn against the new position.
                viewModel.setTrackTime(seekBar.progress * 1000L)
                viewModel.userIsDraggingTimeline = false
            }
        })
    }

    private fun initControls() {
        val equalizer = binding.content.equalizer
        Assets.setPlayerEqualizer(equalizer)

        binding.content.previous.setOnClickListener {
            viewModel.previousTrackPressed()
        }

        binding.content.next.setOnClickListener {
            viewModel.nextTrackPressed()
        }

        binding.content.play.setOnClickListener {
            viewModel.playPausePressed()
        }

        binding.content.repeat.setOnClickListener {
            viewModel.repeatPressed()
        }

        binding.content.shuffle.setOnClickListener {
            viewModel.shufflePressed()
        }
    }

    private fun initGestures() {
        // The starting volume is read once and primes both the overlay slider and the gesture
        // slider.
        val currentVolumePercentage = viewModel.currentVolumePercentage

        binding.overlay.slider.setProgress(currentVolumePercentage)
        binding.gestureSlider.setValue(currentVolumePercentage)
        binding.gestureSlider.setListener(object : GestureSlider.IGestureSlider {
            // Keeps the last slid value so onStoppedSlide can apply it when the gesture ends.
            var value: Float = currentVolumePercentage

            override fun onSlide(value: Float) {
                this.value = value
                // Without an external speaker the system volume follows every slide step. With one
                // connected, the volume is only applied once, in onStoppedSlide.
                if (!viewModel.isExternalSpeakerConnected()) {
                    viewModel.updateSystemVolume(value)
                }

                binding.overlay.slider.setProgress(value)
                binding.overlay.volumeOverlay.isVisible = true
            }

            override fun onStoppedSlide() {
                if (viewModel.isExternalSpeakerConnected()) {
                    viewModel.updateSystemVolume(value)
                }
                binding.overlay.volumeOverlay.isVisible = false
                viewModel.setUserIsDraggingVolume(false)
            }

            override fun onBeforeSlide() {
                viewModel.setUserIsDraggingVolume(true)
                // The gesture slider is resynced to the view model's current volume before each
                // slide, in case the volume changed since the last gesture.
                binding.gestureSlider.setValue(viewModel.currentVolumePercentage)
            }
        })
    }

    private fun onTitleChanged(title: String) {
        // A new toolbar text module replaces the centre module on every title emission.
        binding.content.toolbarView.setCenterModule(TextToolbarModule(title, R.style.Toolbar_Title))
    }

    private fun onControlsEnabledChanged(isEnabled: Boolean) {
        binding.content.play.isEnabled = isEnabled
        binding.content.previous.isEnabled = isEnabled
        binding.content.next.isEnabled = isEnabled
        binding.content.shuffle.isEnabled = isEnabled
        binding.content.repeat.isEnabled = isEnabled
        // The seekbar is disabled together with the buttons, so no seek can start while the
        // controls are off.
        binding.content.timelineSeekbar.isEnabled = isEnabled
    }

    private fun onTimelineChanged(trackTimeState: PlaybackTimeline) {
        // Integer division drops the remainder: 215999 ms gives a max of 215 seconds. The max and
        // the duration label are only rewritten when that value changes.
        val maxSeconds = (trackTimeState.totalTimeMillis / 1000).toInt()
        if (binding.content.timelineSeekbar.max != maxSeconds) {
            // set seekbar max value
            binding.content.timelineSeekbar.max = maxSeconds
            // update duration time
            binding.content.timelineDuration.text = millisToMinutesSting(trackTimeState.totalTimeMillis)
        }

        if (!viewModel.userIsDraggingTimeline) {
            // update current time only if user isn't dragging timeline
            binding.content.timelineCurrent.text = millisToMinutesSting(trackTimeState.currentTimeMillis)
            // Setting progress here fires onProgressChanged, which writes the same truncated
            // second value back into the current-time label.
            binding.content.timelineSeekbar.progress = (trackTimeState.currentTimeMillis / 1000).toInt()
        }
    }

    private fun onMetadataChanged(metadata: PlaybackMetadata?) {
        // Null metadata clears the title and artist and leaves the cover with the placeholder. For
        // example, artist "A" with a blank album renders just "A", and both blank renders an empty
        // string.
        binding.content.title.text = metadata?.title ?: ""
        // Join artist and album, skipping blank ones
        binding.content.artist.text = listOfNotNull(metadata?.artist?.takeIf { it.isNotBlank() }, metadata?.album?.takeIf { it.isNotBlank() }).joinToString(" – ")

        val context = requireContext()
        // The same placeholder drawable is passed in both image slots of the loader.
        val placeholder = Assets.getSongPlaceholder(context)
        ImageLoader.loadImage(
            binding.content.cover,
            metadata?.coverUrl,
            placeholder,
            placeholder
        )
    }

    /**
     * PAUSED and STOPPED both show the play icon and only PLAYING shows pause. Because this when
     * is an argument, it must stay exhaustive, so a new state fails to compile until a branch is
     * added.
     */
    private fun onPlayerStateChanged(playerState: PlaybackState) {
        // set image from theme attribute
        binding.content.play.setImageFromAttrOrResId(
            when (playerState) {
                PlaybackState.PAUSED -> R.attr.icPlay
                PlaybackState.PLAYING -> R.attr.icPause
                PlaybackState.STOPPED -> R.attr.icPlay
            }
        )
    }

    private fun onShuffleChanged(shuffleState: PlaybackShuffle) {
        val context = requireContext()
        // set icon color tint
        binding.content.shuffle.imageTintList =
            if (shuffleState == PlaybackShuffle.ON) ColorStateList.valueOf(context.getColorFromAttr(R.attr.playerIconActive))
            else ColorStateList.valueOf(context.getColorFromAttr(R.attr.playerIconInactive))
    }

    /**
     * ONCE is the only mode with the repeat-one icon. OFF and ALL share the repeat icon and differ
     * only by tint.
     */
    private fun onRepeatChanged(repeatMode: PlaybackRepeat) {
        when (repeatMode) {
            PlaybackRepeat.OFF -> {
                binding.content.repeat.apply {
                    setImageFromAttrOrResId(R.attr.icRepeat)
                    imageTintList = ColorStateList.valueOf(requireContext().getColorFromAttr(R.attr.playerIconInactive))
                }
            }

            PlaybackRepeat.ONCE -> {
                binding.content.repeat.apply {
                    setImageFromAttrOrResId(R.attr.icRepeatOne)
                    imageTintList = ColorStateList.valueOf(requireContext().getColorFromAttr(R.attr.playerIconActive))
                }
            }

            PlaybackRepeat.ALL ->
                binding.content.repeat.apply {
                    setImageFromAttrOrResId(R.attr.icRepeat)
                    imageTintList = ColorStateList.valueOf(requireContext().getColorFromAttr(R.attr.playerIconActive))
                }
        }
    }

    private fun onEqualizerChanged(equalizerState: PlaybackEqualizer) {
        // The two conditions are exclusive, so at most one of buffering and equalizer is shown,
        // and both are hidden when isVisible is false.
        binding.content.buffering.visibleIf { equalizerState.isVisible && equalizerState.isBuffering }
        binding.content.equalizer.visibleIf { equalizerState.isVisible && !equalizerState.isBuffering }
    }

    /**
     * Minutes are whole minutes, and seconds are the total seconds minus those minutes: 215000 ms
     * gives 3 and 215 − 180 = 35, so "03:35". Past 99 minutes the minute field widens, so 6000000
     * ms prints "100:00".
     */
    private fun millisToMinutesSting(millis: Long): String {
        return String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis),
            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        )
    }
}
