package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import kotlinx.coroutines.flow.StateFlow

/**
 * An [IMusicPlayer] is a very generic interface to define the notion of the object playing the music.
 * It can either be a local player on the device, or a remote player on other software/device.
 */
interface IMusicPlayer {


    /**
     * songToPlay is expected to be an element of songsList; the local implementation finds its
     * start index by equality.
     */
    fun playSong(songsList: List<Song<*>>, songToPlay: Song<*>, title: String?)

    fun getController(): IMusicPlayerController

    fun isMiniPlayerVisibleFlow(): StateFlow<Boolean>
}
