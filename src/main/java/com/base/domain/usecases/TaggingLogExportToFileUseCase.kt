package com.base.domain.usecases

import com.base.domain.entities.TaggingData
import com.base.domain.repository.TaggingRepository

/**
 * Writes the tags to a file ("TXT" for text, CSV otherwise) and gives its name.
 */
class TaggingLogExportToFileUseCase(private val taggingRepository: TaggingRepository) {
    suspend operator fun invoke(list: List<TaggingData>?, type: String?): String? =
        taggingRepository.exportToFile(list.orEmpty(), type.orEmpty())
}
