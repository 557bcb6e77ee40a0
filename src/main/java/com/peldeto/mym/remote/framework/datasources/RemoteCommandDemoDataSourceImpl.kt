/*
 * Simulates remote vehicle commands for demo use, keeping one vehicle's information in a local
 * database and publishing it through the observables held by RemoteCommandSubscription.
 * configureRemoteVehicle stores the vin and enables loading; getRemoteVehicleInformation then
 * fills the vehicle-info observable, either from the database or from the back-office source. Each
 * state-changing command posts SENDING and reads that observable's current value. It edits the
 * value in place, persists it, and schedules a delayed SUCCESS that re-posts the edited object.
 * Commands sent before any information is loaded change nothing and end by posting null as vehicle
 * info. resetRemoteVehicle cancels pending results, clears both observables and deletes the stored
 * row.
 */
package com.peldeto.mym.remote.framework.datasources

import android.os.Handler
import android.os.Looper
import com.base.data.datasources.boModels.BORemoteVehicleDataSource
import com.base.domain.entities.NotificationData
import com.base.domain.entities.ResultEvent
import com.base.features.remote.model.CommandStatus
import com.base.features.remote.model.DoorState
import com.base.features.remote.model.RemoteChargingState
import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.model.RemoteCommandType
import com.base.features.remote.model.RemoteNotificationsStatus
import com.base.features.remote.model.RemotePrecondScheduling
import com.base.features.remote.model.RemotePrecondState
import com.base.features.remote.model.RemoteVehicleDoorsState
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.subscription.RemoteCommandSubscription
import com.base.framework.subscription.ErrorSubscription
import com.base.framework.subscription.GenericObservable
import com.base.utils.Failure
import com.base.utils.Result
import com.base.utils.getPeriodOfTimeFromString
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.data.datasources.RemoteCommandDataSource
import com.peldeto.mym.remote.framework.datasources.db.RemoteVehicleInformationDao
import com.peldeto.mym.remote.framework.datasources.db.RemoteVehicleInformationModel
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only getRemoteVehicleInformation reaches outside the app, through boRemoteVehicleDataSource;
 * every command result here is produced locally on a timer.
 */
class RemoteCommandDemoDataSourceImpl(
    private val remoteCommandSubscription: RemoteCommandSubscription,
    private val remoteVehicleInformationDao: RemoteVehicleInformationDao,
    private val boRemoteVehicleDataSource: BORemoteVehicleDataSource,
    private val errorSubscription: ErrorSubscription
) : RemoteCommandDataSource {

    companion object {
        /**
         * Milliseconds between SENDING and SUCCESS for commands routed through
         * handleCommandResult; light and horn pass their own 10000 ms delay instead.
         */
        private const val COMMAND_DELAY = 5000L
        /**
         * Posted to the progression observable right after SENDING by the charging and
         * preconditioning commands; lock and unlock skip this step.
         */
        private const val PERCENT_COMMAND_REQUEST_TRANSMITTED_CODE = 50
    }

    /**
     * Atomic flag set by configureRemoteVehicle and cleared by resetRemoteVehicle; it gates
     * getRemoteVehicleInformation and is what isRemoteInitialized reports.
     */
    private val vinConfigured: AtomicBoolean = AtomicBoolean(false)
    /**
     * Every delayed result is posted through this single main-looper handler, so one
     * removeCallbacksAndMessages(null) call in resetRemoteVehicle cancels all of them at once.
     */
    private val commandResultHandler = Handler(Looper.getMainLooper())
    /**
     * Stays empty until configured, and resetRemoteVehicle does not clear it, so the delete in
     * reset uses the most recently configured vin.
     */
    private var vin: String = ""

    /**
     * Only records the vin and raises the flag; nothing is loaded until
     * getRemoteVehicleInformation is called.
     */
    override suspend fun configureRemoteVehicle(vin: String) {
        MyMLogger.d("Configure Demo Remote Vehicle")
        this.vin = vin
        vinConfigured.set(true)
    }

    override suspend fun getRemoteVehicleInformation(refresh: Boolean): Result<Unit> {

        MyMLogger.d("Get Demo RemoteVehicleInformation")

        // An unconfigured source reports success without posting anything, so callers cannot tell
        // a skipped load from a completed one.
        if (!vinConfigured.get()) return Result.Success(Unit)

        val localRemoteVehicleInformation = remoteVehicleInformationDao.getRemoteVehicleInformation(
            vin
        )

        // Fetches from the back office when a refresh is requested or nothing is cached. For
        // example, the first call after configuring with an empty database goes remote, and a
        // later call with refresh=false reads the cached row.
        return if (refresh || localRemoteVehicleInformation == null) {
            when (val resultEvent = boRemoteVehicleDataSource.getRemoteVehicleInformation()) {
                is ResultEvent.Success -> {
                    MyMLogger.d("Get Demo RemoteVehicleInformation from Bo with refresh=$refresh")
                    // Inserts the fetched information, then re-reads it by vin, so the posted
                    // value is the database's copy; if that re-read finds no row for this vin,
                    // null is posted.
                    remoteVehicleInformationDao.insertRemoteVehicleInformation(
                        RemoteVehicleInformationModel.fromRemoteVehicleInformation(
                            resultEvent.value
                        )
                    )
                    remoteCommandSubscription.getRemoteVehicleInfoObservable().postValue(
                        remoteVehicleInformationDao.getRemoteVehicleInformation(vin)
                            ?.let { remoteVehicleInformationModel ->
                                remoteVehicleInformationModel.toRemoteVehicleInformation()
                            }
                    )
                    Result.Success(Unit)
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e("BoError : code: ${resultEvent.errorCode} title: ${resultEvent.errorLabel}")
                    // A failure is both posted to the shared error observable for global display
                    // and returned to the caller with the same code and label.
                    errorSubscription.notifierErrorObservable
                        .postValue(Failure(resultEvent.errorCode, resultEvent.errorLabel))
                    Result.Failure(resultEvent.errorCode, resultEvent.errorLabel)
                }
            }
        } else {
            MyMLogger.d("Get Demo RemoteVehicleInformation from Local Database ${localRemoteVehicleInformation.toRemoteVehicleInformation()}")
            // The cached path posts the stored information without contacting the back office.
            remoteCommandSubscription.getRemoteVehicleInfoObservable().postValue(
                localRemoteVehicleInformation.toRemoteVehicleInformation()
            )

            Result.Success(Unit)
        }
    }

    override fun getVehicleInfoObservable(): GenericObservable<RemoteVehicleInformation> =
        remoteCommandSubscription.getRemoteVehicleInfoObservable()

    override fun getRemoteCommandStatusObservable(): GenericObservable<RemoteCommandResult> =
        remoteCommandSubscription.getRemoteCommandStatusObservable()

    /**
     * Clears the flag first and cancels pending results before posting null, so a delayed SUCCESS
     * cannot put stale information back afterwards; the status is set to DEFAULT with type NONE.
     */
    override suspend fun resetRemoteVehicle() {
        MyMLogger.d("Delete Remote Vehicle Information")
        vinConfigured.set(false)
        commandResultHandler.removeCallbacksAndMessages(null)
        remoteCommandSubscription.getRemoteVehicleInfoObservable().postValue(null)
        remoteCommandSubscription.getRemoteCommandStatusObservable().postValue(
            RemoteCommandResult(
                CommandStatus.DEFAULT,
                RemoteCommandType.NONE
            )
        )
        remoteVehicleInformationDao.deleteRemoteVehicleInformation(vin)
    }

    /**
     * If electricEnergyInformation or chargingInfo is null, the new time is silently not stored,
     * but the timestamps are still updated, persisted and followed by a SUCCESS.
     */
    override suspend fun scheduleCharging(newTime: String) {
        MyMLogger.d("Send Schedule Charging Command at $newTime")
        remoteCommandSubscription.getRemoteCommandStatusObservable().postValue(
            RemoteCommandResult(
                CommandStatus.SENDING,
                RemoteCommandType.CHARGE_SCHEDULE
            )
        )
        remoteCommandSubscription.getRemoteCommandProgressionPercentObservable().postValue(
            PERCENT_COMMAND_REQUEST_TRANSMITTED_CODE
        )
        // The object is edited in place and then handed to handleCommandResult; its delayed
        // re-post is what announces the change to observers.
        val remoteVehicleInformation = remoteCommandSubscription.getRemoteVehicleInfoObservable().value
        if (remoteVehicleInformation != null) {
            // The string is converted with getPeriodOfTimeFromString before it is stored as the
            // next deferred charging time.
            remoteVehicleInformation.electricEnergyInformation?.chargingInfo?.nextDeferredChargingTime =
                newTime.getPeriodOfTimeFromString()
            // A single Date is shared by the vehicle-level and energy-level lastUpdate so both
            // show the same instant.
            val date = Date()
            remoteVehicleInformation.lastUpdate = date
            remoteVehicleInformation.electricEnergyInformation?.lastUpdate = date
            remoteVehicleInformationDao.updateRemoteVehicleInformation(
                RemoteVehicleInformationModel.fromRemoteVehicleInformation(
                    remoteVehicleInformation
                )
            )
        }
        handleCommandResult(
            remoteVehicleInformation,
            RemoteCommandType.CHARGE_SCHEDULE
        )
    }

    override suspend fun switchCharge(startNow: Boolean) {
        MyMLogger.d("Send ${if (startNow) "Start" else "Stop"} Charging Command")
        // false maps to CHARGE_DEFERRED, while the simulated charging state becomes STOPPED.
        val commandType =
            if (startNow) RemoteCommandType.CHARGE_START else RemoteCommandType.CHARGE_DEFERRED
        remoteCommandSubscription.getRemoteCommandStatusObservable().postValue(
            RemoteCommandResult(
                CommandStatus.SENDING,
                commandType
            )
        )
        remoteCommandSubscription.getRemoteCommandProgressionPercentObservable().postValue(
            PERCENT_COMMAND_REQUEST_TRANSMITTED_CODE
        )
        val remoteVehicleInformation = remoteCommandSubscription.getRemoteVehicleInfoObservable().value
        if (remoteVehicleInformation != null) {
            // true simulates charging in progress and false simulates stopped charging, regardless
            // of the previous state.
            val newChargingState =
                if (startNow) RemoteChargingState.INPROGRESS else RemoteChargingState.STOPPED
            remoteVehicleInformation.electricEnergyInformation?.chargingInfo?.chargingState =
                newChargingState
            val date = Date()
            remoteVehicleInformation.lastUpdate = date
            remoteVehicleInformation.electricEnergyInformation?.lastUpdate = date
            remoteVehicleInformationDao.updateRemoteVehicleInformation(
                RemoteVehicleInformationModel.fromRemoteVehicleInformation(
                    remoteVehicleInformation
                )
            )
        }
        handleCommandResult(
            remoteVehicleInformation,
            commandType
        )
    }

    override suspend fun toggleImmediatePrecond(startNow: Boolean) {
        MyMLogger.d("Send ${if (startNow) "Start" else "Stop"} ImmediatePrecond Command")
        val commandType =
            if (startNow) RemoteCommandType.PRECONDITIONING_START else RemoteCommandType.PRECONDITIONING_STOP
        remoteCommandSubscription.getRemoteCommandStatusObservable().postValue(
            RemoteCommandResult(
                CommandStatus.SENDING,
                commandType
            )
        )
        remoteCommandSubscription.getRemoteCommandProgressionPercentObservable().postValue(
            PERCENT_COMMAND_REQUEST_TRANSMITTED_CODE
        )
        val remoteVehicleInformation = remoteCommandSubscription.getRemoteVehicleInfoObservable().value
        if (remoteVehicleInformation != null) {
            // The preconditioning state is set directly; nothing checks the vehicle's charge or
            // plug status first.
            val newPrecondState =
                if (startNow) RemotePrecondState.ENABLED else RemotePrecondState.DISABLED
            remoteVehicleInformation.precondInformation?.preconditionState = newPrecondState
            val date = Date()
            remoteVehicleInformation.lastUpdate = date
            remoteVehicleInformation.precondInformation?.lastUpdate = date
            remoteVehicleInformationDao.updateRemoteVehicleInformation(
                RemoteVehicleInformationModel.fromRemoteVehicleInformation(
                    remoteVehicleInformation
                )
            )
        }
        handleCommandResult(
            remoteVehicleInformation,
            commandType
        )
    }

    override suspend fun schedulePrecondition(programs: List<RemotePrecondScheduling>) {
        MyMLogger.d("Send Schedule Precondition Command")
        val commandType = RemoteCommandType.PRECONDITIONING_SCHEDULE
        remoteCommandSubscription.getRemoteCommandStatusObservable().postValue(
            RemoteCommandResult(
                CommandStatus.SENDING,
                commandType
            )
        )
        remoteCommandSubscription.getRemoteCommandProgressionPercentObservable().postValue(
            PERCENT_COMMAND_REQUEST_TRANSMITTED_CODE
        )
        val remoteVehicleInformation = remoteCommandSubscription.getRemoteVehicleInfoObservable().value
        if (remoteVehicleInformation != null) {
            // toMutableList stores a new list, so later changes to the caller's programs list do
            // not alter the saved scheduling; the list is stored as given, with no validation or
            // merging.
            remoteVehicleInformation.precondInformation?.precondScheduling = programs.toMutableList()
            val date = Date()
            remoteVehicleInformation.lastUpdate = date
            remoteVehicleInformation.precondInformation?.lastUpdate = date
            remoteVehicleInformationDao.updateRemoteVehicleInformation(
                RemoteVehicleInformationModel.fromRemoteVehicleInformation(
                    remoteVehicleInformation
                )
            )
        }
        handleCommandResult(
            remoteVehicleInformation,
            commandType
        )
    }

    /**
     * Notification enabling and disabling are no-ops that always report success in demo mode.
     */
    override suspend fun enableRemoteNotifications(notifications: List<String>): Result<Unit> =
        Result.Success(Unit)

    override fun getVehicleNotificationObservable(): GenericObservable<NotificationData> =
        remoteCommandSubscription.getRemoteVehicleNotificationObservable()

    override fun getRemoteCommandProgressionObservable(): GenericObservable<Int> =
        remoteCommandSubscription.getRemoteCommandProgressionPercentObservable()

    override suspend fun disableRemoteNotifications(notifications: List<String>): Result<Unit> =
        Result.Success(Unit)

    /**
     * Nothing is resent, and no status is posted for this call.
     */
    override suspend fun resendLastCommand() {
        // Do nothing
    }

    override suspend fun sendLightCommand() {
        MyMLogger.d("Send Light Command")
        // Light and horn post ONGOING and then SUCCESS after 10 s, twice COMMAND_DELAY; they post
        // no SENDING or progress and change no vehicle state.
        val commandDelay = 10000L
        handleOngoingCommand(commandDelay, RemoteCommandType.LIGHT)
    }

    override suspend fun sendHornCommand() {
        MyMLogger.d("Send Horn Command")
        val commandDelay = 10000L
        handleOngoingCommand(commandDelay, RemoteCommandType.HORN)
    }

    override suspend fun sendLockCommand() {
        MyMLogger.d("Send Lock Command")
        val commandType = RemoteCommandType.LOCK
        // Unlike the charging commands, lock posts SENDING without a progress percentage.
        remoteCommandSubscription.getRemoteCommandStatusObservable().postValue(
            RemoteCommandResult(
                CommandStatus.SENDING,
                commandType
            )
        )
        val remoteVehicleInformation = remoteCommandSubscription.getRemoteVehicleInfoObservable().value
        if (remoteVehicleInformation != null) {
            // Replaces the whole door state with a new object built from six true flags and a
            // single LOCKED entry, whatever the previous door state was; only the vehicle-level
            // lastUpdate is stamped.
            remoteVehicleInformation.doorState = RemoteVehicleDoorsState(
                true,
                true, true, true, true, true, listOf(DoorState.LOCKED)
            )
            remoteVehicleInformation.lastUpdate = Date()
            remoteVehicleInformationDao.updateRemoteVehicleInformation(
                RemoteVehicleInformationModel.fromRemoteVehicleInformation(
                    remoteVehicleInformation
                )
            )
        }
        handleCommandResult(
            remoteVehicleInformation,
            commandType
        )
    }

    override suspend fun sendUnlockCommand() {
        MyMLogger.d("Send UnLock Command")
        val commandType = RemoteCommandType.UNLOCK
        remoteCommandSubscription.getRemoteCommandStatusObservable().postValue(
            RemoteCommandResult(
                CommandStatus.SENDING,
                commandType
            )
        )
        val remoteVehicleInformation = remoteCommandSubscription.getRemoteVehicleInfoObservable().value
        if (remoteVehicleInformation != null) {
            // Mirrors lock with six false flags and a single UNLOCKED entry.
            remoteVehicleInformation.doorState = RemoteVehicleDoorsState(
                false,
                false, false, false, false, false, listOf(DoorState.UNLOCKED)
            )
            remoteVehicleInformation.lastUpdate = Date()
            remoteVehicleInformationDao.updateRemoteVehicleInformation(
                RemoteVehicleInformationModel.fromRemoteVehicleInformation(
                    remoteVehicleInformation
                )
            )
        }
        handleCommandResult(
            remoteVehicleInformation,
            commandType
        )
    }

    private fun handleCommandResult(
        remoteVehicleInformation: RemoteVehicleInformation?,
        commandType: RemoteCommandType
    ) {
        // Runs on the main looper after COMMAND_DELAY, so SUCCESS arrives 5 s after SENDING.
        // resetRemoteVehicle cancels a pending post, so the captured information is not
        // re-posted after the null.
        commandResultHandler.postDelayed({
            remoteCommandSubscription.getRemoteCommandStatusObservable().postValue(
                RemoteCommandResult(
                    CommandStatus.SUCCESS,
                    commandType
                )
            )
            // The reference captured at command time is re-posted unchanged; when it was null
            // because no information was loaded, this posts null and clears the vehicle-info
            // observable.
            remoteCommandSubscription.getRemoteVehicleInfoObservable().postValue(remoteVehicleInformation)
        }, COMMAND_DELAY)
    }

    /**
     * Posts ONGOING now and SUCCESS after the given delay, for example 10000 ms for light and
     * horn. resetRemoteVehicle cancels a pending result.
     */
    private fun handleOngoingCommand(delay: Long, remoteCommandType: RemoteCommandType) {
        remoteCommandSubscription.getRemoteCommandStatusObservable().postValue(
            RemoteCommandResult(
                CommandStatus.ONGOING,
                remoteCommandType
            )
        )
        // Only the status is posted on completion; no vehicle information is re-posted for these
        // commands.
        val runnable = Runnable {
            remoteCommandSubscription.getRemoteCommandStatusObservable().postValue(
                RemoteCommandResult(
                    CommandStatus.SUCCESS,
                    remoteCommandType
                )
            )
        }
        commandResultHandler.postDelayed(runnable, delay)
    }

    /**
     * Reflects only whether a vin was configured, not whether vehicle information has been loaded
     * yet.
     */
    override fun isRemoteInitialized(): Boolean {
        return vinConfigured.get()
    }

    /**
     * Demo mode registers no push token, so both token calls return without doing anything.
     */
    override suspend fun registerDeviceFCMToken(deviceFCMToken: String) {

    }

    override suspend fun unregisterDeviceFCMToken() {

    }

    /**
     * The payload is not inspected; every push notification is reported as handled.
     */
    override suspend fun monitorPushNotification(payload: Map<String, String>): Result<Unit> {
        return Result.Success(Unit)
    }

    override suspend fun getRemoteNotificationsStatus(vins: List<String>): Result<List<RemoteNotificationsStatus>> {
        // Returns an empty status list whatever vins are requested.
        return Result.Success(listOf())
    }
}
