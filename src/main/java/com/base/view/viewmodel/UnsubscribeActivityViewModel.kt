/*
 * Deletes all user data through one use case and reports its Boolean outcome to the activity
 * through userDataDeleted.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.DeleteAllUserDataUseCase
import com.base.view.activities.BaseActivityViewModel

class UnsubscribeActivityViewModel(
    private val deleteAllUserDataUseCase: DeleteAllUserDataUseCase
) : BaseActivityViewModel() {

    private val _userDataDeleted: MutableLiveData<Boolean> = MutableLiveData()
    val userDataDeleted: LiveData<Boolean>
        get() = _userDataDeleted

    fun deleteUserDataFromApp() {
        launch {
            // The use case's Boolean is assigned directly, which requires the main thread.
            _userDataDeleted.value = deleteAllUserDataUseCase.invoke()
        }
    }

}
