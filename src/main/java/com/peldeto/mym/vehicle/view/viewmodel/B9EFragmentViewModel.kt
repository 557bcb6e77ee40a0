package com.peldeto.mym.vehicle.view.viewmodel

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.vehicle.domain.usecases.GetB9EWebUrlUseCase

/**
 * The B9E card: a tap opens the Kuantic page of the selected car, once its URL is fetched.
 */
class B9EFragmentViewModel(
    private val getB9EWebUrlUseCase: GetB9EWebUrlUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase
) : BaseFragmentViewModel() {

    /** The page to open; empty until fetchWebUrlForB9E runs or when none is configured. */
    var url: String = ""
        private set

    val isDS: Boolean
        get() = getCurrentBrandUseCase.isDS()

    fun fetchWebUrlForB9E() {
        url = getB9EWebUrlUseCase()
    }
}
