/*
 * Confirms the CGU on the v2 back office for a site, language and culture, sending a default-built
 * CGUConfirmBodyPost and returning the back office's CGUConfirmResult.
 */
package com.base.framework.datasources.impl.bo

import com.base.data.datasources.BOCGUConfirmDataSource
import com.base.domain.entities.CGUConfirmBodyPost
import com.base.domain.entities.CGUConfirmResult
import com.base.domain.entities.ResultEvent
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.logger.MyMLogger

/**
 * Offline gives ERROR_NO_NETWORK without a request; a back-office error keeps its code and label;
 * an answer without payload or an exception gives ERROR_UNEXPECTED.
 */
class BOCGUConfirmDataSourceImpl(
    private val baseRestAPIv2: BaseRestAPIv2,
    private val failureHandler: FailureHandler,
    private val networkUtils: NetworkUtils
) : BOCGUConfirmDataSource {

    override suspend fun confirmCGU(siteCode: String, language: String, culture: String): ResultEvent<CGUConfirmResult> {
        if (!networkUtils.isOnline()) return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        return try {
            val response = baseRestAPIv2.cguConfirm(CGUConfirmBodyPost(), siteCode, language, culture)
            // The return inside let leaves confirmCGU itself, so the handler's own Failure reaches
            // the caller with its code and label unchanged.
            failureHandler.getBOError(response)?.let {
                MyMLogger.e("CGU confirm failed: code=${it.errorCode}, message=${it.errorLabel}")
                return it
            }
            // A successful answer without a success part is treated as unexpected, not as an empty
            // result.
            response.body()?.success?.let { ResultEvent.Success(it) }
                ?: ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        } catch (e: Exception) {
            MyMLogger.e(e, "CGU confirm failed")
            ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        }
    }
}
