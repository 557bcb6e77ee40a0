package com.base.domain.usecases

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Whether no screen of the app is shown (the process is not even started).
 */
class IsAppInBackgroundUseCase {
    operator fun invoke(): Boolean =
        !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
