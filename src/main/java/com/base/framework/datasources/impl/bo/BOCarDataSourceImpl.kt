/*
 * Implements BOCarDataSource by calling back-office vehicle, order and VIN endpoints and turning
 * each HTTP outcome into a ResultEvent or Result. Each network operation first asks
 * networkUtils.isOnline() and, when offline, returns ERROR_NO_NETWORK without making a request.
 * Most methods await suspending apiV2 calls and run the response through failureHandler before
 * reading body().success. reloadOrder and updateCeaMultiprotocol instead wrap enqueued Retrofit
 * callbacks in suspendCancellableCoroutine. updateBoMileage also publishes its outcome on the
 * mileage observable that getUpdateMileageBOObservable exposes, and empty bodies and caught
 * exceptions mostly become the generic -999 failure.
 */
package com.base.framework.datasources.impl.bo

import com.base.data.datasources.boModels.AddVehicleV2BodyPost
import com.base.data.datasources.boModels.BOCarDataSource
import com.base.data.datasources.boModels.GetVinBodyPost
import com.base.data.datasources.boModels.UpdateVehicleBodyPost
import com.base.data.datasources.boModels.Vin
import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.domain.entities.MapSoftUpdateResponse
import com.base.domain.entities.OrderBOMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.toMym
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.framework.subscription.GenericObservable
import com.base.framework.subscription.UpdateMileageBoObserver
import com.base.utils.ConversionBOHelperV2
import com.base.utils.Failure
import com.base.utils.NetworkUtils
import com.base.utils.Result
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.bouser.mym.impl.service.ConversionBOHelper
import com.peldeto.bouser.mym.rest.mapping.UserVehicle
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no mutable fields of its own; the only state visible outside a single call is the
 * observable held by updateMileageBoObserver, which updateBoMileage writes and
 * getUpdateMileageBOObservable hands out.
 */
class BOCarDataSourceImpl(
    private val boUserService: BOUserService,
    private val dbCarDataSource: DBCarDataSource,
    private val networkUtils: NetworkUtils,
    private val dbUserDataSource: DBUserDataSource,
    private val apiV2: BaseRestAPIv2,
    private val failureHandler: FailureHandler,
    private val culture: CultureConfigurationService,
    private val updateMileageBoObserver: UpdateMileageBoObserver
    ) : BOCarDataSource {

    /**
     * Sends the base64 picture in a GetVinBodyPost; when failureHandler.getBOError reports an
     * error, that value is returned as is, otherwise the Vin in body().success becomes the Success
     * value.
     */
    override suspend fun getVinByOCR(picBase64: String): ResultEvent<Vin> {
        if(networkUtils.isOnline()) {
            try {
                val body = GetVinBodyPost(picBase64)
                val res = apiV2.getVin(body)
                // A response with no error but an empty body gives the generic -999 failure.
                return failureHandler.getBOError(res) ?: res.body()?.success?.let { ResultEvent.Success(it) } ?: ResultEvent.Failure(-999)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being logged and turned
                // into a -999 failure.
                throw e
            } catch (e: Exception) {
                MyMLogger.e(e, "Error: ${e.message}")
                return ResultEvent.Failure(-999)
            }
        } else {
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
    }

    /**
     * Returns the same observable that updateBoMileage posts "success" or a Failure to, so
     * subscribers see every mileage update outcome, including the offline case.
     */
    override fun getUpdateMileageBOObservable(): GenericObservable<String> {
        return updateMileageBoObserver.updateMileageBoObserver
    }

    /**
     * The continuation is resumed exactly once on every branch: immediately when offline,
     * otherwise from onResponse or onFailure. The email is not sent to the server; it is only
     * passed to ConversionBOHelper.toOrderBO when building the order.
     */
    override suspend fun reloadOrder(email: String, orderId: String): ResultEvent<OrderBOMyM> = suspendCancellableCoroutine { cont ->
        val isOnline = networkUtils.isOnline()

        if (isOnline) {
            val call: Call<com.peldeto.bouser.mym.rest.mapping.BOResponse<com.peldeto.bouser.mym.rest.mapping.Order>> = boUserService.getReloadOrderCall(orderId)
            call.enqueue(object : Callback<com.peldeto.bouser.mym.rest.mapping.BOResponse<com.peldeto.bouser.mym.rest.mapping.Order>> {
                override fun onResponse(call: Call<com.peldeto.bouser.mym.rest.mapping.BOResponse<com.peldeto.bouser.mym.rest.mapping.Order>>, response: Response<com.peldeto.bouser.mym.rest.mapping.BOResponse<com.peldeto.bouser.mym.rest.mapping.Order>>) {
                    // The V1 handler reads errors from the older BOResponse envelope; a non-null
                    // error keeps its server errorCode and errorLabel in the failure.
                    val error = failureHandler.getBOErrorV1(response)
                    if (error == null) {
                        val order = response.body()?.success
                        if (order == null) {
                            cont.resume(ResultEvent.Failure(-999))
                        } else {
                            // Either step can yield null (no BO order, or no MyM mapping), and
                            // both cases resume with the -999 failure.
                            val orderMYM = ConversionBOHelper.toOrderBO(email, order)?.toMym()
                            if(orderMYM!=null) cont.resume(ResultEvent.Success(orderMYM)) else cont.resume(ResultEvent.Failure(-999))
                        }
                    } else {
                        cont.resume(ResultEvent.Failure(error.errorCode, error.errorLabel))
                    }
                }

                override fun onFailure(call: Call<com.peldeto.bouser.mym.rest.mapping.BOResponse<com.peldeto.bouser.mym.rest.mapping.Order>>, t: Throwable) {
                    // A transport failure, such as no response at all, keeps the throwable's
                    // message as the failure label.
                    cont.resume(ResultEvent.Failure(-999, t.message))
                }
            })
        } else {
            cont.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK))
        }
    }

    /**
     * Follows the same callback bridge as reloadOrder, but returns the raw UserVehicle from the
     * response without any conversion.
     */
    override suspend fun updateCeaMultiprotocol(vin: String, date: String): ResultEvent<out UserVehicle> = suspendCancellableCoroutine { cont ->
        val isOnline = networkUtils.isOnline()

        if (isOnline) {
            val call: Call<com.peldeto.bouser.mym.rest.mapping.BOResponse<com.peldeto.bouser.mym.rest.mapping.UserVehicle>> = boUserService.getUpdateCeaMultiprotocolApi(vin,date)
            call.enqueue(object : Callback<com.peldeto.bouser.mym.rest.mapping.BOResponse<com.peldeto.bouser.mym.rest.mapping.UserVehicle>> {
                override fun onResponse(call: Call<com.peldeto.bouser.mym.rest.mapping.BOResponse<com.peldeto.bouser.mym.rest.mapping.UserVehicle>>, response: Response<com.peldeto.bouser.mym.rest.mapping.BOResponse<com.peldeto.bouser.mym.rest.mapping.UserVehicle>>) {
                    val error = failureHandler.getBOErrorV1(response)
                    if (error == null) {
                        val userVehicle = response.body()?.success
                        if (userVehicle == null) {
                            cont.resume(ResultEvent.Failure(-999))
                        } else {
                            cont.resume(ResultEvent.Success(userVehicle))
                        }
                    } else {
                        cont.resume(ResultEvent.Failure(error.errorCode, error.errorLabel))
                    }
                }

                override fun onFailure(call: Call<com.peldeto.bouser.mym.rest.mapping.BOResponse<com.peldeto.bouser.mym.rest.mapping.UserVehicle>>, t: Throwable) {
                    cont.resume(ResultEvent.Failure(-999, t.message))
                }
            })
        } else {
            cont.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK))
        }
    }

    /**
     * Every exit posts to the mileage observable before returning. A server error or a missing
     * body posts Failure(-999), a body posts "success", a caught exception falls through to the
     * post after the try block, and offline posts ERROR_NO_NETWORK.
     */
    override suspend fun updateBoMileage(mileage: Long, vin: String?, language: String): ResultEvent<out UserVehicle> {
        if (networkUtils.isOnline()) {
            try {
                val body = UpdateVehicleBodyPost(mileage)
                MyMLogger.i("update mileage api v2 body object : $body")

                // vin may be null and is forwarded unchanged; language goes to the API as given.
                val res = apiV2.updateVehicleInfo(vin, language, body)

                // The server's own error code is dropped here: both the observable and the
                // returned value carry -999.
                return failureHandler.getBOError(res)?.let {
                    updateMileageBoObserver.updateMileageBoObserver.postError(Failure(-999))
                    ResultEvent.Failure(-999)
                } ?: res.body()?.let {
                    updateMileageBoObserver.updateMileageBoObserver.postValue("success")
                    ResultEvent.Success(it.success)
                } ?: let {
                    updateMileageBoObserver.updateMileageBoObserver.postError(Failure(-999))
                    ResultEvent.Failure(-999)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e:Exception){
                MyMLogger.e(e, "Error: ${e.message}")
            }

            // any exception ends up reported as a generic failure
            updateMileageBoObserver.updateMileageBoObserver.postError(Failure(-999))
            return ResultEvent.Failure(-999)
        } else {
            updateMileageBoObserver.updateMileageBoObserver.postError(Failure(AbstractErrorEvent.ERROR_NO_NETWORK))
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
    }


    /**
     * Uses failureHandler.getError rather than getBOError, and unlike the mileage and add paths it
     * keeps the server errorCode and errorLabel in the failure.
     */
    override suspend fun getVehicleInfo(vin: String, language: String?): ResultEvent<UserCarMYM> {
        if (networkUtils.isOnline()) {
            try {
                val res = apiV2.getVehiclesV2(vin, language)
                return failureHandler.getError(res)?.let {
                    ResultEvent.Failure(it.errorCode, it.errorLabel)
                } ?: res.body()?.let {
                    // If the conversion returns null, the result is the -999 failure below.
                    val userCarMYM = ConversionBOHelperV2.onGetVehicleV2InfoSuccess(it, null, boUserService.brand)?.toMym()
                    // If the conversion gives null, this let is null too, so the elvis chain falls
                    // through to the -999 failure.
                    userCarMYM?.let { car -> ResultEvent.Success(car) }
                } ?: let {
                    ResultEvent.Failure(-999)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e:Exception){
                MyMLogger.e(e, "Error: ${e.message}")
            }
            // any exception ends up reported as a generic failure
            return ResultEvent.Failure(-999)
        } else {
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
    }

    /**
     * Any server error is reduced to -999. Otherwise the Boolean success flag from the body is
     * returned, so Success(false) is possible when the server reports it.
     */
    override suspend fun addVehicle(vin: String, mileage: Long): ResultEvent<Boolean> {
        if (networkUtils.isOnline()) {
            try {
                val body = AddVehicleV2BodyPost(vin, mileage)
                val res = apiV2.addVehicleV2(body)
                return failureHandler.getBOError(res)?.let {
                    ResultEvent.Failure(-999)
                } ?: res.body()?.let {
                    ResultEvent.Success(it.success)
                } ?: let {
                    ResultEvent.Failure(-999)
                }
            } catch (e: Exception) {
                MyMLogger.e(e, "Error: ${e.message}")
                return ResultEvent.Failure(-999)
            }
        } else {
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
    }

    /**
     * Only failureHandler decides the outcome; the body is never read, so any response without a
     * BO error counts as Success(true).
     */
    override suspend fun deleteVehicle(vin: String): ResultEvent<Boolean> {
        if (networkUtils.isOnline()) {
            try {
                val res = apiV2.deleteVehicle(vin)
                return failureHandler.getBOError(res)?.let { ResultEvent.Failure(-999) } ?: ResultEvent.Success(true)
            } catch (e: Exception) {
                MyMLogger.e(e, "Error: ${e.message}")
                return ResultEvent.Failure(-999)
            }
        } else {
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
    }

    /**
     * Success needs both no BO error and an empty body. For example, an error-free response whose
     * body is non-null still gives Failure(-999).
     */
    override suspend fun deleteOrderVehicle(oidInCommand: String): ResultEvent<Boolean> {

        if (networkUtils.isOnline()) {
            try {
                val res = apiV2.deleteOrderVehicle(oidInCommand)
                return failureHandler.getBOError(res)?.let { ResultEvent.Failure(-999) }
                    ?: if (res.body() == null) ResultEvent.Success(true) else ResultEvent.Failure(-999)
            } catch (e: Exception) {
                MyMLogger.e("Error: ${e.message}")
                return ResultEvent.Failure(-999)
            }
        } else {
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
    }

    /**
     * Returns the utils Result type rather than ResultEvent, and fills generic failures with an
     * empty label.
     */
    override suspend fun getMapSoftUpdate(vin: String): Result<MapSoftUpdateResponse> {
        if (networkUtils.isOnline()) {
            try {
                // The language is derived from the saved culture through splitLanguage instead of
                // being passed in by the caller.
                val language = culture.splitLanguage(culture.savedCulture)
                val res = apiV2.getMapSoftUpdate(vin, language)
                return failureHandler.getBOError(res)?.let {
                    // A BO error with a null errorCode falls back to -999 but keeps its
                    // errorLabel; a missing body gives Failure(-999, "").
                    Result.Failure(it.errorCode ?: -999, it.errorLabel) } ?: res.body()?.let { Result.Success(it.success) } ?: Result.Failure(-999,"")
            } catch (e: Exception) {
                MyMLogger.e("Error: ${e.message}")
                return Result.Failure(-999,"")
            }
        } else {
            return Result.Failure(AbstractErrorEvent.ERROR_NO_NETWORK,"")
        }
    }


}
