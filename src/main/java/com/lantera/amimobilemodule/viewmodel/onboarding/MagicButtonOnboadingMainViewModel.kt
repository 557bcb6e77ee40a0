/*
 * Reports the magic button connection state for onboarding, returning CONNECTED directly when the
 * steps were skipped so the repository is not queried.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding

import com.lantera.amimobilemodule.feature_magicbutton.repository.MagicButtonRepository
import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.MagicButtonHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent.inject

class MagicButtonOnboadingMainViewModel : ABaseViewModel() {

    private val magicButtonRepository: MagicButtonRepository by inject(MagicButtonRepository::class.java)

    var isMagicButtonStepsSkipped = false

    /**
     * Suspends until the handler's state flow yields one value, then stops collecting; if that
     * flow never emits, this call never returns.
     */
    internal suspend fun getMagicButtonState(): MagicButtonHandler.MagicButtonState {
        if (isMagicButtonStepsSkipped) {
            return MagicButtonHandler.MagicButtonState.CONNECTED
        } else {
            val magicButtonState =
                magicButtonRepository.handler.getMagicButtonStateFlow().first()

            return magicButtonState
        }

    }
}
