/*
 * Declares what an internal magic button handler exposes: a stream of button actions, a state flow
 * holding the current state, an optional button name and a low-battery flow.
 */
package com.lantera.amimobilemodule.feature_magicbutton.repository.handler.interfaces

import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.MagicButtonHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface IMagicButtonEventHandler {

    fun getMagicButtonActionFlow(): Flow<MagicButtonHandler.MagicButtonAction>
    fun getMagicButtonStateFlow(): StateFlow<MagicButtonHandler.MagicButtonState>
    fun getMagicButtonName(): String?
    fun isMagicButtonBatterLowFlow(): Flow<Boolean>

}
