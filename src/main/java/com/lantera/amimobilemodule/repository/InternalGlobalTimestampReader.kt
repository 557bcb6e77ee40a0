package com.lantera.amimobilemodule.repository

/**
 * Class to make the repository's internal timestamp accessor callable when needed
 */
internal class InternalGlobalTimestampReader(private val repository: GlobalStartupRepository) :
InternalGlobalTimestamp {
    /**
     * Delegates on every call, so the repository's current timestamp is read each time.
     */
    override suspend fun invoke(): Map<String, Long> {
        return repository.getInternalGlobalTimestamp()
    }
}
