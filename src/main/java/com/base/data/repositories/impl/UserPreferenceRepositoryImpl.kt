package com.base.data.repositories.impl

import com.base.data.datasources.db.DBUserPreferenceDataSource
import com.base.domain.repository.UserPreferenceRepository

/**
 * Repository layer interface implementation for user preferences data access.
 * @property dbUserPreferenceDataSource [DBUserPreferenceDataSource]
 */
class UserPreferenceRepositoryImpl(
    private val dbUserPreferenceDataSource: DBUserPreferenceDataSource,
) : UserPreferenceRepository {

    /** Update or create a user pref */
    override suspend fun updateUserPreference(email: String, preferenceKey: String, preferenceValue: String): Boolean {
        // The email is non-null here, while get and remove accept a null email.
        return dbUserPreferenceDataSource.updateUserPreference(email, preferenceKey, preferenceValue)
    }

    /** Get a user pref */
    override suspend fun getUserPreference(email: String?, key: String?): String? {
        // The email may be null, and null is forwarded as is. A missing preference is returned as
        // null.
        return dbUserPreferenceDataSource.getUserPreference(email, key)
    }

    /** Remove user a pref */
    override suspend fun removeUserPreference(email: String?, key: String): Int {
        // The Int result from the data source is returned unchanged.
        return dbUserPreferenceDataSource.removeUserPreference(email, key)
    }
}
