/*
 * Hands the terms and conditions URL from its use case straight to the caller on the same call,
 * and the URL may be null.
 */
package com.peldeto.mym.plp.view.viewmodels

import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.plp.domain.usecases.GetPLPTermsAndConditionsUrlUseCase

class PLPTermsAndConditionsDialogViewModel(
    private var getPLPTermsAndConditionsUrlUseCase: GetPLPTermsAndConditionsUrlUseCase
) : BaseFragmentViewModel() {

    fun getPLPTermsAndConditionsUrl(): String? {
       return getPLPTermsAndConditionsUrlUseCase.invoke()
    }
}
