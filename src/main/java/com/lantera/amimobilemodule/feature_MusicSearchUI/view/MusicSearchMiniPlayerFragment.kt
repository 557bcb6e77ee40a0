/*
 * Shows a mini player with the current track's title, artist and cover, and previous, next and
 * play/pause buttons. Clicks only call MusicSearchPlayerConnectorViewModel. Three LiveData
 * observers tied to the view lifecycle then push metadata, playback state and the enabled flag
 * back into the views, so the screen changes only when the view model emits.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.feature_MusicSearchUI.R
import com.lantera.amimobilemodule.feature_MusicSearchUI.databinding.FragmentMusicSearchMiniPlayerBinding
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackMetadata
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackState
import com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel.MusicSearchPlayerConnectorViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets

class MusicSearchMiniPlayerFragment : ABaseFragment(R.layout.fragment_music_search_mini_player) {

    companion object {
        const val TAG = "MusicSearchMiniPlayerFragment"

        fun newInstance() = MusicSearchMiniPlayerFragment()
    }

    private val viewModel by viewModels<MusicSearchPlayerConnectorViewModel>()
    private val binding by viewBinding(FragmentMusicSearchMiniPlayerBinding::bind)

    //region Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initControls()
        viewModel.metadata.observe(viewLifecycleOwner, ::onMetadataChanged)
        viewModel.playbackState.observe(viewLifecycleOwner, ::onPlayerStateChanged)
        viewModel.controlsEnabled.observe(viewLifecycleOwner, ::onControlsEnabledChanged)
    }
    //endregion

    //region ViewModel Observers
    private fun onMetadataChanged(metadata: PlaybackMetadata?) {
        // A null metadata or a missing field yields an empty string, so the previous track's text
        // is cleared rather than left showing.
        binding.title.text = metadata?.title ?: ""
        binding.artist.text = metadata?.artist ?: ""
        // The same placeholder drawable is passed as both trailing ImageLoader arguments.
        val songPlaceholder = Assets.getSongPlaceholder(requireContext(), true)
        ImageLoader.loadImage(binding.cover, metadata?.coverUrl, songPlaceholder, songPlaceholder)
    }

    private fun onPlayerStateChanged(playbackState: PlaybackState) {
        binding.controls.play.setImageFromAttrOrResId(
            when (playbackState) {
                PlaybackState.STOPPED, PlaybackState.PAUSED -> R.attr.icPlay
                PlaybackState.PLAYING -> R.attr.icPause
            }
        )
    }
    //endregion

    //region Controls
    private fun initControls() = with(binding.controls) {
        previous.setOnClickListener { viewModel.previousTrackPressed() }
        next.setOnClickListener { viewModel.nextTrackPressed() }
        play.setOnClickListener { viewModel.playPausePressed() }
    }

    private fun onControlsEnabledChanged(isEnabled: Boolean) {
        // All three buttons share one flag, so they are enabled or disabled together.
        binding.controls.play.isEnabled = isEnabled
        binding.controls.previous.isEnabled = isEnabled
        binding.controls.next.isEnabled = isEnabled
    }
    //endregion
}
