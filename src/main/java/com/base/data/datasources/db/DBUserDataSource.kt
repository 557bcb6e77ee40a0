/*
 * Declares storage for the signed-in user and that user's contracts, with login and logout taking
 * a nullable email. Most calls suspend; isServiceActive, getUserEmail, getUserData and
 * getAllUserContracts return at once without suspending.
 */
package com.base.data.datasources.db

import com.base.domain.entities.UserContractBOMyM
import com.base.domain.entities.UserMyM
import com.peldeto.bouser.mym.bo.UserContractMergeBO

interface DBUserDataSource {
    suspend fun insertOrUpdateUser(userMyM: UserMyM)
    suspend fun deleteUser(email: String?): Boolean
    suspend fun deleteUserContract(userEmail: String?, vin: String?)
    suspend fun login(userEmail: String?)
    suspend fun logout(userEmail: String?)
    /**
     * Unlike most calls here, email is non-null while the VIN may be null.
     */
    suspend fun deleteContractByType(email: String, vin: String?, type:String)
    suspend fun getUserContract(vin: String?, userContractType: String?): UserContractBOMyM?
    suspend fun getContractNotCancelled(vin: String?, userContractType: String?): UserContractBOMyM?
    suspend fun insertOrUpdateContract(contract: UserContractBOMyM): Boolean
    /**
     * Accepts a nullable list of UserContractMergeBO, a different type from the UserContractBOMyM
     * that insertOrUpdateContract takes.
     */
    suspend fun insertOrUpdate(contractList: List<UserContractMergeBO>?)
    suspend fun deleteByUserAndVIN(vin: String?)
    suspend fun refreshUserLocalData()
    fun isServiceActive(service: String):Boolean
    /**
     * Not suspending.
     */
    fun getAllUserContracts(vin: String): List<UserContractBOMyM>
    fun getUserEmail(): String
    fun getUserData(): UserMyM?
}
