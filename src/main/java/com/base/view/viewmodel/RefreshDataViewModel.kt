package com.base.view.viewmodel

import com.base.domain.usecases.InitDynamicFeaturesUseCase
import com.base.domain.usecases.RefreshDataUseCase
import com.base.view.activities.BaseActivityViewModel

/**
 * Started by the application once authentication is configured: initialises the dynamic features
 * and schedules the periodic refresh of the user and trip data.
 */
class RefreshDataViewModel(
    private val refreshDataUseCase: RefreshDataUseCase,
    private val initDynamicFeaturesUseCase: InitDynamicFeaturesUseCase
) : BaseActivityViewModel() {

    fun initRefreshData() {
        initDynamicFeaturesUseCase()
        refreshDataUseCase()
    }
}
