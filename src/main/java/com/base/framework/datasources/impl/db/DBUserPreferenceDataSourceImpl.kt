/*
 * Passes user preference reads and writes straight to UserPreferencesDAO, keyed by email and
 * preference key. Return values come from the DAO unchanged, and there is no caching or
 * conversion.
 */
package com.base.framework.datasources.impl.db

import com.base.data.datasources.db.DBUserPreferenceDataSource
import com.peldeto.mmx.userprofile.implementation.dao.UserPreferencesDAO

internal class DBUserPreferenceDataSourceImpl(
    private val userPreferencesDAO: UserPreferencesDAO,
) : DBUserPreferenceDataSource {

    /**
     * Expression body, so the method's return type is whatever insertOrUpdateUserPreference
     * returns.
     */
    override suspend fun updateUserPreference(email: String, preferenceKey: String, preferenceValue: String) =
        userPreferencesDAO.insertOrUpdateUserPreference(
            email,
            preferenceKey,
            preferenceValue
        )

    /**
     * Both email and key may be null and are forwarded as is. The result is the DAO's String?
     * value.
     */
    override suspend fun getUserPreference(email: String?, key: String?): String? =
        userPreferencesDAO.getUserPreferenceByKey(
            email,
            key
        )

    /**
     * Removes one key for the email and returns the DAO's Int result.
     */
    override suspend fun removeUserPreference(email: String?, key: String): Int =
        userPreferencesDAO.deleteUserPreferenceByKey(
            email,
            key
        )

    /**
     * Drops all preferences for the email in one DAO call and returns its Int result.
     */
    override suspend fun deleteUserPreferences(email: String?): Int {
        return userPreferencesDAO.deleteUserPreferences(email)
    }
}
