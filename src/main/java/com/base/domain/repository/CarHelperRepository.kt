package com.base.domain.repository

/**
 * The removal reports its result as a Boolean that callers can check.
 */
interface CarHelperRepository {
    /**
     * remove car image from cache
     *
     * @param key car image key
     */
    fun removeCarImageFromCache(key: String): Boolean
}
