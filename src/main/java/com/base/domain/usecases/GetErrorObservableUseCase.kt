package com.base.domain.usecases

import com.base.domain.entities.ErrorWrapper
import com.base.domain.repository.ErrorRepository
import kotlinx.coroutines.channels.Channel

/**
 * The errors ready to show, one at a time, in the order they were propagated.
 */
class GetErrorObservableUseCase(private val errorRepository: ErrorRepository) {
    operator fun invoke(): Channel<ErrorWrapper> = errorRepository.getErrorObservable()
}
