/*
 * Handles the user account: login and logout by email, refreshing and reading the current user,
 * and BO-named calls that fetch or update user info. It also covers contracts and assistance data
 * and deletes local user records. Network-style results come wrapped in ResultEvent. Lookups that
 * can find nothing return nullable values.
 */
package com.base.domain.repository

import com.base.data.datasources.boModels.Assistance
import com.base.data.datasources.boModels.UserInfoV2
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.entities.UserMyM
import com.peldeto.bouser.mym.bo.UserMergeBO
import java.util.Date

interface UserRepository {
    suspend fun login(userEmail: String?)
    suspend fun refreshUserData()

    fun getUserEmail(): String

    fun getUserData(): UserMyM?

    suspend fun getUserDataFromBO(vin: String?, email: String?, refreshSamsCache: Int, dateCGUValidated: Date? = null, oid: String?): ResultEvent<UserInfoV2>

    fun isServiceActive(service: String): Boolean

    suspend fun logout(userEmail: String?)

    /**
     * Both contract lookups return UserContractBOMyM?, so a vin with no matching contract gives
     * null rather than an error.
     */
    suspend fun getContractNotCancelled(vin: String?, userContractType: String?): UserContractBOMyM?

    suspend fun getInfoForAssistance(id: String?): ResultEvent<Assistance>

    suspend fun insertOrUpdateUser(userMyM: UserMyM)

    /**
     * Returns a Boolean, while deleteUserPreferences returns an Int.
     */
    suspend fun deleteUser(email: String?): Boolean

    suspend fun deleteUserPreferences(email: String?): Int

    suspend fun getUserContract(vin: String?, userContractType: String?): UserContractBOMyM?

    suspend fun deleteUserContract(userEmail: String?, vin: String?)

    suspend fun updateUserInBO(user: UserMergeBO?): ResultEvent<UserMergeBO>

    /**
     * Takes codeSecure alongside email and vin and returns the reloaded contract wrapped in a
     * ResultEvent.
     */
    suspend fun reloadUserContractBTA(email: String?, vin: String?, codeSecure: String?): ResultEvent<UserContractBOMyM>
}
