/*
 * Wraps the back-office dealer endpoints and returns their results as ResultEvent values. A result
 * is either Success with the payload or Failure with a code: -1 when the device is offline, -999
 * for missing data or thrown errors, or the back-office error code and label where those are
 * forwarded. Suspend endpoints on apiV2 and api are called directly. getBasket, getDealerAgenda
 * and requestAppointment instead enqueue callback-style calls and bridge them with
 * suspendCancellableCoroutine. Operation replies are mapped into OperationBO/PackageBO trees,
 * storing them also stamps a per-VIN update time in shared preferences, and appointments are
 * written into the local alert database.
 */
package com.peldeto.mym.dealer.framework.datasources.impl

import android.annotation.SuppressLint
import android.content.Context

import com.base.framework.datasources.impl.toPackageBO
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.PreferredDealerBodyPost
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.ResultEvent.Failure
import com.base.domain.entities.ResultEvent.Success
import com.base.domain.entities.toMym
import com.base.framework.network.BaseRestAPI
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.ConversionBOHelperV2
import com.base.utils.NetworkUtils
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PackageBO
import com.peldeto.bouser.mym.dao.AlertDao
import com.peldeto.bouser.mym.dao.DealerAppointmentDAO
import com.peldeto.bouser.mym.dao.OperationDAO
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.bouser.mym.impl.service.ConversionBOHelper
import com.peldeto.bouser.mym.rest.mapping.Agenda
import com.peldeto.bouser.mym.rest.mapping.BOResponse
import com.peldeto.bouser.mym.rest.mapping.Basket
import com.peldeto.bouser.mym.rest.mapping.GetMaintenanceInfo
import com.peldeto.bouser.mym.rest.mapping.OperationForfait
import com.peldeto.bouser.mym.rest.mapping.Rdv
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mmx.dealers.idealers.util.LocaleUtils
import com.peldeto.mym.dealer.data.datasources.BODealerDataSource
import com.peldeto.mym.dealer.domain.entities.DealerFoundData
import com.peldeto.mym.dealer.domain.entities.RequestAppointmentData

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is used for shared preferences, for building AlertDao and for the
 * coordinate-to-country lookup. apiV2 serves preferred-dealer and operation calls, api serves the
 * dealer search, and boUserService builds the enqueued calls.
 */
class BODealerDataSourceImpl(val context: Context,
                             private val apiV2: BaseRestAPIv2,
                             private val failureHandler: FailureHandler,
                             private val networkUtils: NetworkUtils,
                             private val boUserService: BOUserService,
                             private val operationDAO: OperationDAO,
                             private val dealerAppointmentDAO: DealerAppointmentDAO,
                             private val api : BaseRestAPI,
                             private val culture: CultureConfigurationService): BODealerDataSource {

    override suspend fun addUserPreferredDealer(
        siteGeoId: String?
    ): ResultEvent<Boolean> {
        // The offline check comes before any request, so connectivity loss is reported as -1 and
        // never reaches the back office.
        if(!networkUtils.isOnline()) {
            return Failure(-1)
        }
        return try {
            val response =  apiV2.addPreferredDealer(PreferredDealerBodyPost(siteGeoId))
            // Any non-null back-office error is reduced to -999, so its code and label are dropped
            // here, unlike in getBasket.
            val error = failureHandler.getBOError(response)
            if (error != null) {
                Failure(-999)
            } else {
                Success(true)
            }
        } catch (e: Exception) {
            // An exception thrown by the request is logged and turned into -999 instead of
            // reaching the caller.
            MyMLogger.e(e, "addUserPreferredDealer: ${e.message}")
            Failure(-999)
        }
    }

    /**
     * This follows the same result contract as addUserPreferredDealer, but the request carries no
     * dealer id.
     */
    override suspend fun removeUserPreferredDealer(): ResultEvent<Boolean> {
        if(!networkUtils.isOnline()) {
            return Failure(-1)
        }
        return try {
            val response =  apiV2.removePreferredDealer()
            val error = failureHandler.getBOError(response)
            if (error != null) {
                Failure(-999)
            } else {
                Success(true)
            }
        } catch (e: Exception) {
            MyMLogger.e(e, "removeUserPreferredDealer: ${e.message}")
            Failure(-999)
        }
    }

    /**
     * The coroutine stays suspended until onResponse or onFailure resumes it. When offline it
     * resumes at once with -1, and no call is built.
     */
    override suspend fun getBasket(basketId: Int): ResultEvent<Basket> =
        suspendCancellableCoroutine { continuation ->
            if (networkUtils.isOnline()) {
                boUserService.getBasketCall(basketId).enqueue(object : Callback<BOResponse<Basket>?> {
                    override fun onResponse(call: Call<BOResponse<Basket>?>, response: Response<BOResponse<Basket>?>) {
                        // getBOErrorV1 is the check paired with these callback responses, and its
                        // errorCode and errorLabel are passed into the Failure unchanged.
                        val boError = failureHandler.getBOErrorV1(response)
                        if (boError == null) {
                            // A reply without a back-office error can still end as -999 when the
                            // body or its success field is null.
                            val basket = response.body()?.success
                            if (basket != null) {
                                continuation.resume(Success(basket))
                            } else {
                                continuation.resume(Failure(-999))
                            }
                        } else {
                            continuation.resume(Failure(boError.errorCode, boError.errorLabel))
                        }
                    }

                    override fun onFailure(call: Call<BOResponse<Basket>?>, t: Throwable) {
                        // Transport or parsing failures end as -999, carrying the throwable's
                        // message as the label.
                        continuation.resume(Failure(-999, t.message))
                    }
                })
            }else{
                continuation.resume(Failure(-1))
            }
        }

    /**
     * A null operations list yields an empty list rather than null, so reloadOperations fails only
     * when success itself is null. Because toOperationBO always returns an object, three
     * operations give three OperationBOs.
     */
    fun toOperationBOList(data: OperationForfait): MutableList<OperationBO> {
        val operations = mutableListOf<OperationBO>()
        if (data.operations == null) {
            return operations
        }
        for (operation in data.operations!!) {
            toOperationBO(operation)?.let { operations.add(it) }
        }
        return operations
    }

    /**
     * Fields are copied one to one. Packages are set only when the source has them, and otherwise
     * OperationBO keeps its own default.
     */
    private fun toOperationBO(operation: OperationForfait.Operation): OperationBO? {
        val operationBO = OperationBO()
        operationBO.type = operation.type
        operationBO.title = operation.title
        operationBO.code = operation.code
        operationBO.alerts = operation.alerts
        operationBO.icon = operation.icon
        operationBO.maintenance = operation.maintenance
        operationBO.security = operation.security

        operation.packages?.let { packages ->
            operationBO.packages = toPackageBOList(packages)
        }

        return operationBO
    }

    private fun toPackageBOList(packages: List<GetMaintenanceInfo.Forfait>): MutableList<PackageBO> {
        val packageBOList = mutableListOf<PackageBO>()
        for (forfait in packages) {
            // Top-level forfaits are converted with an empty parent reference. toPackageBO may
            // return null, and the ?. chains below then skip both the children and the entry.
            val packageBO = toPackageBO(forfait, "")

            forfait.subPackages?.let { subPackages ->
                packageBO?.subpackages = ArrayList(subPackages.size)
                subPackages.forEach { subPackage ->
                    packageBO?.subpackages?.add(toPackageBO(subPackage, packageBO?.reference))
                }
            }

            packageBO?.let { packageBOList.add(it) }
        }
        return packageBOList
    }

    override suspend fun reloadOperations(
        email: String?,
        store: Boolean,
        dealerSitegeo: String?,
        vin: String?,
        ageId: Int,
        mileage: Int
    ): ResultEvent<List<OperationBO>> {
        if (!networkUtils.isOnline()) {
            return Failure(-1)
        }
        // The request language is taken from the saved culture through splitLanguage.
        val language = culture.splitLanguage(culture.getSavedCulture())
        // No try surrounds this call, so, unlike the preferred-dealer methods, an exception here
        // reaches the caller.
        val response = apiV2.getOperations(dealerSitegeo, vin, language, ageId, mileage)
        val boError = failureHandler.getBOError(response)
        var result : ResultEvent<List<OperationBO>>
        if (boError == null) {
            val success = response.body()?.success
            val operationBOs = success?.let { toOperationBOList(it) }
            result = if (operationBOs == null) {
                Failure(-999)
            } else {
                Success(operationBOs)
            }
        } else {
            // The error code and label are only logged, and the caller still receives a plain
            // -999.
            MyMLogger.e("get operations error - ${boError.errorCode} ${boError.errorLabel}")
            result = Failure(-999)
        }
        return result
    }

    // Stores, in seconds, when this call was last refreshed for the given VIN
    @SuppressLint("CommitPrefEdits")
    private fun setDateLastUpdateForCar(callType: String, vin: String?) {
        // Dividing by 1000 turns epoch milliseconds into seconds. For callType "getOperations" and
        // VIN "ABC", the key is PREF_LAST_UPDATE_getOperations_ABC, and a null VIN makes the key
        // end in "null".
        val now = System.currentTimeMillis() / 1000
        val sharedPreferences = context.getSharedPreferences("PREFERENCES_BOUSER_CACHE", Context.MODE_PRIVATE)
        // apply writes the value in the background without reporting success or failure.
        sharedPreferences.edit().putLong("PREF_LAST_UPDATE_${callType}_$vin", now).apply()
    }

    override suspend fun insertForPackagesOrInterventions(email: String?, vin: String?, operationBOs: List<OperationBO>) {
        val callType = "getOperations"
        // The timestamp is written before the insert, so it is set even if the DAO call then
        // throws.
        setDateLastUpdateForCar(callType, vin)
        operationDAO.insertForPackagesOrInterventions(email, vin, operationBOs)
    }

    /**
     * Like getBasket, this bridges a callback call into the coroutine and resumes once per
     * outcome.
     */
    override suspend fun getDealerAgenda(dealerSiteGeo: String?, startDate: String?, endDate: String?): ResultEvent<DealerAgendaBO> =
        suspendCancellableCoroutine { continuation ->
            if (networkUtils.isOnline()) {
                boUserService.getDealerAppointmentAgenda(dealerSiteGeo, startDate, endDate).enqueue(object : Callback<BOResponse<Agenda>?> {
                    override fun onResponse(call: Call<BOResponse<Agenda>?>, response: Response<BOResponse<Agenda>?>) {
                        val boError = failureHandler.getBOErrorV1(response)
                        if (boError == null) {
                            val success = response.body()?.success
                            val result = if(success == null){
                                Failure(-999)
                            }else {
                                // The agenda mapping is converted into a DealerAgendaBO by
                                // ConversionBOHelper before being returned.
                                Success(ConversionBOHelper.toDealerAgendaBO(success))
                            }
                            continuation.resume(result)
                        } else {
                            continuation.resume(Failure(boError.errorCode, boError.errorLabel))
                        }
                    }

                    override fun onFailure(call: Call<BOResponse<Agenda>?>, t: Throwable) {
                        continuation.resume(Failure(-999, t.message))
                    }
                })
            }else{
                continuation.resume(Failure(-1))
            }
        }

    override suspend fun requestAppointment(data: RequestAppointmentData): ResultEvent<Rdv> =
        suspendCancellableCoroutine { continuation ->
            if (networkUtils.isOnline()) {
                // The dealer is converted with toMMX before sending, and the remaining fields are
                // passed by position, so their order must match getRequestAppointment's
                // parameters.
                boUserService.getRequestAppointment(
                    data.dealerBO.toMMX(),
                    data.vin,
                    data.selectedOperations,
                    data.selectedDate,
                    data.comment,
                    data.contactPhone,
                    data.contactOption,
                    data.withMobility,
                    data.basketId,
                    data.modificationRdv,
                    data.dealerSitegeo,
                    data.idRdvLead,
                    data.valetService,
                    data.loyaltyService
                ).enqueue(
                    object : Callback<BOResponse<Rdv>?> {
                    // The back-office Rdv is returned as is. Turning it into a DealerAppointmentBO
                    // is left to convertToDealerAppointment.
                    override fun onResponse(call: Call<BOResponse<Rdv>?>, response: Response<BOResponse<Rdv>?>) {
                        val boError = failureHandler.getBOErrorV1(response)
                        if (boError == null) {
                            val rdv = response.body()?.success
                            val result = if (rdv == null) {
                                Failure(-999)
                            } else {
                                Success(rdv)
                            }
                            continuation.resume(result)
                        } else {
                            continuation.resume(Failure(boError.errorCode, boError.errorLabel))
                        }
                    }

                    override fun onFailure(call: Call<BOResponse<Rdv>?>, t: Throwable) {
                        continuation.resume(Failure(-999, t.message))
                    }
                })
            } else {
                continuation.resume(Failure(-1))
            }
        }

    /**
     * This is a pure conversion through ConversionBOHelperV2 and makes no network or database
     * call.
     */
    override fun convertToDealerAppointment(vin: String?, dealerBO: DealerBO?, data: Rdv, selectedOperations: List<OperationBO>?, loyaltyService: String): DealerAppointmentBO{
        return ConversionBOHelperV2.toDealerAppointmentBO(vin, dealerBO ,data, selectedOperations, loyaltyService)
    }

    override suspend fun updateAlertDAOForAppointment(dealerAppointmentBO: DealerAppointmentBO, alertId: String){
        // An empty alertId skips the update entirely. Otherwise a new AlertDao is built on each
        // call, and the appointment id, dealer name and creation date are stored on that alert.
        if (alertId.isNotEmpty()) {
            val alertDao = AlertDao(context)
            alertDao.updateAppointmentDetails(
                dealerAppointmentBO.id,
                dealerAppointmentBO.dealerBO.name,
                dealerAppointmentBO.creationDate.toString(),
                alertId
            )
        }
    }

    override suspend fun findDealersAroundLocation(
        latitude: Float,
        longitude: Float,
        business: EnumBusinessMYM?,
        lcdvList: List<String>?,
        source: String?
    ): ResultEvent<DealerFoundData> {
        if (!networkUtils.isOnline()) {
            return Failure(-1)
        }
        // The country code is worked out from the search coordinates, not from the saved culture.
        val country = LocaleUtils.getCountryCode(context, latitude, longitude)
        // A null or empty list sends null, while ["A", "B"] becomes "A,B".
        val brands = lcdvList?.let { if(it.isEmpty()) null else it.joinToString(separator = ",") }
        // This local value shadows the culture property, so from here on culture is the saved
        // culture string.
        val culture = culture.getSavedCulture()
        // As in reloadOperations, there is no try here, so a thrown exception reaches the caller.
        val response = api.getDealerListWithContext(culture, latitude, longitude, country, brands,source)
        val boError = failureHandler.getBOError(response)
        return if (boError == null) {
            val dealers = response.body()?.success
            val dealersFound: ResultEvent<DealerFoundData> = if(dealers == null){
                Failure(-999)
            }else {
                val convertedMapDealers = mutableListOf<DealerMYM>()
                // Each dealer goes DealerBO to DealerMYM. business comes from the request, and
                // caracRrdvi is copied from the raw dealer onto the result.
                dealers.forEach { dealer ->
                    val dealerBO = ConversionBOHelper.toDealerBO(dealer)
                    val dealerMYM = dealerBO.toMym()
                    dealerMYM.business = business
                    dealerMYM.caracRrdvi = dealer.isCaracRrdvi
                    convertedMapDealers.add(dealerMYM)
                }
                // The result stores the searched coordinates alongside the dealers, not any one
                // dealer's position.
                val dealerFoundData = DealerFoundData(latitude, longitude, convertedMapDealers)
                Success(dealerFoundData)
            }
            dealersFound
        } else {
            // This method forwards the back-office code and label, whereas reloadOperations
            // collapses them to -999.
            Failure(boError.errorCode, boError.errorLabel)
        }
    }
}
