package com.base.framework.datasources.impl.bo

import com.base.data.datasources.boModels.BORemoteVehicleDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.domain.entities.ResultEvent
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.logger.MyMLogger

/**
 * Reads the remote state of the selected car from the v2 back office. Offline gives
 * ERROR_NO_NETWORK without a request; no selected car, an answer without payload or an exception
 * give ERROR_UNEXPECTED; a back-office error keeps its code and label.
 */
class BORemoteVehicleInformationDataSourceImpl(
    private val apiV2: BaseRestAPIv2,
    private val failureHandler: FailureHandler,
    private val networkUtils: NetworkUtils,
    private val dbCarDataSource: DBCarDataSource
) : BORemoteVehicleDataSource {

    override suspend fun getRemoteVehicleInformation(): ResultEvent<RemoteVehicleInformation> {
        if (!networkUtils.isOnline()) return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        val vin = dbCarDataSource.getSelectedCarVin()
        if (vin.isNullOrEmpty()) return ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED, "No selected car")
        return try {
            val response = apiV2.getRemoteLevVinInfo(vin)
            failureHandler.getBOError(response)?.let {
                MyMLogger.e("Remote vehicle information failed: code=${it.errorCode}, message=${it.errorLabel}")
                return it
            }
            response.body()?.success?.let { ResultEvent.Success(it.toRemoteVehicleInformation()) }
                ?: ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        } catch (e: Exception) {
            MyMLogger.e(e, "Remote vehicle information failed")
            ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        }
    }
}
