package com.base.data.datasources

import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO

interface ResetButtonDataSource {
    /**
     * The same non-null list is saved and read back.
     */
    fun saveContractsList(contracts: List<UserContractMergeBO>)
    fun getContractsList(): Result<List<UserContractMergeBO>>
}
