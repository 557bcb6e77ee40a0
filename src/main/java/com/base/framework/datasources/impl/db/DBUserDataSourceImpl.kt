/*
 * Keeps the logged-in user in an in-memory field and serves contract and user DAO calls around it.
 * The cache is reloaded from UserDAO after insertOrUpdateUser and login, and cleared after logout.
 * Most contract queries take the email from that cache, so they depend on a prior refresh. With no
 * cached user they run with "". Direct DAO calls such as deleteUser or insertOrUpdate leave the
 * cache untouched.
 */
package com.base.framework.datasources.impl.db

import com.base.data.datasources.db.DBUserDataSource
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.entities.UserMyM
import com.base.domain.entities.toMyM
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import com.peldeto.mmx.userprofile.implementation.dao.UserContractDAO
import com.peldeto.mmx.userprofile.implementation.dao.UserDAO

internal class DBUserDataSourceImpl(
    private val userDAO: UserDAO,
    private val userContractDAO: UserContractDAO
) : DBUserDataSource {

    /**
     * in memory cached user data
     */
    @Volatile
    private var user: UserMyM? = null
    /**
     * Returns "" rather than null when no user is cached, so callers always get a String.
     */
    @Synchronized
    override fun getUserEmail(): String {
        return user?.email ?: ""
    }


    /**
     * Return the in-memory copy of the previously cached user logged-in object.
     */
    override fun getUserData(): UserMyM? {
        // Null until refreshUserLocalData finds a logged-in user, and null again after logout.
        return user?.copy()
    }

    override suspend fun refreshUserLocalData() {
        // Overwrites the cache with whatever the DAO reports. A null result clears it just as
        // logout does.
        user = userDAO.getLoggedInUserData()?.toMyM()
    }

    /**
     * Uses the cached email, so before a refresh or after logout the lookup runs with "".
     */
    override suspend fun getUserContract(vin: String?, userContractType: String?): UserContractBOMyM? =
        userContractDAO.getContractByType(
            getUserEmail(),
            vin,
            userContractType
        )?.toMyM()


    override suspend fun getContractNotCancelled(vin: String?, userContractType: String?): UserContractBOMyM? =
        userContractDAO.getContractNotCancelled(
            getUserEmail(),
            vin,
            userContractType
        )?.toMyM()

    /**
     * Not suspend, unlike the other contract reads. It calls the DAO from the caller's thread.
     */
    override fun getAllUserContracts(vin: String): List<UserContractBOMyM> {
        return userContractDAO.getAllUserContracts(
            getUserEmail(),
            vin
        ).map { it.toMyM() }
    }

    /**
     * Checks the cached user's active services. It gives false when no user is cached or the list
     * is null.
     */
    override fun isServiceActive(service: String): Boolean {
        getUserData()?.activeServicesList?.let {
            return it.contains(service)
        }

        return false
    }

    override suspend fun insertOrUpdateUser(userMyM: UserMyM) {
        userDAO.insertOrUpdateUser(userMyM.toMMX())
        // Refreshing after the write keeps the cache in step with what was just stored.
        refreshUserLocalData()
    }

    override suspend fun login(userEmail: String?) {
        userDAO.login(userEmail)
        // The cache is reloaded from the DAO's logged-in user after login, not built from
        // userEmail.
        refreshUserLocalData()
    }


    /**
     * Takes the email explicitly, while deleteByUserAndVIN below uses the cached one. Both use the
     * same DAO call.
     */
    override suspend fun deleteUserContract(userEmail: String?, vin: String?) {
        userContractDAO.deleteByUserAndVIN(userEmail, vin)
    }

    override suspend fun deleteByUserAndVIN(vin: String?) {
        userContractDAO.deleteByUserAndVIN(getUserEmail(), vin)
    }

    override suspend fun insertOrUpdate(contractList: List<UserContractMergeBO>?) {
        userContractDAO.insertOrUpdate(contractList)
    }

    override suspend fun logout(userEmail: String?) {
        userDAO.logout(userEmail)
        // Clearing the cache makes getUserEmail return "" and getUserData return null until the
        // next login or refresh.
        resetCache()
    }

    /**
     * Does not touch the cache, so a deleted user can stay cached until logout or refresh.
     */
    override suspend fun deleteUser(email: String?): Boolean {
        return userDAO.deleteUser(email)
    }

    override suspend fun insertOrUpdateContract(contract: UserContractBOMyM): Boolean {
        return userContractDAO.insertOrUpdate(contract.toMMX())
    }

    override suspend fun deleteContractByType(email: String, vin: String?, type: String) {
        userContractDAO.deleteByType(email, vin, type)
    }

    private fun resetCache() {
        user = null
    }
}
