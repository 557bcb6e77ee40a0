package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.authentication.domain.entities.Tokens
import com.base.authentication.domain.usecases.GetTokensUseCase
import com.base.domain.entities.ResultEvent
import com.base.view.activities.BaseActivityViewModel
import kotlinx.coroutines.Dispatchers

/**
 * View model of the web view screens: the page address, and the customer access ticket that the
 * pages opened with post data receive. The ticket is fetched once, on the first request for it
 * made for a page (its address set) or through getToken; an empty ticket means it could not be had.
 */
class WebViewViewModel(private val getTokensUseCase: GetTokensUseCase) : BaseActivityViewModel() {

    var webUrl: String? = null

    private val _customerAtToken = MutableLiveData<String>()
    private var tokenRequested = false

    fun getCustomerAtToken(): LiveData<String> {
        if (!tokenRequested && webUrl != null) getToken()
        return _customerAtToken
    }

    fun getToken() {
        tokenRequested = true
        launch(Dispatchers.IO) {
            val ticket = when (val result = getTokensUseCase.invoke()) {
                is ResultEvent.Success<*> -> (result.value as? Tokens)?.customerAtTicket.orEmpty()
                else -> ""
            }
            _customerAtToken.postValue(ticket)
        }
    }
}
