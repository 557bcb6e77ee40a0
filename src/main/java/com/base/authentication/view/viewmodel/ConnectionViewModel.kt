package com.base.authentication.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.authentication.domain.usecases.AuthenticateUserUseCase
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import kotlinx.coroutines.launch

/**
 * Signs the user in, then tells whether the app tutorial was already shown to them, to choose
 * the next screen.
 */
class ConnectionViewModel(
    private val authenticateUserUseCase: AuthenticateUserUseCase,
    private val getUserPreferenceUseCase: GetUserPreferenceUseCase
) : ViewModel() {

    private val _authenticationResult = MutableLiveData<ResultEvent<String>>()
    /** The signed-in user's email, or why the sign-in failed. */
    val authenticationResult: LiveData<ResultEvent<String>> = _authenticationResult

    private val _appTutoShown = MutableLiveData<String?>()
    /** "true" once the user has seen the app tutorial. */
    val appTutoShown: LiveData<String?> = _appTutoShown

    fun authenticateUser() {
        viewModelScope.launch {
            _authenticationResult.value = authenticateUserUseCase()
        }
    }

    fun getPrefAppTutoShown() {
        viewModelScope.launch {
            _appTutoShown.value = getUserPreferenceUseCase(APP_TUTO_SHOWN)
        }
    }

    companion object {
        /** The user preference AppTutoActivity sets once the tutorial was shown. */
        const val APP_TUTO_SHOWN = "APP_TUTO_SHOWN"
    }
}
