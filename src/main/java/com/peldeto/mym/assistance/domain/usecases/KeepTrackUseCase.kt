package com.peldeto.mym.assistance.domain.usecases

import com.peldeto.mym.assistance.domain.repository.KeepTrackRepository

/**
 * The id of the assistance request followed for the selected car, "" when none is followed.
 */
class KeepTrackUseCase(private val keepTrackRepository: KeepTrackRepository) {

    suspend operator fun invoke(): String = keepTrackRepository.getIdForKeepTrack()
}
