/*
 * Asks the tagging repository to clear stored user car data and returns its result.
 */
package com.base.domain.usecases

import com.base.domain.repository.TaggingRepository

class ClearUserCarDataUseCase(private val taggingRepository: TaggingRepository) {
    operator fun invoke() = taggingRepository.clearUserCarData()
}
