/*
 * Bridges the remote-vehicle operations to the PIMS interface: each operation builds a parameter
 * map, sends it through pims.get, set, subscribe or unSubscribe, turns the callback map back into
 * JSON, parses it into a PimsResponse and maps its status to results, observable updates and
 * propagated errors. Suspending methods wrap the callback in suspendCancellableCoroutine and
 * resume it with the outcome. A vehicle command's send reply only yields SENDING or FAILED;
 * completion arrives through the signal subscription opened by configureRemoteVehicle, whose
 * result codes drive progress and the final status. Recorded requests stay in pendingCommands
 * until a success removes them, so resendLastCommand can replay them.
 */
package com.peldeto.mym.remote.framework.datasources

import android.os.Handler
import android.os.Looper
import com.base.features.remote.model.CommandStatus
import com.base.features.remote.model.RemoteChargingState
import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.model.RemoteCommandType
import com.base.features.remote.model.RemoteNotificationsStatus
import com.base.features.remote.model.RemotePrecondScheduling
import com.base.features.remote.model.RemotePrecondState
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.model.toMap
import com.base.features.remote.subscription.RemoteCommandSubscription
import com.base.framework.datasources.impl.pims.models.PIMSError
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.toFailure
import com.base.framework.subscription.ErrorSubscription
import com.base.utils.ConnectivityUtils
import com.base.utils.Failure
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.getPeriodOfTimeFromString
import com.base.utils.isPimsFailure
import com.base.utils.isPimsResult
import com.base.utils.isPimsSuccess
import com.obreno.pims.pims.PIMSInterface
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.data.datasources.RemoteCommandDataSource
import com.peldeto.mym.remote.framework.pims.models.PIMSRemoteNotificationsResponse
import com.peldeto.mym.remote.framework.pims.models.PIMSRemoteSignalSubscribeData
import com.peldeto.mym.remote.framework.pims.models.PIMSRemoteVehicleInformation
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

private const val REFRESH = "refresh"
private const val API_PIMS_VEHICLE_INFORMATION = "pims.vehicle.informations"
private const val API_PIMS_VEHICLE_VIN = "pims.vehicle.vin"
private const val API_PIMS_VEHICLE_COMMAND = "pims.vehicle.command"
private const val API_PIMS_EVENT = "pims.sdk.event"
private const val API_PIMS_TOKEN = "pims.sdk.token"
private const val API_PIMS_VEHICLE_SIGNAL = "pims.vehicle.signal"
private const val API_PIMS_MONITORING = "pims.sdk.notification"

private const val VINS = "vins"
private const val REGISTER_DEVICE_TOKEN = "registerPushToken"
private const val UNREGISTER_DEVICE_TOKEN = "unregisterPushToken"
private const val WARNING = "warning"
private const val PROGRAMS = "programs"
private const val VIN = "vin"
private const val DEFERRED_TIME = "deferredTime"
private const val CHARGE_DEFERRED_TIME = "chargeDeferredTime"
private const val TYPE = "type"
private const val CHARGE = "charge"
private const val ACTION = "action"
private const val START_NOW = "startNow"
private const val PAYLOAD = "payload"
private const val SERVICE = "actionType"
private const val GET = "get"
private const val ENABLE_NOTIFICATION = "enable"
private const val DISABLE_NOTIFICATION = "disable"
private const val CHECK_START_CHARGE = "checkStartCharge"
private const val PRECONDITIONING = "preconditioning"
private const val DOOR_STATE = "doorState"
private const val DEVICE_TOKEN = "token"
private const val DOORS = "doors"
private const val HORN = "horn"
private const val LOCK = "lock"
private const val UNLOCK = "unlock"

private const val REMOTE = "remote"
/**
 * Signal result codes paired with the progress percent that handlePimsSignalResult posts for each;
 * PERCENT_COMMAND_IS_SENT is posted by sendRemoteCommand when a command leaves, so a command can
 * move through 5, 17, 34, 50 and 100 percent as codes arrive.
 */
private const val PIMS_COMMAND_SUCCESS_CODE = 200
private const val PERCENT_COMMAND_SUCCESS = 100
private const val PIMS_COMMAND_IS_ASLEEP_CODE = 901
private const val PERCENT_COMMAND_IS_ASLEEP_CODE = 17
private const val PIMS_COMMAND_CHECKING_STATE_CODE = 902
private const val PERCENT_COMMAND_CHECKING_STATE_CODE = 34
private const val PIMS_COMMAND_REQUEST_TRANSMITTED_CODE = 903
private const val PERCENT_COMMAND_REQUEST_TRANSMITTED_CODE = 50
private const val PERCENT_COMMAND_IS_SENT = 5

/**
 * Kept at file level, so every instance of the data source shares it: the action whose status and
 * progress are being reported, read by the signal handlers to label results and to route a code
 * 200 success.
 */
private var lastApiPimsVehicleCommandAction: RemoteCommandType = RemoteCommandType.NONE

/**
 * Set when the signal subscription is acknowledged and cleared by a successful unsubscribe;
 * unSubscribeFromRemoteSignal sends nothing while it is false. Shared by all instances like the
 * other file-level fields.
 */
private var isVehicleSubscribedToSignal = false

/**
 * Charging state captured by scheduleCharging before the schedule is sent;
 * manageNeedStopChargeCase compares it with STOPPED and then overwrites it with the state the
 * vehicle reports.
 */
private var lastChargingState: RemoteChargingState? = null

internal class RemoteCommandDataSourceImpl(
    private val pims: PIMSInterface,
    private val remoteCommandSubscription: RemoteCommandSubscription,
    private val errorSubscription: ErrorSubscription,
    private val connectivityUtils: ConnectivityUtils
) : RemoteCommandDataSource {

    /**
     * Set by configureRemoteVehicle and cleared by resetRemoteVehicle; while it is false
     * getRemoteVehicleInformation resumes with Success without calling PIMS, and
     * isRemoteInitialized reports it.
     */
    private var vinConfigured: AtomicBoolean = AtomicBoolean(false)

    /**
     * The pending entry that a signal code 200 completes: charge and preconditioning commands set
     * it, handlePimSuccess removes that entry and clears it. Horn, light and door commands leave
     * it unchanged.
     */
    private var commandToExecute: CommandType? = null

    /**
     * Holds at most one request per CommandType, so a new request of a type replaces the older
     * one. Entries leave only on a success reply, so failed or unanswered requests stay for
     * resendLastCommand to replay.
     */
    private var pendingCommands: ConcurrentHashMap<CommandType, PimsCommand> = ConcurrentHashMap()

    /**
     * Runs the stop-charge command launched by manageNeedStopChargeCase; its own Job keeps it
     * apart from any caller's coroutine.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * Cleared by the first call to isIgnoredError, which only the enable-notifications failure
     * path makes.
     */
    private var subscribeFirstTime = true

    override fun getVehicleInfoObservable() = remoteCommandSubscription.getRemoteVehicleInfoObservable()


    override fun getRemoteCommandStatusObservable() =
        remoteCommandSubscription.getRemoteCommandStatusObservable()

    /**
     * Raises the configured flag before opening the signal subscription, so information requests
     * pass the VIN check as soon as this returns; signal results arrive later through the
     * subscription callback.
     */
    override suspend fun configureRemoteVehicle(vin: String) {
        vinConfigured.set(true)
        MyMLogger.d(LogComponentName.REMOTE, "Remote vin successfully configured")
        subscribeToRemoteSignal()
    }

    /**
     * With refresh the call also drives the command status stream (SENDING, then SUCCESS or
     * FAILED) labelled REFRESH; a plain get only updates the vehicle info stream. The caller gets
     * Success, a Failure with the PIMS error code, label and sub-error, Unknown when a failed
     * reply has no error, or a -9999 Failure when the reply cannot be parsed.
     */
    override suspend fun getRemoteVehicleInformation(refresh: Boolean): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val command = (if (refresh) "refresh" else "get")

            // Without a configured VIN the call resumes with Success, not a failure, and sends
            // nothing.
            if (!vinConfigured.get()) {
                MyMLogger.d(
                    LogComponentName.REMOTE,
                    "call to $command vehicle info aborted, because a no vin is configured"
                )
                continuation.resume(Result.Success(Unit))
                return@suspendCancellableCoroutine
            }
            // A command still SENDING blocks this request, also with a Success, so the REFRESH
            // status posted below cannot overwrite that command's status.
            getRemoteCommandStatusObservable().value?.peek()?.let {
                if (it == CommandStatus.SENDING) {
                    MyMLogger.d(
                        LogComponentName.REMOTE,
                        "call to $command vehicle info aborted, because a command is in progress"
                    )
                    continuation.resume(Result.Success(Unit))
                    return@suspendCancellableCoroutine
                }
            }

            // Only a refresh relabels the file-level action and posts SENDING; setting the action
            // first makes the later SUCCESS or FAILED carry REFRESH too.
            if (command == "refresh") {
                lastApiPimsVehicleCommandAction = RemoteCommandType.REFRESH
                getRemoteCommandStatusObservable().postValue(
                    RemoteCommandResult(CommandStatus.SENDING, lastApiPimsVehicleCommandAction)
                )
            }
            val params = hashMapOf<String, Any>("actionType" to "remote", "action" to command)

            MyMLogger.d(LogComponentName.REMOTE, "$command RemoteVehicleInformation")

            // Recorded before sending and removed only on success, so a failed or unanswered
            // request is replayed by resendLastCommand, as a plain get since the replay passes
            // refresh = false.
            pendingCommands[CommandType.GET] =
                PimsCommand(CommandType.GET, "pims.vehicle.informations", params)
            pims.get(
                "pims.vehicle.informations",
                params
            ) { newDataPims: Map<String, Any?> ->
                MyMLogger.d(LogComponentName.REMOTE, "pims response to get Vehicle information : $newDataPims ")
                // The callback map is turned back into JSON and parsed with an anonymous TypeToken
                // so Gson keeps the generic result type.
                val result = try {
                    val dataToJson =
                        GsonHelper.gson.toJson(newDataPims)
                    val pimsResponse: PimsResponse<PIMSRemoteVehicleInformation> =
                        GsonHelper.gson.fromJson(
                            dataToJson,
                            object : TypeToken<PimsResponse<PIMSRemoteVehicleInformation>>() {}.type
                        )
                    if (pimsResponse.status.isPimsSuccess()) {
                        MyMLogger.d(LogComponentName.REMOTE, "GetVehicleInfo pimsResponse success")

                        pendingCommands.remove(CommandType.GET)
                        // A success without a result posts null below, clearing the vehicle info
                        // stream.
                        val remoteVehicleModel =
                            pimsResponse.result?.toLRRVehicleInformationMYM()
                        // The caller is resumed before the streams are posted, so it may continue
                        // before observers see the new information.
                        continuation.resume(Result.Success(Unit))

                        if (command == "refresh") {
                            getRemoteCommandStatusObservable().postValue(
                                RemoteCommandResult(
                                    CommandStatus.SUCCESS,
                                    lastApiPimsVehicleCommandAction
                                )
                            )
                        }

                        remoteCommandSubscription.getRemoteVehicleInfoObservable().postValue(remoteVehicleModel)

                    } else {
                        pimsResponse.error?.let {
                            MyMLogger.e(LogComponentName.REMOTE, "GetVehicleInfo error : $it")
                            if (command == "refresh") {
                                getRemoteCommandStatusObservable().postValue(
                                    RemoteCommandResult(
                                        CommandStatus.FAILED,
                                        lastApiPimsVehicleCommandAction
                                    )
                                )
                            }
                            // propagateError also notifies the shared error stream, in addition to
                            // the failure returned to the caller.
                            propagateError(it.toFailure())

                            val failure = Result.Failure<Unit>(
                                it.code,
                                it.label,
                                SubError(it.subCode?.code, it.subCode?.label)
                            )
                            continuation.resume(failure)
                        } ?: run {
                            if (command == "refresh") {
                                getRemoteCommandStatusObservable().postValue(
                                    RemoteCommandResult(
                                        CommandStatus.FAILED,
                                        lastApiPimsVehicleCommandAction
                                    )
                                )
                            }
                            continuation.resume(Result.Unknown())
                        }
                    }
                    // Marker only: a Success means the reply was handled above; only the Failure
                    // from the catch triggers the resume below.
                    Result.Success(Unit)
                } catch (e: Exception) {
                    MyMLogger.e(
                        LogComponentName.DEFAULT,
                        "failed to parse this data : $newDataPims  \n  Error : $e"
                    )
                    Result.Failure(-9999, "failed because of ${e.cause} ${e.message}", SubError())
                }
                // A parse failure resumes with just the code and message; the SubError built in
                // the catch is not passed on.
                if (result is Result.Failure) {
                    MyMLogger.e(
                        LogComponentName.REMOTE,
                        "Get Vehicle information failed due to parsing error : $result"
                    )
                    continuation.resume(
                        Result.Failure(
                            result.errorCode, result.message
                        )
                    )
                }
            }
        }

    override fun getVehicleNotificationObservable() =
        remoteCommandSubscription.getRemoteVehicleNotificationObservable()

    override fun getRemoteCommandProgressionObservable() =
        remoteCommandSubscription.getRemoteCommandProgressionPercentObservable()


    /**
     * An empty list fails with code 99 before any PIMS call or pending entry. Otherwise the reply
     * gives Success, a Failure with the PIMS error fields, Unknown for a status that is neither
     * success nor failure, or a -9999 Failure on parse errors.
     */
    override suspend fun disableRemoteNotifications(
        notifications: List<String>

    ): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            MyMLogger.d(LogComponentName.REMOTE, "Disable  Remote Notifications $notifications")

            if (notifications.isEmpty()) {
                MyMLogger.e(
                    LogComponentName.REMOTE,
                    "the list of notifications to disable is empty"
                )
                continuation.resume(
                    Result.Failure(
                        99, "the list of notifications to disable is empty"
                    )
                )
                return@suspendCancellableCoroutine
            }

            // type carries the whole list; resendLastCommand reads it back from these params to
            // replay the request.
            val params = hashMapOf("action" to "disable", "type" to notifications)
            pendingCommands[CommandType.DISABLE_NOTIFICATION] =
                PimsCommand(
                    CommandType.DISABLE_NOTIFICATION,
                    "pims.sdk.event",
                    params
                )
            pims.set(
                "pims.sdk.event",
                params
            ) { dataPims: Map<String, Any?> ->
                try {
                    val dataToJson =
                        GsonHelper.gson.toJson(dataPims)
                    val pimsResponse: PimsResponse<Any> =
                        GsonHelper.gson.fromJson(
                            dataToJson,
                            object : TypeToken<PimsResponse<Any>>() {}.type
                        )

                    if (pimsResponse.status.isPimsSuccess()) {

                        MyMLogger.d(
                            LogComponentName.REMOTE,
                            "Remote Notifications Successfully Unsubscribed : $pimsResponse"
                        )
                        pendingCommands.remove(CommandType.DISABLE_NOTIFICATION)

                        continuation.resume(Result.Success(Unit))
                    } else if (pimsResponse.status.isPimsFailure()) {
                        val error = pimsResponse.error
                        MyMLogger.e(
                            LogComponentName.REMOTE,
                            "Remote Notifications UnSubscription error $error"
                        )
                        // Unlike enableRemoteNotifications, every disable error with details is
                        // propagated; there is no first-attempt exception here.
                        error?.toFailure()?.let {
                            propagateError(it)
                        }
                        val failureResult = Result.Failure<Unit>(
                            error?.code,
                            error?.label,
                            SubError(
                                error?.subCode?.code,
                                error?.subCode?.label,
                            )
                        )
                        continuation.resume(failureResult)
                    } else {
                        // A status that is neither success nor failure resumes Unknown and leaves
                        // the pending entry in place.
                        continuation.resume(Result.Unknown())
                    }
                } catch (e: Exception) {
                    MyMLogger.e(
                        LogComponentName.DEFAULT,
                        "failed to parse this data : $dataPims  \n  Error : $e"
                    )
                    // This Failure is cut down to code and message before resuming, so its empty
                    // SubError is dropped.
                    val result = Result.Failure<Unit>(
                        -9999,
                        "failed because of ${e.cause} ${e.message}",
                        SubError()
                    )
                    continuation.resume(
                        Result.Failure(
                            result.errorCode, result.message
                        )
                    )
                }
            }
        }

    /**
     * Same flow as disableRemoteNotifications: an empty list fails with code 99, success removes
     * the pending entry, a failure resumes with the PIMS error fields and an unparseable reply
     * gives -9999. The only difference is the error-stream check below.
     */
    override suspend fun enableRemoteNotifications(
        notifications: List<String>

    ): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            MyMLogger.d(
                LogComponentName.REMOTE,
                "Subscribe to a set of Remote Notifications : $notifications"
            )
            if (notifications.isEmpty()) {
                MyMLogger.e(
                    LogComponentName.REMOTE,
                    "the list of notifications to subscribe is empty"
                )
                continuation.resume(
                    Result.Failure(
                        99, "the list of notifications to subscribe is empty"
                    )
                )
                return@suspendCancellableCoroutine
            }
            val params = hashMapOf("action" to "enable", "type" to notifications)
            pendingCommands[CommandType.ENABLE_NOTIFICATION] =
                PimsCommand(
                    CommandType.ENABLE_NOTIFICATION,
                    "pims.sdk.event",
                    params
                )
            pims.set(
                "pims.sdk.event",
                params
            ) { dataPims: Map<String, Any?> ->
                val result = try {
                    val dataToJson =
                        GsonHelper.gson.toJson(dataPims)
                    val pimsResponse: PimsResponse<Any> =
                        GsonHelper.gson.fromJson(
                            dataToJson,
                            object : TypeToken<PimsResponse<Any>>() {}.type
                        )
                    if (pimsResponse.status.isPimsSuccess()) {
                        MyMLogger.d(
                            LogComponentName.REMOTE,
                            "Remote Notifications Successfully Subscribed : $pimsResponse"
                        )
                        pendingCommands.remove(CommandType.ENABLE_NOTIFICATION)

                        continuation.resume(Result.Success(Unit))
                    } else if (pimsResponse.status.isPimsFailure()) {
                        val error = pimsResponse.error
                        MyMLogger.e(
                            LogComponentName.REMOTE,
                            "Remote Notifications Subscription error $error"
                        )
                        // An ignored error only stays off the shared error stream; the Failure
                        // below is still returned to the caller.
                        if (!isIgnoredError(error)) {
                            error?.toFailure()?.let {
                                propagateError(it)
                            }
                        }

                        val failure = Result.Failure<Unit>(
                            error?.code,
                            error?.label,
                            SubError(
                                error?.subCode?.code,
                                error?.subCode?.label,
                            )
                        )
                        continuation.resume(failure)
                    } else {
                        continuation.resume(Result.Unknown())
                    }
                    Result.Success<Unit>(Unit)
                } catch (e: Exception) {
                    MyMLogger.e(
                        LogComponentName.DEFAULT,
                        "failed to parse this data : $dataPims  \n  Error : $e"
                    )
                    Result.Failure(
                        -9999,
                        "failed because of ${e.cause} ${e.message}",
                        SubError()
                    )
                }
                // Parse failures caught below are resumed here with code and message only; the
                // Success marker resumes nothing further.
                if (result is Result.Failure) {
                    continuation.resume(
                        Result.Failure(
                            result.errorCode, result.message
                        )
                    )
                }
            }
        }

    /**
     * Opens a standing subscription: the callback runs for the acknowledgement and again for each
     * command result afterwards. The status checks are independent, so success sets the subscribed
     * flag and removes the pending entry, failure is propagated, and a result status goes to
     * handlePimsSignalResult. Parse errors are only logged, since no caller waits on this.
     */
    private fun subscribeToRemoteSignal() {
        val params = HashMap<String, Any>()
        pendingCommands[CommandType.SUBSCRIBE_SIGNAL] =
            PimsCommand(CommandType.SUBSCRIBE_SIGNAL, "pims.vehicle.signal", params)
        pims.subscribe("pims.vehicle.signal", params) { dataPims: Map<String, Any?> ->
            MyMLogger.v(LogComponentName.REMOTE, "Signal response : $dataPims")

            val result = try {
                val dataToJson =
                    GsonHelper.gson.toJson(
                        dataPims
                    )
                val pimsResponse: PimsResponse<PIMSRemoteSignalSubscribeData> =
                    GsonHelper.gson.fromJson(
                        dataToJson,
                        object : TypeToken<PimsResponse<PIMSRemoteSignalSubscribeData>>() {}.type
                    )
                if (pimsResponse.status.isPimsSuccess()) {
                    MyMLogger.d(LogComponentName.REMOTE, "Remote Signal Successfully Subscribed")
                    pendingCommands.remove(CommandType.SUBSCRIBE_SIGNAL)
                    isVehicleSubscribedToSignal = true
                }
                if (pimsResponse.status.isPimsFailure()) {
                    val error = pimsResponse.error
                    MyMLogger.e(
                        LogComponentName.REMOTE,
                        "Remote Signal Subscription error : $error"
                    )
                    error?.toFailure()?.let { propagateError(it) }

                }
                if (pimsResponse.status.isPimsResult()) {
                    handlePimsSignalResult(pimsResponse)
                }
                Result.Success(Unit)
            } catch (e: Exception) {
                MyMLogger.e(
                    LogComponentName.DEFAULT,
                    "failed to parse this data : $dataPims  \n  Error : $e"
                )
                Result.Failure(-9999, "failed because of ${e.cause} ${e.message}", SubError())
            }
            if (result is Result.Failure) {
                MyMLogger.e(
                    LogComponentName.REMOTE,
                    "subscribeToRemoteSignal Parsing error : $result"
                )
            }
        }
    }

    /**
     * An error in a result message marks the current action FAILED and propagates it. Without an
     * error the result code sets progress: 901, 902 and 903 post 17, 34 and 50 percent, 200 posts
     * 100 and hands the data to handlePimSuccess, and any other code is only logged. For example
     * replies 901, 903, 200 show 17, 50, 100 percent.
     */
    private fun handlePimsSignalResult(pimsResponse: PimsResponse<PIMSRemoteSignalSubscribeData>) {
        if (pimsResponse.error != null) {
            val failure = Failure(
                pimsResponse.error?.code,
                pimsResponse.error?.label,
                null,
                SubError(
                    pimsResponse.error?.subCode?.code,
                    pimsResponse.error?.subCode?.label
                )
            )
            MyMLogger.e(
                LogComponentName.REMOTE,
                "Remote Signal: Command error $failure"
            )
            propagateError(failure)
            getRemoteCommandStatusObservable().postValue(
                RemoteCommandResult(
                    CommandStatus.FAILED,
                    lastApiPimsVehicleCommandAction
                )
            )
        }
        if (pimsResponse.error == null) {
            val pimsCommandData = pimsResponse.result
            // Intermediate step codes report the command progression, 200 means the command is done
            when (pimsCommandData.code) {
                PIMS_COMMAND_IS_ASLEEP_CODE -> {
                    remoteCommandSubscription.getRemoteCommandProgressionPercentObservable()
                        .postValue(PERCENT_COMMAND_IS_ASLEEP_CODE)
                }

                PIMS_COMMAND_CHECKING_STATE_CODE -> {
                    remoteCommandSubscription.getRemoteCommandProgressionPercentObservable()
                        .postValue(PERCENT_COMMAND_CHECKING_STATE_CODE)
                }

                PIMS_COMMAND_REQUEST_TRANSMITTED_CODE -> {
                    remoteCommandSubscription.getRemoteCommandProgressionPercentObservable()
                        .postValue(PERCENT_COMMAND_REQUEST_TRANSMITTED_CODE)
                }
                PIMS_COMMAND_SUCCESS_CODE -> {
                    remoteCommandSubscription.getRemoteCommandProgressionPercentObservable()
                        .postValue(PERCENT_COMMAND_SUCCESS)
                    handlePimSuccess(pimsCommandData)
                }
                else -> {
                }
            }
            MyMLogger.d(
                LogComponentName.REMOTE,
                "Remote Signal: Command Status with code ${pimsCommandData.code} for command ${lastApiPimsVehicleCommandAction.toString()}"
            )
        }
    }

    /**
     * Completes the command that a code 200 reports: clears its pending entry, then either hands a
     * charge schedule to manageNeedStopChargeCase or posts the new vehicle data and the final
     * status.
     */
    private fun handlePimSuccess(it: PIMSRemoteSignalSubscribeData) {
        // commandToExecute is cleared after the removal, so a later 200 for a command that never
        // set it removes nothing.
        commandToExecute?.let {
            pendingCommands.remove(it)
        }
        commandToExecute = null
        val remoteVehicleInfo = it.vehicle?.toLRRVehicleInformationMYM()
        // A charge schedule with vehicle data leaves status reporting to manageNeedStopChargeCase;
        // a schedule without vehicle data is treated as a plain success.
        if (lastApiPimsVehicleCommandAction == RemoteCommandType.CHARGE_SCHEDULE && remoteVehicleInfo != null) {
            manageNeedStopChargeCase(remoteVehicleInfo)
        } else {
            MyMLogger.d(
                LogComponentName.REMOTE,
                "Remote Signal: Command Successfully executed"
            )
            // Missing vehicle data leaves the info stream untouched here.
            remoteVehicleInfo?.let {
                remoteCommandSubscription.getRemoteVehicleInfoObservable().postValue(it)
            }


            // Horn and light stay ONGOING for 10000 ms (10 s) before SUCCESS; every other action
            // gets SUCCESS at once.
            when (lastApiPimsVehicleCommandAction) {

                RemoteCommandType.HORN -> {
                    handleOngoingCommand(10000L)
                }
                RemoteCommandType.LIGHT -> {
                    handleOngoingCommand(10000L)
                }
                else -> {
                    getRemoteCommandStatusObservable().postValue(
                        RemoteCommandResult(
                            CommandStatus.SUCCESS,
                            lastApiPimsVehicleCommandAction
                        )
                    )
                }
            }


        }
    }

    /**
     * After a charge schedule, sends a stop charging command when the vehicle is plugged,
     * was stopped before the schedule and is not preconditioning.
     */
    private fun manageNeedStopChargeCase(vehicleInformation: RemoteVehicleInformation) {
        // Example: plugged, last state STOPPED and preconditioning DISABLED skips this branch and
        // stops the charge; unplugged, an unknown plug state, a different last state or ENABLED
        // preconditioning takes it and reports plain success.
        if (!(vehicleInformation.electricEnergyInformation?.chargingInfo?.isPlugged
                ?: false) ||
            lastChargingState != RemoteChargingState.STOPPED || vehicleInformation.precondInformation?.preconditionState
                == RemotePrecondState.ENABLED
        ) {
            MyMLogger.d(
                LogComponentName.REMOTE,
                "Remote Signal: Command Successfully executed"
            )
            getRemoteCommandStatusObservable().postValue(
                RemoteCommandResult(
                    CommandStatus.SUCCESS,
                    lastApiPimsVehicleCommandAction
                )
            )
            remoteCommandSubscription.getRemoteVehicleInfoObservable().postValue(
                vehicleInformation
            )
            return
        }
        // lastChargingState takes the reported state (UNKNOWN when absent), and switchCharge
        // relabels the action CHARGE_DEFERRED, so the stop command's own 200 goes through the
        // normal success branch instead of coming back here.
        lastChargingState = vehicleInformation.electricEnergyInformation?.chargingInfo?.chargingState
            ?: RemoteChargingState.UNKNOWN
        // switchCharge suspends, so it runs on this data source's own scope rather than inside the
        // signal callback.
        scope.launch(Dispatchers.IO) {
            switchCharge(false)
        }
    }

    /**
     * Sends nothing unless the signal subscription was acknowledged. A success clears the flag and
     * the pending entry, an error reply with details is propagated, and parse failures are only
     * logged.
     */
    private fun unSubscribeFromRemoteSignal() {
        MyMLogger.d(LogComponentName.REMOTE, "Unsubscribe to Remote Signal")
        if (isVehicleSubscribedToSignal) {
            val params = HashMap<String, Any>()
            pendingCommands[CommandType.UNSUBSCRIBE_SIGNAL] =
                PimsCommand(
                    CommandType.UNSUBSCRIBE_SIGNAL,
                    "pims.vehicle.signal",
                    params
                )
            pims.unSubscribe(
                "pims.vehicle.signal",
                params
            ) { dataPims: Map<String, Any?> ->
                try {
                    val dataToJson =
                        GsonHelper.gson.toJson(dataPims)
                    val pimsResponse: PimsResponse<Any> =
                        GsonHelper.gson.fromJson(
                            dataToJson,
                            object : TypeToken<PimsResponse<Any>>() {}.type
                        )
                    if (pimsResponse.status.isPimsSuccess()) {
                        MyMLogger.d(
                            LogComponentName.REMOTE,
                            "Remote Signal successfully unSubscribed"
                        )
                        pendingCommands.remove(CommandType.UNSUBSCRIBE_SIGNAL)
                        isVehicleSubscribedToSignal = false

                    } else {
                        val error = pimsResponse.error
                        if (error != null) {
                            MyMLogger.e(
                                LogComponentName.REMOTE,
                                "Remote Signal unSubscription error $error"
                            )
                            propagateError(error.toFailure())
                        }
                    }
                    Result.Success(Unit)

                } catch (e: Exception) {
                    MyMLogger.e(
                        LogComponentName.DEFAULT,
                        "failed to parse this data : $dataPims  \n  Error : $e"
                    )
                    Result.Failure(-9999, "failed because of ${e.cause} ${e.message}", SubError())
                }

            }
        }
    }

    /**
     * To Start Charge : startNow = true
     */
    override suspend fun switchCharge(startNow: Boolean) {
        MyMLogger.d(
            LogComponentName.REMOTE,
            "Send ${if (startNow) "Start" else "Stop"} Charging Command"
        )
        // false is recorded as CHARGE_DEFERRED, which manageNeedStopChargeCase relies on to keep
        // the stop command off the schedule path.
        lastApiPimsVehicleCommandAction =
            if (startNow) RemoteCommandType.CHARGE_START else RemoteCommandType.CHARGE_DEFERRED
        val params = HashMap<String, Any>()

        params["action"] = "charge"
        params["startNow"] = startNow
        // CHARGE is both the pending key and commandToExecute, so the code 200 signal removes this
        // entry.
        commandToExecute = CommandType.CHARGE
        pendingCommands[CommandType.CHARGE] =
            PimsCommand(CommandType.CHARGE, "pims.vehicle.command", params)
        sendRemoteCommand(params)
    }

    override suspend fun scheduleCharging(newTime: String) {
        MyMLogger.d(LogComponentName.REMOTE, "Send Schedule Charging Command at $newTime")

        // Captured before the schedule is sent, for manageNeedStopChargeCase to compare once the
        // schedule succeeds; null when no vehicle info is cached.
        lastChargingState =
            getVehicleInfoObservable().value?.electricEnergyInformation?.chargingInfo?.chargingState
        lastApiPimsVehicleCommandAction = RemoteCommandType.CHARGE_SCHEDULE
        val params = HashMap<String, Any>()
        params["action"] = "chargeDeferredTime"
        params["deferredTime"] = newTime.getPeriodOfTimeFromString()
        params["startNow"] = true
        // checkStartCharge comes from the cached vehicle state; see getCheckStartCharge for when
        // it is true.
        params["checkStartCharge"] = getCheckStartCharge()


        commandToExecute = CommandType.CHARGE
        pendingCommands[CommandType.CHARGE] =
            PimsCommand(CommandType.CHARGE, "pims.vehicle.command", params)
        sendRemoteCommand(params)
    }

    override suspend fun toggleImmediatePrecond(startNow: Boolean) {

        val precondInformation =
            remoteCommandSubscription.getRemoteVehicleInfoObservable().value?.precondInformation
        // With cached preconditioning info the argument is not sent: start unless the state is
        // ENABLED or FINISHED. Example: state DISABLED sends true, state ENABLED sends false; only
        // without cached info is the argument sent as is.
        val startCommand = if (precondInformation != null)
            precondInformation.preconditionState != RemotePrecondState.ENABLED &&
                    precondInformation.preconditionState != RemotePrecondState.FINISHED
        else startNow

        val params = HashMap<String, Any>()
        lastApiPimsVehicleCommandAction = if (startNow) RemoteCommandType.PRECONDITIONING_START
        else RemoteCommandType.PRECONDITIONING_STOP
        params["action"] = "preconditioning"
        params["startNow"] = startCommand
        // Existing programs are resent unchanged. With no precondition info, an empty list is sent.
        params["programs"] = precondInformation?.precondScheduling?.map { it?.toMap() }
            ?: emptyList<Map<String, Any>>()


        commandToExecute = CommandType.PRECONDITIONING
        pendingCommands[CommandType.PRECONDITIONING] =
            PimsCommand(CommandType.PRECONDITIONING, "pims.vehicle.command", params)
        sendRemoteCommand(params)
    }


    override suspend fun schedulePrecondition(programs: List<RemotePrecondScheduling>) {

        val params = HashMap<String, Any>()
        val preconditionState =
            remoteCommandSubscription.getRemoteVehicleInfoObservable().value?.precondInformation?.preconditionState
        // startNow mirrors the current state: true only when preconditioning is ENABLED, false
        // when unknown.
        val startNow = (preconditionState == RemotePrecondState.ENABLED)

        lastApiPimsVehicleCommandAction = RemoteCommandType.PRECONDITIONING_SCHEDULE
        params["action"] = "preconditioning"
        params["startNow"] = startNow
        params["programs"] = programs.map { it.toMap() }

        commandToExecute = CommandType.PRECONDITIONING
        pendingCommands[CommandType.PRECONDITIONING] =
            PimsCommand(CommandType.PRECONDITIONING, "pims.vehicle.command", params)
        sendRemoteCommand(params)
    }

    /**
     * Horn, light, lock and unlock record no pending entry and leave commandToExecute as is, so
     * resendLastCommand never replays them.
     */
    override suspend fun sendHornCommand() {
        MyMLogger.d("Sending of horn Command")
        lastApiPimsVehicleCommandAction = RemoteCommandType.HORN
        val params = HashMap<String, Any>()
        params["action"] = "horn"
        sendRemoteCommand(params)
    }

    override suspend fun sendLightCommand() {
        MyMLogger.d("Sending of light Command")
        lastApiPimsVehicleCommandAction = RemoteCommandType.LIGHT
        val params = HashMap<String, Any>()
        params["action"] = "warning"
        sendRemoteCommand(params)
    }

    override suspend fun sendLockCommand() {
        MyMLogger.d("Sending of lock Command")
        lastApiPimsVehicleCommandAction = RemoteCommandType.LOCK
        val params = HashMap<String, Any>()
        params["action"] = "doors"
        params["doorState"] = "lock"
        sendRemoteCommand(params)
    }

    override suspend fun sendUnlockCommand() {

        MyMLogger.d("Sending of unlock Command")
        lastApiPimsVehicleCommandAction = RemoteCommandType.UNLOCK
        val params = HashMap<String, Any>()
        params["action"] = "doors"
        params["doorState"] = "unlock"
        sendRemoteCommand(params)
    }

    /**
     * Without a fast Wi-Fi or mobile link nothing is sent: no SENDING status, only Failure(1408)
     * on the error stream. Otherwise SENDING is posted, plus 5 percent progress unless the action
     * is a remote-access command, and the params go to pims.vehicle.command.
     */
    private fun sendRemoteCommand(params: HashMap<String, Any>) {
        if (connectivityUtils.isConnectedWifiOrMobileFast()) {
            MyMLogger.d(
                LogComponentName.REMOTE,
                "Sending Remote Command: ${params["action"]}"
            )
            getRemoteCommandStatusObservable().postValue(
                RemoteCommandResult(
                    CommandStatus.SENDING,
                    lastApiPimsVehicleCommandAction
                )
            )
            if (!lastApiPimsVehicleCommandAction.isRemoteAccessCommand) {
                remoteCommandSubscription.getRemoteCommandProgressionPercentObservable()
                    .postValue(PERCENT_COMMAND_IS_SENT)
            }
            pims.set(
                "pims.vehicle.command",
                params
            ) { dataPims: Map<String, Any?> ->
                val result = try {
                    val dataToJson =
                        GsonHelper.gson.toJson(
                            dataPims
                        )

                    val pimsResponse: PimsResponse<Any> =
                        GsonHelper.gson.fromJson(
                            dataToJson,
                            object : TypeToken<PimsResponse<Any>>() {}.type
                        )

                    // Send success is only logged: the final status and 100 percent come later
                    // from the signal result with code 200.
                    if (pimsResponse.status.isPimsSuccess()) {
                        MyMLogger.d(LogComponentName.REMOTE, "Remote command send successfully")
                    } else {
                        // A non-success reply without error details changes nothing, leaving the
                        // status at SENDING; parse errors below are only logged.
                        val error = pimsResponse.error
                        if (error != null) {
                            MyMLogger.e(LogComponentName.REMOTE, "Remote command send error $error")
                            getRemoteCommandStatusObservable().postValue(
                                RemoteCommandResult(
                                    CommandStatus.FAILED,
                                    lastApiPimsVehicleCommandAction
                                )
                            )

                            propagateError(error.toFailure())
                        }
                    }
                    Result.Success(Unit)
                } catch (e: Exception) {
                    MyMLogger.e(
                        LogComponentName.DEFAULT,
                        "failed to parse this data : $dataPims  \n  Error : $e"
                    )
                    Result.Failure(-9999, "failed because of ${e.cause} ${e.message}", SubError())
                }


            }
        } else {
            propagateError(Failure(1408))

        }
    }

    /**
     * Replays each pending entry by its API, one after another; suspending replays wait for their
     * replies before the next entry starts. Some replays re-register their entries under the same
     * keys, which the concurrent map tolerates during iteration.
     */
    override suspend fun resendLastCommand() {
        for ((key, pimsCommand) in pendingCommands) {
            MyMLogger.d(LogComponentName.REMOTE, "Resend last command ${pimsCommand.type}")
            when (pimsCommand.api) {
                "pims.vehicle.command" -> {
                    // Uses the stored params but the current file-level action label for the
                    // SENDING and FAILED statuses.
                    sendRemoteCommand(pimsCommand.params)
                }

                "pims.vehicle.informations" -> {
                    getRemoteVehicleInformation(false)
                }

                "pims.vehicle.signal" -> {
                    if (pimsCommand.type == CommandType.SUBSCRIBE_SIGNAL)
                        subscribeToRemoteSignal()
                    else
                        unSubscribeFromRemoteSignal()
                }

                "pims.sdk.event" -> {
                    when (pimsCommand.type) {
                        CommandType.ENABLE_NOTIFICATION -> {
                            // The cast throws if the entry is missing or not a list;
                            // filterIsInstance drops any element that is not a String.
                            val listTypes =
                                (pimsCommand.params["type"] as List<*>).filterIsInstance<String>()


                            enableRemoteNotifications(
                                listTypes

                            )
                        }
                        CommandType.DISABLE_NOTIFICATION -> {
                            val listTypes =
                                (pimsCommand.params["type"] as List<*>).filterIsInstance<String>()

                            disableRemoteNotifications(
                                listTypes
                            )
                        }
                        CommandType.GET_NOTIFICATIONS -> {
                            val listVins =
                                (pimsCommand.params["vins"] as List<*>).filterIsInstance<String>()

                            getRemoteNotificationsStatus(
                                listVins

                            )
                        }
                        else -> {
                        }
                    }
                }
                "pims.vehicle.vin" -> {
                    // Expects a String under vin; the cast throws otherwise.
                    configureRemoteVehicle(pimsCommand.params["vin"] as String)
                }
                else -> {
                    MyMLogger.e(
                        LogComponentName.REMOTE,
                        "Try to resend Last command for unknown type $pimsCommand"
                    )
                }
            }
        }
    }

    /**
     * The action is reset to NONE before DEFAULT is posted, so that status carries NONE; vehicle
     * info is cleared to null, and the unsubscribe runs last and only if the subscription was
     * acknowledged.
     */
    override suspend fun resetRemoteVehicle() {
        MyMLogger.d(LogComponentName.REMOTE, "Reset vehicle information")
        vinConfigured.set(false)
        lastApiPimsVehicleCommandAction = RemoteCommandType.NONE
        remoteCommandSubscription.getRemoteVehicleInfoObservable().postValue(null)
        getRemoteCommandStatusObservable().postValue(
            RemoteCommandResult(
                CommandStatus.DEFAULT,
                lastApiPimsVehicleCommandAction
            )
        )
        unSubscribeFromRemoteSignal()
    }

    /**
     * True only when cached charging info and preconditioning state both exist, the vehicle is
     * plugged, charging is STOPPED and preconditioning is not ENABLED; e.g. plugged, STOPPED,
     * DISABLED gives true, while an unknown plug state gives false.
     */
    private fun getCheckStartCharge(): Boolean {
        val currentVehicleStatus = getVehicleInfoObservable().value
        val precondState = currentVehicleStatus?.precondInformation?.preconditionState
        val chargingInfo = getVehicleInfoObservable().value?.electricEnergyInformation?.chargingInfo
        return chargingInfo != null &&
                precondState != null &&
                chargingInfo.isPlugged == true &&
                chargingInfo.chargingState == RemoteChargingState.STOPPED &&
                precondState != RemotePrecondState.ENABLED
    }

    /**
     * Re-posts the vehicle info's current value unchanged, so its observers get a fresh emission
     * alongside the error.
     */
    private fun propagateError(failure: Failure) {
        errorSubscription.notifierErrorObservable.postValue(failure)
        remoteCommandSubscription.getRemoteVehicleInfoObservable().postValue(getVehicleInfoObservable().value)
    }

    /**
     * Errors 2317 (or 2207 with sub-code 2317) are ignored on the first subscription attempt only.
     */
    private fun isIgnoredError(error: PIMSError?): Boolean {
        // Every call clears the flag, matched or not, so only the first failed enable can be
        // ignored; an earlier successful enable never calls this and leaves the flag set.
        if (subscribeFirstTime) {
            return if (error?.code == 2317)
                true.also { subscribeFirstTime = false }
            else if (error?.code == 2207 && error.subCode?.code == 2317)
                true.also { subscribeFirstTime = false }
            else
                false.also { subscribeFirstTime = false }
        }
        subscribeFirstTime = false
        return false
    }

    /**
     * Posts ONGOING now and SUCCESS after the delay; the delayed post reads the action label when
     * it runs, so a newer command started in between gets that SUCCESS label.
     */
    private fun handleOngoingCommand(delay: Long) {
        getRemoteCommandStatusObservable().postValue(
            RemoteCommandResult(
                CommandStatus.ONGOING,
                lastApiPimsVehicleCommandAction
            )
        )
        val resetRunnable =
            Runnable {
                getRemoteCommandStatusObservable().postValue(
                    RemoteCommandResult(
                        CommandStatus.SUCCESS,
                        lastApiPimsVehicleCommandAction
                    )
                )
            }

        // The delayed SUCCESS is posted from the main looper whatever thread the signal callback
        // used.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(resetRunnable, delay)
    }

    /**
     * No pending entry is recorded, and the caller is resumed with Unit in every case, including a
     * refused registration or a parse failure.
     */
    override suspend fun registerDeviceFCMToken(deviceFCMToken: String) {

        return suspendCancellableCoroutine {
            val params = HashMap<String, Any>()
            params["action"] = "registerPushToken"
            params["token"] = deviceFCMToken

            pims.set("pims.sdk.token", params) { dataPims: Map<String, Any?> ->
                try {
                    val dataToJson = GsonHelper.gson.toJson(dataPims, HashMap::class.java)

                    val pimsResponse = GsonHelper.gson
                        .fromJson<PimsResponse<Any>>(
                            dataToJson,
                            object : TypeToken<PimsResponse<Any>>() {}.type
                        )

                    // A refused registration is only logged: the caller goes on either way.
                    if (!pimsResponse.status.isPimsSuccess()) {
                        MyMLogger.e(LogComponentName.REMOTE, "Push token registration error ${pimsResponse.error}")
                    }
                    it.resume(Unit)
                } catch (_: Exception) {
                    it.resume(Unit)
                }
            }
        }
    }

    /**
     * Resumes with Unit on success, refusal or parse failure alike, so callers never see an error;
     * no pending entry is recorded.
     */
    override suspend fun unregisterDeviceFCMToken() {
        return suspendCancellableCoroutine {
            val params = HashMap<String, Any>()
            params["action"] = "unregisterPushToken"

            pims.set("pims.sdk.token", params) { dataPims: Map<String, Any?> ->
                try {
                    val dataToJson = GsonHelper.gson.toJson(dataPims, HashMap::class.java)

                    val pimsResponse = GsonHelper.gson
                        .fromJson<PimsResponse<Any>>(
                            dataToJson,
                            object : TypeToken<PimsResponse<Any>>() {}.type
                        )

                    if (pimsResponse.status.isPimsSuccess()) {
                        it.resume(Unit)
                    } else {
                        it.resume(Unit)
                    }
                } catch (_: Exception) {
                    it.resume(Unit)
                }
            }
        }
    }

    /**
     * An empty vins list fails with -1 before any request. A success with a convertible result
     * resumes Success; a success whose result converts to null falls through to Unknown. A failure
     * propagates the error and resumes with its fields, and a parse error gives -9999 with code
     * and message only.
     */
    override suspend fun getRemoteNotificationsStatus(vins: List<String>): Result<List<RemoteNotificationsStatus>> {
        return suspendCancellableCoroutine {
            if (vins.isEmpty()) {
                MyMLogger.e(LogComponentName.REMOTE, "Empty list of vin")
                it.resume(Result.Failure(-1, "Empty list of vin"))
                return@suspendCancellableCoroutine
            }


            val params = HashMap<String, Any>()
            params["vins"] = vins

            pendingCommands[CommandType.GET_NOTIFICATIONS] =
                PimsCommand(CommandType.GET_NOTIFICATIONS, "pims.sdk.event", params)

            MyMLogger.d(LogComponentName.REMOTE, "Call to get Remote Notifications status for : $vins")

            pims.get(
                "pims.sdk.event",
                params
            ) { dataPims: Map<String, Any?> ->
                MyMLogger.d(LogComponentName.REMOTE, "PIMS answer to get Remote Notifications status for :  $dataPims")

                try {
                    val dataToJson = GsonHelper.gson.toJson(dataPims)

                    val pimsResponse = GsonHelper.gson
                        .fromJson<PimsResponse<PIMSRemoteNotificationsResponse>>(
                            dataToJson,
                            object : TypeToken<PimsResponse<PIMSRemoteNotificationsResponse>>() {}.type
                        )

                    MyMLogger.d(LogComponentName.REMOTE, "PIMS deserialized answer to get Remote Notifications : $pimsResponse")

                    if (pimsResponse.status.isPimsSuccess()) {
                        MyMLogger.d(
                            LogComponentName.REMOTE,
                            "Remote Notifications getRemoteNotificationsStatus Successfully called : $pimsResponse"
                        )

                        // The pending entry is removed on any success, even when the result
                        // converts to null and the caller gets Unknown.
                        pendingCommands.remove(CommandType.GET_NOTIFICATIONS)
                        val result = pimsResponse.result.toMyM()

                        if (result != null) {
                            MyMLogger.d(
                                LogComponentName.REMOTE,
                                "Remote Notifications getRemoteNotificationsStatus Successfully called : $pimsResponse"
                            )
                            it.resume(Result.Success(result))
                            // return@get leaves the callback, so the Unknown resume at the end is
                            // skipped.
                            return@get
                        } else {
                            MyMLogger.d(
                                LogComponentName.REMOTE,
                                "Null list of notifications , pims response is : $dataPims"
                            )
                        }
                    }

                    if (pimsResponse.status.isPimsFailure()) {
                        val error = pimsResponse.error
                        MyMLogger.e(
                            LogComponentName.REMOTE,
                            "Remote Notifications getRemoteNotificationsStatus error $error"
                        )

                        error?.toFailure()?.let {
                            propagateError(it)
                        }
                        val failureResult = Result.Failure<List<RemoteNotificationsStatus>>(
                            error?.code,
                            error?.label,
                            SubError(
                                error?.subCode?.code,
                                error?.subCode?.label,
                            )
                        )
                        it.resume(failureResult)
                        return@get
                    }

                    it.resume(Result.Unknown())

                } catch (e: Exception) {
                    MyMLogger.e(
                        LogComponentName.DEFAULT,
                        "failed to parse this data : $dataPims  \n  Error : $e"
                    )
                    val result = Result.Failure<List<RemoteNotificationsStatus>>(
                        -9999,
                        "failed because of ${e.cause} ${e.message}",
                        SubError()
                    )
                    it.resume(
                        Result.Failure(
                            result.errorCode, result.message
                        )
                    )
                }

            }
        }
    }

    /**
     * Records no pending entry and propagates no error: success gives Success, any other status
     * Unknown, and a parse error a -9999 Failure with an empty SubError.
     */
    override suspend fun monitorPushNotification(payload: Map<String, String>): Result<Unit> =
        suspendCancellableCoroutine { continuation ->

            val params = java.util.HashMap<String, Any>()
            params["payload"] = payload
            pims.set(
                "pims.sdk.notification",
                params
            ) { dataPims: Map<String, Any?> ->
                try {
                    val dataToJson = GsonHelper.gson.toJson(dataPims)
                    val pimsResponse = GsonHelper.gson
                        .fromJson<PimsResponse<Any>>(
                            dataToJson,
                            object : TypeToken<PimsResponse<Any>>() {}.type
                        )

                    if (pimsResponse.status.isPimsSuccess()) {
                        continuation.resume(Result.Success(Unit))
                    } else {
                        continuation.resume(Result.Unknown())
                    }
                } catch (e: Exception) {
                    continuation.resume(
                        Result.Failure(
                            -9999,
                            "failed because of ${e.cause} ${e.message}",
                            SubError()
                        )
                    )
                }
            }
        }

    /**
     * True from configureRemoteVehicle until resetRemoteVehicle.
     */
    override fun isRemoteInitialized(): Boolean {
        return vinConfigured.get()
    }
}
