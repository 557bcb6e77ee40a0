/*
 * Runs the account creation use case in the view model's scope and posts its result to the
 * LiveData the screen observes; each createAccount call starts a new run.
 */
package com.base.authentication.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.authentication.domain.usecases.CreateUserAccountUseCase
import com.base.domain.entities.ResultEvent
import kotlinx.coroutines.launch

class CreateAccountViewModel(
    private val createUserAccountUseCase: CreateUserAccountUseCase
) : ViewModel() {

    private val _createAccountResult = MutableLiveData<ResultEvent<Unit>>()
    val createAccountResult: LiveData<ResultEvent<Unit>> = _createAccountResult

    fun createAccount() {
        viewModelScope.launch {
            // Setting value directly is allowed because viewModelScope runs on the main thread.
            _createAccountResult.value = createUserAccountUseCase()
        }
    }
}
