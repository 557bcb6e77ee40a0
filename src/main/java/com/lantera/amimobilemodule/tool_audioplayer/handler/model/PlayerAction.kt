package com.lantera.amimobilemodule.tool_audioplayer.handler.model

/**
 * One-shot commands sent to the player.
 */
sealed class PlayerAction {
    /** Moves to [millis] in the current track. */
    data class Seek(val millis: Long) : PlayerAction()
    object Next : PlayerAction()
    object Previous : PlayerAction()
}
