package com.base.framework.datasources.impl.bo

import com.base.data.datasources.MyNavDataSource
import com.base.domain.entities.ResultEvent
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.logger.MyMLogger

/**
 * Decrypts MyNav VINs with the v2 back office. Offline gives ERROR_NO_NETWORK without a request;
 * a back-office error keeps its code and label; an empty answer or an exception gives
 * ERROR_UNEXPECTED.
 */
class BOMyNavDataSourceImpl(
    private val apiV2: BaseRestAPIv2,
    private val failureHandler: FailureHandler,
    private val networkUtils: NetworkUtils
) : MyNavDataSource {

    override suspend fun decryptVin(encryptedVin: String): ResultEvent<String> {
        if (!networkUtils.isOnline()) return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        return try {
            val response = apiV2.myNavDecryptVin(encryptedVin)
            failureHandler.getBOError(response)?.let {
                MyMLogger.e("MyNav decrypt VIN failed: code=${it.errorCode}, message=${it.errorLabel}")
                return it
            }
            val vin = response.body()?.success
            if (vin.isNullOrEmpty()) ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
            else ResultEvent.Success(vin)
        } catch (e: Exception) {
            MyMLogger.e(e, "MyNav decrypt VIN failed")
            ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        }
    }
}
