/*
 * Declares saving and reading a user contract list without suspending, and a suspending reset of
 * one vehicle's contract by VIN.
 */
package com.base.domain.repository

import com.base.domain.entities.ResultEvent
import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO

interface ResetButtonRepository  {
    fun saveContractsList(contracts : List<UserContractMergeBO>)

    suspend fun resetContractForVehicle(vin: String): ResultEvent<Unit>

    /**
     * Synchronous.
     */
    fun getContractsList() : Result<List<UserContractMergeBO>>
}
