/*
 * Backs a debug screen with two actions. fetchIdToken runs GetIDTokenUseCase, logs the outcome and
 * publishes either the token or an empty string through idToken. deletePin runs
 * DeleteAllEnrolledDevicesUseCase on the IO dispatcher and passes its Result to the caller's
 * callback instead of LiveData.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.DeleteAllEnrolledDevicesUseCase
import com.base.domain.usecases.GetIDTokenUseCase
import com.base.utils.Result
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DebugLevActivityViewModel(
    private val getIDTokenUseCase: GetIDTokenUseCase,
    private val deleteAllEnrolledDevicesUseCase: DeleteAllEnrolledDevicesUseCase,
) : BaseActivityViewModel() {

    private val _idToken: MutableLiveData<String> = MutableLiveData()
    val idToken: LiveData<String> = _idToken

    fun fetchIdToken() {
        launch {
            val result = getIDTokenUseCase()
            // The when covers ResultEvent.Success and ResultEvent.Failure. Either way, exactly one
            // value is published per fetch.
            when (result) {
                is ResultEvent.Success -> {
                    MyMLogger.i("Token recieved")
                    _idToken.value = result.value
                }

                is ResultEvent.Failure -> {
                    MyMLogger.e("Error in fetching token ${result.errorCode}")
                    // An empty string is the only failure signal observers get, because idToken
                    // carries no error code; that code goes only to the log.
                    _idToken.value = ""
                }
            }
        }
    }

    fun deletePin(callback: (result: Result<Unit>) -> Unit) {
        // Here the use case is moved to Dispatchers.IO explicitly, unlike fetchIdToken, which
        // calls launch with no dispatcher argument.
        launch(Dispatchers.IO) {
            val response = deleteAllEnrolledDevicesUseCase()
            // The callback runs on the main thread
            withContext(Dispatchers.Main) {
                callback(response)
            }
        }
    }

}
