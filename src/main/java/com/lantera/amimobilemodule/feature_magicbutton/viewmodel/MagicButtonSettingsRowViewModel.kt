package com.lantera.amimobilemodule.feature_magicbutton.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_magicbutton.repository.MagicButtonRepository
import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.MagicButtonHandler
import kotlinx.coroutines.flow.StateFlow
import org.koin.java.KoinJavaComponent.inject

/**
 * Magic button row of the settings: the pairing state, and the button maker's app.
 */
class MagicButtonSettingsRowViewModel : ViewModel() {
    private val magicButtonRepository: MagicButtonRepository by inject(MagicButtonRepository::class.java)
    private val context: Context by inject(Context::class.java)

    internal val magicButtonState: StateFlow<MagicButtonHandler.MagicButtonState>
        get() = magicButtonRepository.handler.getMagicButtonStateFlow()

    /** Opens the Flic app (package io.flic.www), which the row offers only when it is installed. */
    fun openTheApp() {
        context.packageManager.getLaunchIntentForPackage(FLIC_APP_PACKAGE)?.let { intent ->
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private companion object {
        const val FLIC_APP_PACKAGE = "io.flic.www"
    }
}
