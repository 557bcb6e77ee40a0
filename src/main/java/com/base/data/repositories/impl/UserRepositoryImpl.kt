/*
 * Gives the user repository access to local user data, contracts and preferences, and to remote
 * user operations, by handing each call to one of four injected sources. Most methods pass their
 * arguments and results through unchanged, with no caching or state of their own.
 * getUserDataFromBO is the only method that combines sources. It takes the consent validation time
 * from its argument or from a stored preference whose key includes the country from
 * ResourcesDataSource, then sends the request to the remote source.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.BoUserDataSource
import com.base.data.datasources.ResourcesDataSource
import com.base.data.datasources.boModels.Assistance
import com.base.data.datasources.boModels.UserInfoV2
import com.base.data.datasources.db.DBUserDataSource
import com.base.data.datasources.db.DBUserPreferenceDataSource
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.entities.UserMyM
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.UserMergeBO
import java.util.Date

class UserRepositoryImpl(
    private val dbUserDataSource: DBUserDataSource,
    private val boUserDataSource: BoUserDataSource,
    private val dBUserPreferenceDataSource: DBUserPreferenceDataSource,
    private val resourcesDataSource: ResourcesDataSource,
) : UserRepository {
    /**
     * This is not a suspend function, so the local lookup runs synchronously on the calling
     * thread.
     */
    override fun getUserEmail(): String {
        return dbUserDataSource.getUserEmail()
    }

    /**
     * The result may be null, and it is returned as is, so callers must handle the case where no
     * user is stored.
     */
    override fun getUserData(): UserMyM? {
        return dbUserDataSource.getUserData()
    }

    override suspend fun refreshUserData() {
        dbUserDataSource.refreshUserLocalData()
    }

    /**
     * The email and dateCGUValidated arguments only choose the validation timestamp. The remote
     * request itself receives vin, refreshSamsCache, the timestamp and oid.
     */
    override suspend fun getUserDataFromBO(
        vin: String?,
        email: String?,
        refreshSamsCache: Int,
        dateCGUValidated: Date?,
        oid: String?
    ): ResultEvent<UserInfoV2> {
        // Validation date in seconds, falling back to the stored per-country preference
        val dateTimeValidatedCgu = dateCGUValidated?.time?.div(1000L)?.toString()
            ?: dBUserPreferenceDataSource.getUserPreference(
                email,
                "PARAM_CGU_VALIDATION_DATE_${resourcesDataSource.getCountry()}"
            )
        // The date is sent as whole seconds in a Long. For example, 90_500 ms becomes "90" and is
        // sent as 90. A stored preference that is not numeric is sent as null.
        return boUserDataSource.getUserData(
            vin = vin,
            refreshSamsCache = refreshSamsCache,
            timestampCGUValidation = dateTimeValidatedCgu?.toLongOrNull(),
            oid = oid
        )
    }

    /**
     * This reads from local storage, not the remote source. Any null in the result or the
     * arguments is passed through unchanged.
     */
    override suspend fun getUserContract(vin: String?, userContractType: String?): UserContractBOMyM? {
        return dbUserDataSource.getUserContract(vin, userContractType)
    }

    override fun isServiceActive(service: String): Boolean {
        return dbUserDataSource.isServiceActive(service)
    }

    override suspend fun insertOrUpdateUser(userMyM: UserMyM) {
        dbUserDataSource.insertOrUpdateUser(userMyM)
    }

    /**
     * Login and logout only reach the local user source here, and the email is passed on even when
     * it is null.
     */
    override suspend fun login(userEmail: String?) {
        dbUserDataSource.login(userEmail)
    }

    override suspend fun deleteUserContract(userEmail: String?, vin: String?) {
        dbUserDataSource.deleteUserContract(userEmail, vin)
    }

    override suspend fun logout(userEmail: String?) {
        dbUserDataSource.logout(userEmail)
    }

    override suspend fun getContractNotCancelled(vin: String?, userContractType: String?): UserContractBOMyM? {
        return dbUserDataSource.getContractNotCancelled(vin, userContractType)
    }

    override suspend fun getInfoForAssistance(id: String?): ResultEvent<Assistance> {
        return boUserDataSource.getInfoForAssistance(id)
    }

    /**
     * The Boolean here and the Int from deleteUserPreferences come directly from the sources. This
     * class does not check or change them.
     */
    override suspend fun deleteUser(email: String?): Boolean {
        return dbUserDataSource.deleteUser(email)
    }

    override suspend fun deleteUserPreferences(email: String?): Int {
        return dBUserPreferenceDataSource.deleteUserPreferences(email)
    }

    /**
     * This is a remote call. Success or error comes back inside the ResultEvent from the source,
     * and nothing is written locally afterwards.
     */
    override suspend fun updateUserInBO(user: UserMergeBO?): ResultEvent<UserMergeBO> {
        return boUserDataSource.updateUser(user)
    }

    /**
     * All three arguments go to the remote source as is, and the reloaded contract is not saved
     * locally here.
     */
    override suspend fun reloadUserContractBTA(
        email: String?,
        vin: String?,
        codeSecure: String?
    ): ResultEvent<UserContractBOMyM> {
        return boUserDataSource.reloadUserContractBTA(email, vin, codeSecure)
    }
}
