/*
 * Callback that posts a car's sync state to the refresh LiveData, but ignores passive calls.
 */
package com.base.view.viewmodel

import com.base.domain.entities.CarSyncData

internal class RefreshCarCallback(
    private val isPassiveCall: Boolean,
    private val viewModel: HomeFragmentViewModel
) : (CarSyncData) -> Unit {

    override fun invoke(carData: CarSyncData) {
        if (!isPassiveCall) {
            // postValue allows the callback to run off the main thread.
            viewModel._carRefreshState.postValue(carData.carSyncState)
        }
    }
}
