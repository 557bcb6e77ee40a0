/*
 * Two error streams: ErrorWrapper values through a coroutine Channel and Failure values through a
 * GenericObservable; handleError maps a Failure to an ErrorWrapper for propagateError.
 */
package com.base.data.datasources

import com.base.domain.entities.ErrorWrapper
import com.base.framework.subscription.GenericObservable
import com.base.utils.Failure
import kotlinx.coroutines.channels.Channel

interface ErrorDataSource {
    fun getErrorObservable(): Channel<ErrorWrapper>
    fun getErrorNotifierObservable(): GenericObservable<Failure>
    fun propagateError(errorWrapper: ErrorWrapper)
    fun handleError(error: Failure): ErrorWrapper
}

