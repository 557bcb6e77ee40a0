/*
 * Holds whether a loading indicator should show in loadingLiveData and runs suspend tasks behind a
 * delayed indicator.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class LoadingEventHandler {
    val loadingLiveData = MutableLiveData(false)

    /**
     * Runs [task] and shows loading if it takes longer than [loadingDelay].
     */
    suspend fun <T> loadingBrace(
        loadingDelay: Long = DEFAULT_LOADING_DELAY,
        task: suspend () -> T,
    ): T {
        // Wrapping the task as a one-value flow reuses loadingUntilFirst; first() then cancels
        // that flow, which posts false through awaitClose.
        return flow { emit(task.invoke()) }
            .loadingUntilFirst(this, loadingDelay)
            .first()
    }

    companion object {
        const val DEFAULT_LOADING_DELAY = 300L
    }
}
