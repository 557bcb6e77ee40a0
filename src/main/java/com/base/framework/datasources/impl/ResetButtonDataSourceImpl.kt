package com.base.framework.datasources.impl

import com.base.data.datasources.ResetButtonDataSource
import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO

class ResetButtonDataSourceImpl : ResetButtonDataSource {

    /**
     * saveContractsList must run first; reading the unset property throws.
     */
    lateinit var contracts: List<UserContractMergeBO>

    override fun saveContractsList(contracts: List<UserContractMergeBO>) {
        this.contracts = contracts
    }

    override fun getContractsList(): Result<List<UserContractMergeBO>> {
        // An empty list is reported as a failure, like a missing one.
        if (contracts.isNullOrEmpty()) return Result.Failure(-1, "Contracts list is null")
        return Result.Success(contracts)
    }
}
