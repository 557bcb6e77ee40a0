/*
 * Supplies the cbuddy icon URL and fetches a CVS token through the token refresh use case. Callers
 * start a fetch with getCvsToken() and observe cvsToken, which receives the token on success or
 * null on failure.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.authentication.domain.usecases.RefreshTokensUseCase
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.GetCbuddyIconUrlUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger

class CBuddyContainerViewModel(
    private val getCbuddyIconUrlUseCase: GetCbuddyIconUrlUseCase,
    private val refreshTokensUseCase: RefreshTokensUseCase
) : BaseFragmentViewModel() {

    private val _cvsToken = MutableLiveData<String>()

    /**
     * JvmName is required because the default getter would also be getCvsToken(), which clashes on
     * the JVM with the fetch function of the same name.
     */
    @get:JvmName("getCvsTokenLiveData")

    val cvsToken: LiveData<String>
        get() = _cvsToken

    fun getCbuddyIconUrl(): String {
        return getCbuddyIconUrlUseCase.invoke().orEmpty()
    }


    fun getCvsToken() {
        launch {
            when (val resultEvent = refreshTokensUseCase.invoke()) {
                is ResultEvent.Success -> {
                    MyMLogger.i("Fetched CVS token for cbuddy app")
                    _cvsToken.value = resultEvent.value.cvsToken
                }

                is ResultEvent.Failure -> {
                    MyMLogger.e(
                        "Error in fetching CVS token for cbuddy app - ${resultEvent.errorCode} ${resultEvent.errorLabel}"
                    )
                    _cvsToken.value = null
                }
            }
        }
    }

}
