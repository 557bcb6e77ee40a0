/*
 * Clears the tagging repository's tag history; the Boolean is the repository's own result.
 */
package com.base.domain.usecases

import com.base.domain.repository.TaggingRepository

class TaggingLogClearListUseCase(private val taggingRepository: TaggingRepository) {
    operator fun invoke(): Boolean = taggingRepository.clearTagsHistory()
}
