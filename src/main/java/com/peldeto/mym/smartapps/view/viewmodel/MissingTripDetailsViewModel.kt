/*
 * Reports whether trip detail is missing by delegating to its single use case, exposed under the
 * name isGDPREnable.
 */
package com.peldeto.mym.smartapps.view.viewmodel

import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.smartapps.domain.usecases.IsTripDetailMissingUseCase

class MissingTripDetailsViewModel(private val isTripDetailMissingUseCase : IsTripDetailMissingUseCase): BaseFragmentViewModel() {


    fun isGDPREnable(): Boolean {
       return isTripDetailMissingUseCase()
    }

}
