/*
 * Listens for failures from the error repository and handles each one on an IO coroutine by
 * resolving it into an error and acting on its code. Code 2010 reconfigures the authentication
 * manager, -1 drops the error, and 2317 is replaced by 1999 or 1998 depending on the activation
 * steps. The error then becomes a notification when the app is in the background, unless its code
 * is 2202. Otherwise it is propagated back through the repository.
 */
package com.base.domain.usecases

import com.base.domain.entities.NotificationData
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.ErrorRepository
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.base.utils.Result
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HandleErrorUseCase(
    private val errorRepository: ErrorRepository,
    private val appInBackgroundUseCase: IsAppInBackgroundUseCase,
    private val showNotificationUseCase: ShowNotificationUseCase,
    private val getActivationStepsUseCase: GetActivationStepsUseCase,
    private val configureAuthentManagerUseCase: ConfigureAuthentManagerUseCase
) {
    /**
     * Each failure gets its own coroutine on this scope, so several failures can be handled at the
     * same time.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    operator fun invoke() {
        errorRepository.getErrorNotifierObservable().observe(object : CallBackListener<Failure> {
            override fun invoke(result: Failure) {
                coroutineScope.launch {
                    val error = errorRepository.handleError(result)
                    // An error without a code is dropped before any branch runs.
                    val code = error.code ?: return@launch
                    when (code) {
                        2010 -> {
                            if(error.label != "vin parameter not set") {
                                // Only the outcome is logged; the error continues to the steps
                                // below either way.
                                val result = configureAuthentManagerUseCase.invoke(true)
                                if (result is ResultEvent.Success) {
                                    MyMLogger.i("Success config Pims SDK")
                                } else if (result is ResultEvent.Failure) {
                                    MyMLogger.i("Failure config Pims SDK ${result.errorCode} : ${result.errorLabel}")
                                }
                            }
                        }
                    }
                    if (code == -1) return@launch
                    if(code == 2317){
                        // Only error.code changes; the local code stays 2317, so the 2202 check
                        // below still sees the original value.
                        error.code = manageBlockedOrUnrolledUserError()
                    }
                    if (appInBackgroundUseCase()) {
                        if (code == 2202) {
                            MyMLogger.d("Ignored error $error")
                        } else {
                            showNotificationUseCase(NotificationData.fromError(error))
                        }
                    } else {
                        errorRepository.propagateError(error)
                    }
                }
            }

            override fun onError(error: Failure) {
            }
        })
    }

    private suspend fun manageBlockedOrUnrolledUserError(): Int {
        val activationSteps = getActivationStepsUseCase.invoke(true)
        // Only a successful result with pending steps counts as not completed
        val isAllAcrisCompleted = (activationSteps !is Result.Success ||
                activationSteps.value.toDoSteps.isNullOrEmpty())
        // A Success listing two pending steps returns 1998, and a failed lookup returns 1999.
        return if (isAllAcrisCompleted) {
            1999
        } else {
            1998
        }
    }
}
