/*
 * Declares contract storage and retrieval for a vehicle. Single contracts are upserted, looked up
 * by type and VIN or by connected service type, and deleted by VIN or by email, VIN and type.
 * getUserContracts returns a remote-style Result of ContractV2, while the other lookups return
 * local UserContractBOMyM objects.
 */
package com.base.domain.repository

import com.base.data.datasources.boModels.ContractV2
import com.base.domain.entities.ConnectedServiceType
import com.base.domain.entities.UserContractBOMyM
import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO

interface ContractRepository {

    suspend fun insertOrUpdateContract(contractBOMyM: UserContractBOMyM): Boolean
    suspend fun getUserContracts(vin: String, refreshSamsCache: Int): Result<ContractV2>
    suspend fun getUserContractByType(type: String, vin: String): UserContractBOMyM?

    suspend fun deleteByUserAndVIN(vin: String)
    suspend fun deleteContractByType(email: String, vin: String, type: String)

    /**
     * Unlike the other lookups this is not a suspend call and returns a nullable list, so callers
     * must handle null as well as an empty list.
     */
    fun getAllUserContracts(vin: String): List<UserContractBOMyM>?
    suspend fun insertOrUpdate(contractList: List<UserContractMergeBO>?)

    suspend fun getContractForService(connectedServiceType: ConnectedServiceType): UserContractBOMyM?

}
