/*
 * Exposes map-software update data to a fragment. fetchMapSoftUpdateType loads it through a use
 * case inside launch and publishes it to mapSoftUpdateType, while the other methods return the
 * version, FAQ URL and email directly. Observers see no value until the fetch has been called.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.GetFaqUrlUseCase
import com.base.domain.usecases.GetUserEmailUseCase
import com.base.domain.usecases.mapsoftupdate.GetMapSoftTypeUseCase
import com.base.domain.usecases.mapsoftupdate.GetMapSoftVersionUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mmx.userprofile.implementation.entity.MapSoft
import com.peldeto.mmx.userprofile.implementation.entity.MapSoftUpdateData

class MapSoftUpdateViewModel(
    private val getMapSoftTypeUseCase: GetMapSoftTypeUseCase,
    private val getMapSoftMapVersionUseCase: GetMapSoftVersionUseCase,
    private val getFaqUrlUseCase: GetFaqUrlUseCase,
    private val getUserEmailUseCase: GetUserEmailUseCase,
) : BaseFragmentViewModel() {

    /**
     * Holds whatever the use case returns, including null, so observers must handle a null value.
     */
    private val _mapSoftUpdateType = MutableLiveData<MapSoftUpdateData?>()
    val mapSoftUpdateType: LiveData<MapSoftUpdateData?> get() = _mapSoftUpdateType
    fun fetchMapSoftUpdateType() {
        launch {
            val mapSoftUpdateData = getMapSoftTypeUseCase.invoke()
            _mapSoftUpdateType.value = mapSoftUpdateData
        }
    }

    fun getMapSoftVersion(mapSoft: MapSoft): String {
        return getMapSoftMapVersionUseCase(mapSoft)
    }
    /**
     * orEmpty turns a null result into an empty string, so callers never receive null.
     */
    fun getFaqUrl(): String =  getFaqUrlUseCase().orEmpty()
    fun getUserEmail(): String =  getUserEmailUseCase().orEmpty()
}
