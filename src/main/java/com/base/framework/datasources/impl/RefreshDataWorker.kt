/*
 * Runs a WorkManager background refresh whose kind is picked by the tag it was scheduled with: a
 * user refresh or a BTA trip refresh. doWork first reads the battery into the shared level field,
 * then checks connectivity for the chosen refresh, then the battery, and either returns a
 * retry/failure result or starts the refresh. Each refresh is launched on the worker's own
 * coroutine scope, and doWork returns without waiting for it. The user refresh reloads vehicle,
 * order, contract, map and maintenance data and may post one maintenance notification. The BTA
 * refresh fetches trips newer than the latest known one and writes the selected car's fuel price
 * into each.
 */
package com.base.framework.datasources.impl

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.text.TextUtils
import android.text.format.DateUtils

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetUserDataForVinUseCase
import com.base.domain.usecases.ReloadBTAContractsFromBOUseCase
import com.base.domain.usecases.ReloadOrderFromBOUseCase
import com.base.domain.usecases.SetSelectedVehicleUseCase
import com.base.domain.usecases.mapsoftupdate.FetchMapSoftUpdateBOUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.domain.usecases.tripndrive.GetTripListByDatesUseCase
import com.base.domain.usecases.tripndrive.UpdateTripUseCase
import com.base.features.maintenance.model.MaintenaceFetchedData
import com.base.features.maintenance.usecases.IGetMaintenanceUseCase
import com.base.view.viewmodel.ContractViewModel
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.bo.UserCarBO
import com.base.utils.ConnectivityUtils
import com.peldeto.mym.utilities.LocalNotificationHelper

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.peldeto.mym.maintenance.framework.di.dataVehicleMaintenanceModules
import com.peldeto.mym.maintenance.framework.di.domainVehicleMaintenanceModules
import org.koin.core.component.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.component.inject

class RefreshDataWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params),
    KoinComponent {

    /**
     * Each dependency is resolved lazily from Koin on first access, so the modules loaded in init
     * are registered before getMaintenanceUseCase is first read.
     */
    private val carRepository: CarRepository by inject()
    private val userRepository: UserRepository by inject()
    private val getUserDataForVinUseCase: GetUserDataForVinUseCase by inject()
    private val contractViewModel: ContractViewModel by inject()
    private val fetchMapSoftUpdateBOUseCase: FetchMapSoftUpdateBOUseCase by inject()
    private val reloadOrderFromBOUseCase: ReloadOrderFromBOUseCase by inject()
    private val reloadBTAContractsFromBOUseCase: ReloadBTAContractsFromBOUseCase by inject()
    private val getLatestTripUseCase: GetLatestTripUseCase by inject()
    private val getTripListByDatesUseCase: GetTripListByDatesUseCase by inject()
    internal val updateTripUseCase: UpdateTripUseCase by inject()
    internal val setSelectedVehicleUseCase: SetSelectedVehicleUseCase by inject()
    private val getMaintenanceUseCase: IGetMaintenanceUseCase by inject()

    // The maintenance plan's definitions come with the maintenance screens, which may not have
    // been opened yet.
    init { loadKoinModules(listOf(dataVehicleMaintenanceModules, domainVehicleMaintenanceModules)) }

    private val taskTagPeriodicUser = "refreshTaskTagPeriodicUser"
    private val taskTagPeriodicBTA = "refreshTaskTagPeriodicBTA"
    /**
     * Stays at -1 unless batteryLevel reads a usable level and scale; at -1 the battery check
     * below always asks for a retry.
     */
    private var level = -1
    private val batteryLevelMin = 20
    private val maxLimitRetry = 5

    /**
     * Refresh work runs here on the Default dispatcher, while mainScope is used only to post the
     * maintenance notification on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Runs one refresh, chosen by the worker's tag. Connectivity is checked before battery,
     * so a network failure counts against the retry limit while a low battery never does.
     */
    override fun doWork(): Result {
        MyMLogger.d("Run periodic task")
        val userEmail = userRepository.getUserEmail()
        val selectedCarMMX = carRepository.getSelectedCarMMX()

        batteryLevel()

        // The refresh is the tag it was planned with (WorkManager adds the worker's class name to
        // the tags, in no set order). The user refresh needs Wi-Fi, while the BTA refresh below
        // accepts Wi-Fi or fast mobile data.
        val task = tags.firstOrNull { it == taskTagPeriodicUser || it == taskTagPeriodicBTA }
        // When the tag matches neither refresh, both connectivity checks are skipped, and the
        // worker reaches success after the battery check without running anything.
        if (!ConnectivityUtils.isWifiConnected(applicationContext) && taskTagPeriodicUser == task) {
            MyMLogger.w("Refresh User => Failure : Wifi Off")
            return checkUserResultRescheduleOrFailure()
        }
        if (!ConnectivityUtils.isConnectedWifiOrMobileFast(applicationContext) && taskTagPeriodicBTA == task) {
            MyMLogger.w("Refresh BTA =>  Failure : Wifi Off - 3G off")
            return checkBTAResultRescheduleOrFailure()
        }
        // This retry does not consult runAttemptCount, so a low or unreadable battery can retry
        // without limit.
        if (level < batteryLevelMin) {
            MyMLogger.w("Failure : Battery too low $level%")
            return Result.retry()
        }

        MyMLogger.d("Battery level $level%")

        if (taskTagPeriodicUser == task) {
            MyMLogger.d("Run User data refresh task ...")
            try {
                runUserTasks(userEmail, selectedCarMMX)
            } catch (e: Exception) {
                MyMLogger.e(e, "error on runUserTasks")
                return checkUserResultRescheduleOrFailure()
            }
        } else if (taskTagPeriodicBTA == task) {
            MyMLogger.d("Run BTA data refresh task ...")
            try {
                runBTATasks(selectedCarMMX)
            } catch (e: Exception) {
                MyMLogger.e(e, "error on runBTATasks ")
                return checkBTAResultRescheduleOrFailure()
            }
        }

        MyMLogger.d("End with success")
        return Result.success()
    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver, then scales the level to
     * a percentage: level 90 with scale 200 gives 90 * 100 / 200 = 45.
     */
    private fun batteryLevel() {
        val batteryStatus: Intent? =
            applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // A missing intent or extra leaves level or scale at -1, and a zero scale would divide by
        // zero; in those cases the previous value of the field is kept.
        if (level >= 0 && scale > 0) {
            this.level = level * 100 / scale
            MyMLogger.d("Battery level : ${this.level} %")
        }
    }

    /**
     * Retries until the work's attempt count has passed maxLimitRetry, then reports failure. With a limit of 5,
     * counts 0 to 5 retry and the next call fails.
     */
    private fun checkUserResultRescheduleOrFailure() =
        if (runAttemptCount > maxLimitRetry) Result.failure() else {
            Result.retry()
        }

    /**
     * Same rule and limit as the user check, applied when the BTA refresh cannot run or throws.
     */
    private fun checkBTAResultRescheduleOrFailure() =
        if (runAttemptCount > maxLimitRetry) Result.failure() else {
            Result.retry()
        }

    /**
     * Does nothing without a non-empty email and a selected car. The try/catch in doWork surrounds
     * only this call; the work itself runs after launch returns.
     */
    private fun runUserTasks(userEmail: String?, selectedCar: UserCarBO?) {
        if (!TextUtils.isEmpty(userEmail) && selectedCar != null) {

            scope.launch {
                getUserDataForVinUseCase(
                    selectedCar.vin,
                    true,
                    selectedCar.orderId
                )
                // For an order, only the order is reloaded after the user data, and the vehicle,
                // contract, map and maintenance steps are skipped.
                if (selectedCar.isOrder) {
                    reloadOrderFromBOUseCase()
                    return@launch
                }
                // Started as a separate coroutine, so selecting the vehicle runs alongside the
                // steps below and is not awaited.
                scope.launch { setSelectedVehicleUseCase(selectedCar.vin) }
                if (selectedCar.isBTACompatible)
                    reloadBTAContractsFromBOUseCase(null)

                contractViewModel.getContractsV2(true)
                fetchMapSoftUpdateBOUseCase()
                handleMaintenanceResponse(getMaintenanceUseCase())
            }
        }
    }

    /**
     * Finds the first maintenance step that falls today or later and whose category is not 1, and
     * notifies only for that step. Any other result, or a plan with no steps, leaves the user
     * without a notification.
     */
    private fun handleMaintenanceResponse(result: ResultEvent<MaintenaceFetchedData>) {
        if (result is ResultEvent.Success) {
            val data = result.value.pasMaintenance
            data?.steps?.let {
                val today: Calendar = Calendar.getInstance()
                today.set(Calendar.HOUR_OF_DAY, 0)
                today.set(Calendar.SECOND, 0)

                val vin = data.vin
                for (step in it) {
                    // Steps dated earlier today pass through DateUtils.isToday; steps on later
                    // days pass the comparison with the today calendar.
                    if (step.dateComputed != null && ((step.dateComputed.time >= today.timeInMillis) || DateUtils.isToday(
                            step.dateComputed.time
                        )) && 1 != step.category
                    ) {
                        mainScope.launch {
                            LocalNotificationHelper.notifyForMaintenance(
                                applicationContext,
                                vin,
                                step,
                                carRepository.getSelectedCar()?.shortModel ?: ""
                            )
                        }
                        // Only the first upcoming step is notified
                        break
                    }
                }
            }
        }
        if (result is ResultEvent.Failure<*>) {

        }
    }

    /**
     * With a latest trip, only trips from its end date up to now are fetched; with no trip at all,
     * the start is null and everything up to now is requested.
     */
    private fun runBTATasks(selectedCar: UserCarBO?) {
        if (selectedCar != null) {
            scope.launch {
                setSelectedVehicleUseCase(selectedCar.vin)
                val tripsResult = getLatestTripUseCase()

                if (tripsResult is ResultEvent.Success<*>) {
                    val trip = tripsResult.value as TripBOMyM?
                    if (trip != null) {
                        val startDate: Date? = trip.carInfoEnd?.dateInfo

                        // A latest trip that has no end date triggers no fetch.
                        startDate?.let {
                            val dateEnd = Date()
                            getLatestTripByDate(startDate, dateEnd)
                        }
                    } else {
                        val dateEnd = Date()
                        getLatestTripByDate(null, dateEnd)
                    }


                } else {
                    if (tripsResult is ResultEvent.Failure<*>) {
                        MyMLogger.e("Pims listTripsByDates error: ${tripsResult.errorCode}:${tripsResult.errorLabel}")
                    }
                }

            }
        }
    }


    /**
     * The fetched list is priced only when it is non-empty, a car is selected and that car's price
     * per liter is above zero; otherwise nothing is written.
     */
    private suspend fun getLatestTripByDate(startDate: Date?, endDate: Date) =
        withContext(Dispatchers.Default) {
            val tripsResult = getTripListByDatesUseCase(startDate, endDate, null)

            if (tripsResult is ResultEvent.Success<*>) {
                // The car is read again here rather than taken from runBTATasks, so the price
                // comes from whichever car is selected at this moment.
                val selectedCar = carRepository.getSelectedCarMMX()
                val listOfTrips = tripsResult.value as List<TripBOMyM>
                if (listOfTrips.isNotEmpty() && selectedCar != null && selectedCar.pricePerLiter > 0)
                    updateList(listOfTrips, selectedCar)
            } else {
                if (tripsResult is ResultEvent.Failure<*>) {
                    MyMLogger.e("Pims listTripsByDates error: ${tripsResult.errorCode}:${tripsResult.errorLabel}")
                }
            }
        }

    /**
     * Overwrites each trip's price per liter with the car's value and saves the trips one at a
     * time, in list order.
     */
    private suspend fun updateList(listOfTrips: List<TripBOMyM>, selectedCar: UserCarMergeBO) =
        withContext(Dispatchers.Default) {
            for (trip in listOfTrips) {
                trip.pricePerLiter = selectedCar.pricePerLiter
                updateTripUseCase(trip)
            }
        }
}
