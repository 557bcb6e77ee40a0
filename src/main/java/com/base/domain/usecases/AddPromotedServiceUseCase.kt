/*
 * Appends a promoted service to the list kept in shared preferences, unless the list already holds
 * an equal entry.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository
import com.peldeto.bouser.mym.bo.PromotedService

class AddPromotedServiceUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    operator fun invoke(promotedService: PromotedService) {
        // A missing stored list counts as empty, so the first add writes a one-element list.
        val rate = sharedPreferenceRepository.getPromotedServices() ?: emptyList()
        if (rate.contains(promotedService).not()) {
            // plus builds a new list, and the whole list is written back.
            sharedPreferenceRepository.setPromotedServices(rate.plus(promotedService))
        }
    }
}
