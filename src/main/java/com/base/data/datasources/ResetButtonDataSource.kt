package com.base.data.datasources

import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO

interface ResetButtonDataSource {
    /**
     * Null lists and null entries are allowed both when saving and when reading back.
     */
    fun saveContractsList(contracts: List<UserContractMergeBO>)
    fun getContractsList(): Result<List<UserContractMergeBO>>
}
