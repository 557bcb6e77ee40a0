/*
 * Fetches a vehicle's trips, alerts and trip positions from the back office over REST and maps
 * each reply into domain entities wrapped in ResultEvent. Every method first rejects an empty VIN
 * and an offline device. It then builds a BaseBodyPost from the user service's token and site code
 * and reads the saved culture as the locale before calling the API. Trips and positions turn
 * Retrofit's enqueue callbacks into a suspending call, while alerts call the API directly under a
 * mutex. Back-office errors reported by the FailureHandler, missing bodies and transport failures
 * all become Failure results, and only the trips call keeps a specific code.
 */
package com.base.framework.datasources.impl.bo

import com.base.data.datasources.boModels.BOBTATripsDataSource
import com.base.data.datasources.boModels.BOResponse
import com.base.data.datasources.db.DBTripCategoryDataSource
import com.base.domain.entities.AlertBOMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripPositionBOMyM
import com.base.domain.entities.toMyM
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseBodyPost
import com.base.framework.network.BaseRestAPI
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.carprotocol.bta.rest.mapping.AlertBTAInformation
import com.peldeto.carprotocol.bta.rest.mapping.BTAPositionTrip
import com.peldeto.carprotocol.bta.rest.mapping.TripInfo
import com.peldeto.carprotocol.bta.rest.mapping.TripsResponse
import com.peldeto.carprotocol.bta.service.ConversionBOHelper
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date
import kotlin.coroutines.resume

/**
 * Besides the alerts mutex the instance keeps no mutable state, so trip and position requests can
 * run at the same time.
 */
class BOBTATripsDataSourceImpl(
    private val api: BaseRestAPI,
    private val networkUtils: NetworkUtils,
    private val boUserService: BOUserService,
    private val culture: CultureConfigurationService,
    internal val failureHandler: FailureHandler,
    private val dbTripCategoryDataSource: DBTripCategoryDataSource
) : BOBTATripsDataSource {

    /**
     * Shared by every getBTAAlerts call on this instance; a second caller suspends until the first
     * one has its result, including while its request is in flight.
     */
    private val alertsMutex = Mutex()

    /**
     * Returns the trips between two dates, converted with the category list from the database. The
     * range is sent as epoch milliseconds taken from Date.time, so a Date one second after the
     * epoch goes out as 1000.
     */
    override suspend fun getBTATripsByDate(
        vin: String,
        fromTimestamp: Date,
        toTimeStamp: Date,
    ): ResultEvent<List<TripBOMyM>> {
        // Loaded once before the request and reused for the toMyM conversion of every trip in the
        // reply.
        val listTripsIds = dbTripCategoryDataSource.getCategoriesByIds()
        return suspendCancellableCoroutine { continuation ->
            if (vin.isEmpty()) {
                // An empty VIN fails at once, without reading the user service or touching the
                // network.
                continuation.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED))
            } else {
                if (!networkUtils.isOnline()) {
                    continuation.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK))
                } else {
                    // Token and site code are read again on each call, so a change in the user
                    // service applies to the next request.
                    val baseBody = BaseBodyPost(
                        catToken = boUserService.getCatToken(),
                        codeSite = boUserService.getCodeSite()
                    )
                    val locale = culture.getSavedCulture()
                    api.getBTATrips(
                        vin,
                        locale,
                        baseBody,
                        fromTimestamp.time,
                        toTimeStamp.time,
                    )
                        .enqueue(object : Callback<BOResponse<TripsResponse>> {
                            // Each branch below resumes the continuation exactly once, which is
                            // what lets the suspended caller go on.
                            override fun onResponse(
                                call: Call<BOResponse<TripsResponse>>,
                                response: Response<BOResponse<TripsResponse>>
                            ) {
                                // A null result from getBOError is the only path to Success; any
                                // error it reports means the body is never read.
                                val errorBO = failureHandler.getBOError(response)
                                if (errorBO == null) {
                                    // This local shadows the Response parameter, so from here on
                                    // response means the parsed body.
                                    val response: BOResponse<TripsResponse>? =
                                        response.body()
                                    if (response == null) {
                                        continuation.resume(
                                            ResultEvent.Failure(
                                                AbstractErrorEvent.ERROR_UNEXPECTED
                                            )
                                        )
                                        // Returning here matters: falling through would resume the
                                        // continuation a second time, and that throws
                                        // IllegalStateException.
                                        return
                                    }
                                    val trips: List<TripInfo> = response.success.trips
                                    val bodyToBo = arrayListOf<TripBOMyM>()
                                    // Trips map one to one and keep the server's order. Three
                                    // TripInfo entries give three TripBOMyM items, and an empty
                                    // list gives Success with an empty list.
                                    trips.forEach { tripBOMyM ->
                                        val countBO = ConversionBOHelper.toTripBO(vin, tripBOMyM)
                                        bodyToBo.add(countBO.toMyM(listTripsIds))
                                    }
                                    continuation.resume(
                                        ResultEvent.Success(
                                            bodyToBo
                                        )
                                    )
                                } else {
                                    // BO error 141 is handed on to the caller unchanged
                                    when (errorBO.errorCode) {
                                        // Any other error code, whatever its value, is reported as
                                        // ERROR_UNEXPECTED, so callers can tell only 141 apart.
                                        141 ->
                                            continuation.resume(
                                                ResultEvent.Failure(
                                                    141
                                                )
                                            )
                                        else -> continuation.resume(
                                            ResultEvent.Failure(
                                                AbstractErrorEvent.ERROR_UNEXPECTED
                                            )
                                        )
                                    }
                                }
                            }

                            // Transport failures, such as timeouts or replies that cannot be
                            // converted, land here. The throwable is logged and then reduced to
                            // ERROR_UNEXPECTED.
                            override fun onFailure(
                                call: Call<BOResponse<TripsResponse>>,
                                t: Throwable,
                            ) {
                                MyMLogger.e(t, "Error: " + t.message)
                                continuation.resume(
                                    ResultEvent.Failure(
                                        AbstractErrorEvent.ERROR_UNEXPECTED
                                    )
                                )
                            }
                        })
                }
            }
        }
    }

    // Calls run one at a time, as a suspending function cannot hold a monitor.
    override suspend fun getBTAAlerts(vin: String): ResultEvent<List<AlertBOMYM>> = alertsMutex.withLock {
        // These are the same guards as in the trip methods, but the result is the value of
        // withLock rather than a continuation resume, and the lock is released when the block
        // returns.
        if (vin.isEmpty()) {
            ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        } else {
            if (!networkUtils.isOnline()) {
                ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
            } else {
                val baseBody = BaseBodyPost(
                    catToken = boUserService.getCatToken(),
                    codeSite = boUserService.getCodeSite()
                )
                val locale = culture.getSavedCulture()

                // The API returns the Response directly rather than a Call, so the mutex stays
                // held until this request completes.
                val response = api.getBTAAlerts(
                    vin,
                    locale,
                    1,
                    baseBody
                )
                val errorBO = failureHandler.getBOError(response)
                if (errorBO != null) {
                    // Unlike getBTATripsByDate, every back-office error here, 141 included,
                    // becomes ERROR_UNEXPECTED.
                    ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
                } else {
                    val body = response.body()
                    if (body == null) {
                        ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
                    } else {
                        // The success payload is cast rather than read as a typed field. A null
                        // alerts list skips the loop and yields Success with an empty list.
                        val alertsResponse = body.success as AlertBTAInformation
                        val countBO = arrayListOf<AlertBOMYM>()
                        alertsResponse.alerts?.forEach {
                            val countBTA = ConversionBOHelper.toAlertBO(it, vin)
                            countBO.add(countBTA.toMyM())
                        }
                        ResultEvent.Success(countBO)
                    }
                }

            }
        }
    }

    /**
     * Returns the positions of the trip given by tripId. It uses the same callback handling as
     * getBTATripsByDate but needs no category list.
     */
    override suspend fun getBTATripPositions(
        vin: String,
        tripId: Long,
    ): ResultEvent<List<TripPositionBOMyM>> {
        return suspendCancellableCoroutine { continuation ->
            if (vin.isEmpty()) {
                continuation.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED))
            } else {
                if (!networkUtils.isOnline()) {
                    continuation.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK))
                } else {
                    val baseBody = BaseBodyPost(
                        catToken = boUserService.getCatToken(),
                        codeSite = boUserService.getCodeSite()
                    )
                    val locale = culture.getSavedCulture()
                    api.getTripPositions(
                        vin,
                        tripId,
                        locale,
                        baseBody
                    )
                        .enqueue(object : Callback<BOResponse<BTAPositionTrip>> {
                            override fun onResponse(
                                call: Call<BOResponse<BTAPositionTrip>>,
                                response: Response<BOResponse<BTAPositionTrip>>
                            ) {
                                val errorBO = failureHandler.getBOError(response)
                                if (errorBO == null) {
                                    val response: BOResponse<BTAPositionTrip>? =
                                        response.body()
                                    if (response == null) {
                                        continuation.resume(
                                            ResultEvent.Failure(
                                                AbstractErrorEvent.ERROR_UNEXPECTED
                                            )
                                        )
                                        // Stops a second resume on the same continuation after the
                                        // failure above.
                                        return
                                    }
                                    // The whole success payload is converted in one call, and each
                                    // resulting position is then mapped to its domain form in
                                    // order.
                                    val tripPositionBTA =
                                        ConversionBOHelper.toTripPositionsBO(response.success)
                                    val bodyToBo = arrayListOf<TripPositionBOMyM>()
                                    tripPositionBTA.forEach { tripBOMyM ->
                                        bodyToBo.add(tripBOMyM.toMyM())
                                    }
                                    continuation.resume(
                                        ResultEvent.Success(
                                            bodyToBo
                                        )
                                    )
                                } else {
                                    // Every back-office error code maps to ERROR_UNEXPECTED here;
                                    // no code is passed through.
                                    continuation.resume(
                                        ResultEvent.Failure(
                                            AbstractErrorEvent.ERROR_UNEXPECTED
                                        )
                                    )
                                }
                            }

                            override fun onFailure(
                                call: Call<BOResponse<BTAPositionTrip>>,
                                t: Throwable,
                            ) {
                                // Logged before resuming, because the caller receives only the
                                // generic error and not the throwable.
                                MyMLogger.e(t, "Error: " + t.message)
                                continuation.resume(
                                    ResultEvent.Failure(
                                        AbstractErrorEvent.ERROR_UNEXPECTED
                                    )
                                )
                            }
                        })
                }
            }
        }
    }

}
