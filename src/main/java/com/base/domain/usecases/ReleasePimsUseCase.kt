package com.base.domain.usecases

import com.base.domain.repository.PimsRepository

/**
 * Use case helper to release PIMs
 */
class ReleasePimsUseCase(private val pimsRepository: PimsRepository) {

    operator fun invoke() {
        // Locks on this instance so concurrent callers release PIMs one at a time.
        synchronized(this) {
            pimsRepository.releasePims()
        }
    }

}
