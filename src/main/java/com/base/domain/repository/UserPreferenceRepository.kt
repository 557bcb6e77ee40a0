package com.base.domain.repository

interface UserPreferenceRepository {

    suspend fun getUserPreference(email: String?, key: String?): String?

    suspend fun updateUserPreference(email: String, preferenceKey: String, preferenceValue: String): Boolean

    /**
     * Returns an Int count rather than the Boolean that updateUserPreference returns.
     */
    suspend fun removeUserPreference(email: String?, key: String): Int
}
