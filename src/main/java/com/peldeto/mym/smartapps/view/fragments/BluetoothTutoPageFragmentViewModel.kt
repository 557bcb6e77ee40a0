package com.peldeto.mym.smartapps.view.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.IsCarSmartAppsAndCEAEligibleUseCase
import com.base.view.fragments.BaseFragmentViewModel

/**
 * One page of the Bluetooth connection tutorial: its index, the brand (DS pictures are scaled to
 * the screen width) and whether the selected car is CEA eligible (page 1 text).
 */
class BluetoothTutoPageFragmentViewModel(
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val isCarSmartAppsAndCEAEligibleUseCase: IsCarSmartAppsAndCEAEligibleUseCase
) : BaseFragmentViewModel() {

    private val _position = MutableLiveData<Int>()
    val position: LiveData<Int> = _position

    val isDs: Boolean
        get() = getCurrentBrandUseCase.isDS()

    val isCEAEligible: Boolean
        get() = isCarSmartAppsAndCEAEligibleUseCase()

    fun setPosition(position: Int) {
        _position.value = position
    }
}
