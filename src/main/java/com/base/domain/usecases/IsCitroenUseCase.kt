/*
 * Compares the repository's current brand name, ignoring case, with a fixed brand literal; a null
 * name yields false.
 */
package com.base.domain.usecases

import com.base.domain.repository.ResourcesRepository

class IsCitroenUseCase(private val resourcesRepository: ResourcesRepository) {

    private fun getCurrentBrandName(): String? {
        return resourcesRepository.getCurrentBrandName()
    }

    operator fun invoke(): Boolean {
        return "CITRO\u00CBN".equals(getCurrentBrandName(), true)
    }

}
