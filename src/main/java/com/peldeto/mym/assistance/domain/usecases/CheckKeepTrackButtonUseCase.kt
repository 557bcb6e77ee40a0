/*
 * Decides whether the keep-track button applies. It returns true only when the repository yields a
 * non-empty tracking id and isO2XEligible is false; an empty id short-circuits, so eligibility is
 * not read.
 */
package com.peldeto.mym.assistance.domain.usecases

import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.peldeto.mym.assistance.domain.repository.KeepTrackRepository

class CheckKeepTrackButtonUseCase(
    private val  keepTrackRepository: KeepTrackRepository,
    private val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository
) {
    suspend operator fun invoke(): Boolean {
        val idForTracking =  keepTrackRepository.getIdForKeepTrack()
        return idForTracking.isNotEmpty() && !mymUserCarBOEligibilityRepository.isO2XEligible()
    }
}
