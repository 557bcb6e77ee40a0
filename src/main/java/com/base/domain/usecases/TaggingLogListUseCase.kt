package com.base.domain.usecases

import com.base.domain.entities.TaggingData
import com.base.domain.repository.TaggingRepository

/**
 * The tags sent since the app started, oldest first.
 */
class TaggingLogListUseCase(private val taggingRepository: TaggingRepository) {
    operator fun invoke(): List<TaggingData> = taggingRepository.getTaggingHistory()
}
