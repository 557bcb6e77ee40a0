package com.base.domain.repository

import com.base.domain.entities.ErrorWrapper
import com.base.framework.subscription.GenericObservable
import com.base.utils.Failure
import kotlinx.coroutines.channels.Channel

/**
 * Failures reported by the remote features, turned into texts and shown to the user.
 */
interface ErrorRepository {
    fun getErrorNotifierObservable(): GenericObservable<Failure>
    fun getErrorObservable(): Channel<ErrorWrapper>
    fun handleError(error: Failure): ErrorWrapper
    fun propagateError(errorWrapper: ErrorWrapper)
}
