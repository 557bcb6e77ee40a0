/*
 * Refreshes user and car data at startup, then checks whether the CGU for the given key is
 * validated. It publishes that Boolean to observers.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.utility.IsCGUValidatedUseCase
import com.base.domain.usecases.utility.RefreshUserAndCarDataUseCase
import com.base.view.activities.BaseActivityViewModel

class SplashScreenViewModel (private val isCGUValidatedUseCase: IsCGUValidatedUseCase,
                             private val refreshUserAndCarDataUseCase: RefreshUserAndCarDataUseCase
) : BaseActivityViewModel() {

    private val _isCGUValidated = MutableLiveData<Boolean>()
    val isCGUValidated: LiveData<Boolean> = _isCGUValidated

    fun checkCGUValidation(cguKey: String) {
        launch {
            refreshUserAndCarDataUseCase()
            // Runs only after the refresh returns, and uses value rather than postValue, so the
            // value is set at once on the current thread.
            _isCGUValidated.value = isCGUValidatedUseCase(cguKey)
        }
    }

}
