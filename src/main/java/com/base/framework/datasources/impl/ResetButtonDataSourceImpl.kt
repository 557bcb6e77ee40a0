/*
 * Holds the last saved contracts list in memory only. Reading it gives a Failure until a non-empty
 * list has been saved.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.ResetButtonDataSource
import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO

class ResetButtonDataSourceImpl : ResetButtonDataSource {

    /**
     * Null until saveContractsList runs.
     */
    var contracts: List<UserContractMergeBO>? = null

    override fun saveContractsList(contracts: List<UserContractMergeBO>) {
        this.contracts = contracts
    }

    override fun getContractsList(): Result<List<UserContractMergeBO>> {
        // This is copied into a local val so the null check can smart-cast, which the mutable
        // property does not allow.
        val contracts = contracts
        // An empty list also fails here, even though the message mentions only null.
        if (contracts.isNullOrEmpty()) return Result.Failure(-1, "Contracts list is null")
        return Result.Success(contracts)
    }
}
