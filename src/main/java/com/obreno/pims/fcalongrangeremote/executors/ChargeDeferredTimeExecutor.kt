/*
 * Builds and sends a repeating charge schedule as one remote command. Each call stamps the time,
 * topic and transaction id into the instance fields, replacing the values left by the previous
 * call. It then checks the start time and derives the end time and the charge-to-full flag from
 * whether an end time was given. The network response is mapped onto ExecutorResult.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.pims.fcalongrangeremote.commands.CommandType
import com.obreno.pims.fcalongrangeremote.extensions.asHHMM
import com.obreno.pims.fcalongrangeremote.models.ChargeDeferredTime
import com.obreno.pims.fcalongrangeremote.models.ChargeDeferredTimeRemote
import com.obreno.pims.fcalongrangeremote.models.ScheduleTypeV2
import com.obreno.pims.fcalongrangeremote.models.ScheduleV2
import com.obreno.pims.fcalongrangeremote.models.VehicleServiceType
import com.obreno.pims.fcalongrangeremote.repository.RemoteRepository

internal class ChargeDeferredTimeExecutor(
    private val repository: RemoteRepository
) {

    private var commandId: String? = null
    private var topic: String? = null
    private var startRequestTimestamp: Long? = null

    suspend fun executeCommand(
        transactionId: String?,
        chargeDeferredTime: ChargeDeferredTime
    ): ExecutorResult<Unit> {
        // These fields are set before the start time is checked, so a call rejected for a missing
        // start time still replaces them.
        startRequestTimestamp = System.currentTimeMillis()
        topic = CommandType.CHARGEDEFERREDTIME.value
        commandId = transactionId

        // Only an empty string is rejected here; any other value goes to asHHMM unchanged.
        if (chargeDeferredTime.startTime.isEmpty()) {
            val error = PIMSFoundationError.invalidParameter("startTime")
            PIMSLogger.w(error.toString())
            return ExecutorResult.Failure(error)
        }

        // An empty end time means the schedule runs to the end of the day. For endTime "" the
        // request carries endTime "23:59" and chargeToFull true; for a given end time,
        // chargeToFull is false.
        val endTime = if (chargeDeferredTime.endTime.isEmpty()) {
            "23:59"
        } else chargeDeferredTime.endTime.asHHMM()

        val schedule = listOf(
            ScheduleV2(
                enableScheduleType = chargeDeferredTime.isEnabled,
                scheduleType = ScheduleTypeV2.CHARGE,
                startTime = chargeDeferredTime.startTime.asHHMM(),
                endTime = endTime,
                chargeToFull = chargeDeferredTime.endTime.isEmpty(),
                cabinPriority = true,
                scheduledDays = chargeDeferredTime.occurrence,
                repeatSchedule = true
            )
        )

        val remoteRequest = ChargeDeferredTimeRemote(
            commandId = transactionId,
            serviceType = VehicleServiceType.CPPLUS,
            schedules = schedule,
            suffix = "ev/schedule"
        )

        val networkResult = repository.sendRemote(remoteRequest)
        PIMSLogger.d(networkResult.toString())
        when (networkResult) {
            is NetworkResponse.Success -> {
                return ExecutorResult.Success(Unit)
            }
            is NetworkResponse.Failure -> {
                return ExecutorResult.Failure(networkResult.error)
            }
        }
    }
}
