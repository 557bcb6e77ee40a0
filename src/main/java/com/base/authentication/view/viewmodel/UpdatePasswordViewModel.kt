/*
 * Runs the password change use case in viewModelScope and exposes its result through a read-only
 * LiveData backed by the private mutable one.
 */
package com.base.authentication.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.authentication.domain.usecases.UpdatePasswordUseCase
import com.base.domain.entities.ResultEvent
import kotlinx.coroutines.launch

class UpdatePasswordViewModel(
    private val updatePasswordUseCase: UpdatePasswordUseCase
) : ViewModel() {

    private val _updatePasswordResult = MutableLiveData<ResultEvent<Unit>>()
    val updatePasswordResult: LiveData<ResultEvent<Unit>> = _updatePasswordResult

    fun updatePassword() {
        viewModelScope.launch {
            // Each finished run replaces the value, so observers see the result of the latest run
            // to complete.
            _updatePasswordResult.value = updatePasswordUseCase()
        }
    }
}
