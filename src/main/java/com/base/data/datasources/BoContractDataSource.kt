/*
 * Fetches a car's v2 contracts by vin, with refreshSamsCache given as an Int.
 */
package com.base.data.datasources

import com.base.data.datasources.boModels.ContractV2
import com.base.utils.Result

interface BoContractDataSource {
    suspend fun getContracts(vin: String, refreshSamsCache: Int): Result<ContractV2>
}

