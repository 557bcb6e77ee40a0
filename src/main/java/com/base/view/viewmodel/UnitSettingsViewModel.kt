/*
 * Loads unit settings into LiveData and saves a changed unit choice. A save is followed by a
 * change notice and a reload, so observers see the stored value.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.UnitSettingsData
import com.base.domain.usecases.UnitSettingsUseCase
import com.base.domain.usecases.unit.GetUnitSettingsUpdatedObservableUseCase
import com.base.view.activities.BaseActivityViewModel

class UnitSettingsViewModel(private val unitSettingsUseCase: UnitSettingsUseCase,
                            private val  getUnitSettingsUpdatedObservableUseCase: GetUnitSettingsUpdatedObservableUseCase) :
                            BaseActivityViewModel(){

    private val _unitSettingData: MutableLiveData<UnitSettingsData> = MutableLiveData()
    val unitSettingData: LiveData<UnitSettingsData> = _unitSettingData

    fun fetchUnitSettings() {
        launch {
            // This assigns value, not postValue, so the launch must run on the main thread.
            _unitSettingData.value = unitSettingsUseCase.invoke()
        }
    }

    fun saveUserPrefUnit(key: String, position: Int ){
        launch {
            unitSettingsUseCase.saveUserPrefUnit(key, position)
            // The key is posted to a shared observable only after the save, so listeners elsewhere
            // learn which setting changed; fetchUnitSettings then refreshes this screen's data.
            getUnitSettingsUpdatedObservableUseCase.invoke().postValue(key)
            fetchUnitSettings()
        }
    }

}
