/*
 * Declares suspend storage of string preference values per user email and key.
 */
package com.base.data.datasources.db

interface DBUserPreferenceDataSource {
    suspend fun getUserPreference(email: String?, key: String?): String?
    suspend fun updateUserPreference(email: String, preferenceKey: String, preferenceValue: String): Boolean
    /**
     * Returns an Int, as deleteUserPreferences does, while updateUserPreference returns a Boolean.
     */
    suspend fun removeUserPreference(email: String?, key: String): Int
    suspend fun deleteUserPreferences(email: String?): Int
}
