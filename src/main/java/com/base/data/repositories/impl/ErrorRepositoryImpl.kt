/*
 * Gives the domain layer the error streams and error handling of ErrorDataSource, delegating every
 * call.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.ErrorDataSource
import com.base.domain.entities.ErrorWrapper
import com.base.domain.repository.ErrorRepository
import com.base.framework.subscription.GenericObservable
import com.base.utils.Failure
import kotlinx.coroutines.channels.Channel

class ErrorRepositoryImpl(private val errorDataSource: ErrorDataSource) : ErrorRepository {
    override fun getErrorNotifierObservable(): GenericObservable<Failure> = errorDataSource.getErrorNotifierObservable()

    override fun getErrorObservable(): Channel<ErrorWrapper> = errorDataSource.getErrorObservable()

    /**
     * Turns a Failure into the ErrorWrapper that the caller can then hand to propagateError, which
     * passes it on to the data source.
     */
    override fun handleError(error: Failure): ErrorWrapper = errorDataSource.handleError(error)

    override fun propagateError(errorWrapper: ErrorWrapper) = errorDataSource.propagateError(errorWrapper)
}
