/*
 * Runs the filtered unseen-trips count use case inside the base view model's launch and logs its
 * result under the UX category.
 */
package com.peldeto.mym.smartapps.view.viewmodel

import com.base.domain.usecases.GetUnseenTripsCountFilteredUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger

class TripsActivityViewModel(private val getUnseenTripsCountFilteredUseCase: GetUnseenTripsCountFilteredUseCase) : BaseActivityViewModel() {

    fun clearCurrentUnseenIndicators(){
        launch {
            // The result is only logged; nothing here stores it or exposes it to observers.
            val result = getUnseenTripsCountFilteredUseCase.invoke()
            MyMLogger.i(LogCategory.UX, "filter list size: $result")
        }
    }
}
