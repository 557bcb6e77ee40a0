/*
 * Fetches the contracts for a VIN through a suspending Retrofit API and folds every outcome into a
 * Result. The culture arguments come from CultureConfigurationService: the site code, the language
 * split from the saved culture and the saved culture itself. Checks run in order: connectivity,
 * then an error mapped by FailureHandler, then the body type.
 */
package com.base.framework.datasources.impl.bo

import com.base.data.datasources.BoContractDataSource
import com.base.data.datasources.boModels.BOResponse
import com.base.data.datasources.boModels.ContractV2
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.base.utils.Result
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger

class BoContractDataSourceImpl(
        private val apiV2: BaseRestAPIv2,
        private val failureHandler: FailureHandler,
        private val networkUtils: NetworkUtils,
        private val culture: CultureConfigurationService,
) : BoContractDataSource {

    /**
     * refreshSamsCache is forwarded unchanged as the last request argument.
     */
    override suspend fun getContracts(vin: String, refreshSamsCache: Int): Result<ContractV2> {
        return try {
            if(networkUtils.isOnline()){
                val response = apiV2.getContracts(vin, culture.siteCode, culture.splitLanguage(culture.getSavedCulture()), culture.getSavedCulture(), refreshSamsCache)

                // A non-null mapped error ends the method here; the run block after ?: executes
                // only when getBOError returns null.
                failureHandler.getBOError(response)?.let { boError ->
                    MyMLogger.e("Failed: code=${boError.errorCode}, message=${boError.errorLabel}")
                    Result.Failure(boError.errorCode, boError.errorLabel)
                } ?: run {
                    val body = response.body()
                    // The is BOResponse test also fails for a null body, so a missing body falls
                    // to the else branch.
                    when(body){
                        is BOResponse -> {
                            Result.Success(body.success)
                        }
                        else -> {
                            MyMLogger.e("Body null")
                            Result.Failure(AbstractErrorEvent.ERROR_UNEXPECTED, "Unexpected error body null on getContract")
                        }
                    }
                }
            } else {
                MyMLogger.e("Failed: ERROR_NO_NETWORK")
                Result.Failure(AbstractErrorEvent.ERROR_NO_NETWORK, "No network")
            }
        } catch (e: Exception) {
            MyMLogger.e(e, e.message)
            Result.Failure(AbstractErrorEvent.ERROR_UNEXPECTED, "Unexpected exception")
        }
    }
}
