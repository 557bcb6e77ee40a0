/*
 * Tells the play home screen whether web radio is enabled by delegating straight to the injected
 * use case.
 */
package com.base.view.viewmodel

import com.base.features.sps.IIsWebRadioEnableUseCase
import com.base.view.fragments.BaseFragmentViewModel

class SPSPlayHomeFragmentViewModel(
    private var isWebRadioEnableUseCase: IIsWebRadioEnableUseCase
) : BaseFragmentViewModel() {

    fun isWebRadioEnable():Boolean{
        return isWebRadioEnableUseCase.invoke()
    }


}
