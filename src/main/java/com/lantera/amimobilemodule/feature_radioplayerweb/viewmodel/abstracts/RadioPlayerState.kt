package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts

/** State of a station in the radio player: stopped, buffering or playing. */
enum class RadioPlayerState {
    STOP,
    BUFFERING,
    PLAYING,
}
