/*
 * Publishes a failure by posting it to the error repository's notifier observable, where its
 * observers receive it.
 */
package com.base.domain.usecases

import com.base.domain.repository.ErrorRepository
import com.base.utils.Failure

class PropagateErrorUseCase(private val errorRepository: ErrorRepository) {
    operator fun invoke(failure: Failure) {
        errorRepository.getErrorNotifierObservable().postValue(failure)
    }
}
