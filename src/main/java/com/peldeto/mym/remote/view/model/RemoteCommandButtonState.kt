package com.peldeto.mym.remote.view.model

import com.base.features.remote.model.RemoteCommandType

/**
 * What the remote access buttons show for the command last sent: all idle, that command loading,
 * or that command blinking (horn and lights while the vehicle honks or flashes).
 */
sealed class RemoteCommandButtonState(open val remoteCommandType: RemoteCommandType) {
    data class Default(override val remoteCommandType: RemoteCommandType) : RemoteCommandButtonState(remoteCommandType)
    data class Loading(override val remoteCommandType: RemoteCommandType) : RemoteCommandButtonState(remoteCommandType)
    data class Blinking(override val remoteCommandType: RemoteCommandType) : RemoteCommandButtonState(remoteCommandType)
}
