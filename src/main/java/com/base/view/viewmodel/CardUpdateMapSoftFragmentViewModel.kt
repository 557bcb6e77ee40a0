/*
 * Passes map and software notification-count requests straight to the two use cases and returns
 * whatever they return.
 */
package com.base.view.viewmodel

import com.base.domain.usecases.mapsoftupdate.GetMapSoftUnseenCountUseCase
import com.base.domain.usecases.mapsoftupdate.ResetMapSoftVersionSeenStateUseCase
import com.base.view.fragments.BaseFragmentViewModel

class CardUpdateMapSoftFragmentViewModel(private val getMapSoftUnseenCountUseCase: GetMapSoftUnseenCountUseCase,private val  resetMapSoftVersionSeenStateUseCase:ResetMapSoftVersionSeenStateUseCase) : BaseFragmentViewModel() {

    /**
     * Always passes false to the unseen-count use case.
     */
    fun getMapSoftNotificationCount()=
        getMapSoftUnseenCountUseCase.invoke(false)

    fun resetMapSoftNotificationCount()=
        resetMapSoftVersionSeenStateUseCase.invoke()

}
