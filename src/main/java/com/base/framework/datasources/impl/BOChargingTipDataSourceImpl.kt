/*
 * Asks the back office for the FAQ charging tips of a car type, sending the saved culture (empty
 * when there is none) and a body built from BOUserService's getCatToken and getCodeSite values,
 * and returns the tips or null.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.BOChargingTipDataSource
import com.base.framework.network.BaseBodyPost
import com.base.framework.network.BaseRestAPI
import com.peldeto.bouser.mym.bo.ChargingTipBO
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger

class BOChargingTipDataSourceImpl(
    private val api: BaseRestAPI,
    private val cultureConfigurationService: CultureConfigurationService,
    private val boUserService: BOUserService
) : BOChargingTipDataSource {

    override suspend fun getChargingTips(carType: String): List<ChargingTipBO>? = try {
        val response = api.getFaqChargingTips(
            carType,
            cultureConfigurationService.getSavedCulture().orEmpty(),
            BaseBodyPost(boUserService.getCatToken(), boUserService.getCodeSite())
        )
        // An HTTP success still counts as a failure when the body lists errors.
        if (response.isSuccessful && response.body()?.errors.isNullOrEmpty()) {
            response.body()?.success?.chargingTips
        } else {
            MyMLogger.e("Charging tips request failed: ${response.code()}")
            null
        }
    } catch (e: Exception) {
        // Exceptions are logged and give null, like failed answers, so callers cannot tell the
        // cause.
        MyMLogger.e(e, "Charging tips request failed")
        null
    }
}
