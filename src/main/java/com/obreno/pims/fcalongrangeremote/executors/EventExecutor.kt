/*
 * Subscribes the current session's VIN and customer to MQTT notification channels, connecting
 * first when the manager is not yet connected. The connect step uses credentials built from the
 * session and the Android context, and a failed connect never reaches subscription. Both paths
 * produce an MqttResult that is mapped to an ExecutorResult at the end.
 */
package com.obreno.pims.fcalongrangeremote.executors

import android.content.Context
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.pims.fcalongrangeremote.PIMSFCALongRangeRemote
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttResult
import com.obreno.pims.fcalongrangeremote.provider.IUserSession
import com.obreno.pims.fcalongrangeremote.utils.Constants

/**
 * The component supplies both the MQTT manager and the subscription manager that receives
 * connection errors.
 */
internal class EventExecutor(private val userSession: IUserSession, private val context: Context, private val component: PIMSFCALongRangeRemote) {

    /**
     * Returns Success only when the subscription call succeeds; any connect or subscribe failure
     * becomes Failure with its error.
     */
    suspend fun executeCommand(): ExecutorResult<Unit> {
        return when (
            val mqttResult: MqttResult<*> = if (component.mqttManager.isConnected) {
                component.mqttManager.subscribeNotificationsChannels(
                    userSession.vin,
                    userSession.customerId,
                )
            } else {
                // Connect first, then subscribe once the connection succeeds
                when (
                    val result: MqttResult<*> = component.mqttManager.connect(
                        userSession.getCognitoCredentialsProvider(context),
                    )
                ) {
                    is MqttResult.Failure -> {
                        // Subscribers under Constants.Event get the real connection error, while
                        // the caller gets a generic unknown error.
                        component.subscriptionManager.notifyError(Constants.Event, result.error)
                        MqttResult.Failure(PIMSFoundationError.unknownError("Mqtt connection failure"))
                    }
                    is MqttResult.Success -> component.mqttManager.subscribeNotificationsChannels(
                        userSession.vin,
                        userSession.customerId,
                    )
                }
            }
        ) {
            is MqttResult.Failure -> ExecutorResult.Failure(mqttResult.error)
            is MqttResult.Success -> ExecutorResult.Success(Unit)
        }
    }
}
