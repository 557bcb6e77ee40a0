/*
 * Sends a remote command for the current user session and returns the result of the POST. It first
 * obtains an OTP token and makes sure the MQTT connection and its notifications and events
 * subscriptions exist. It then copies session values onto the request and posts it. When the
 * response carries a correlation id, the sent request is stored under that id in the component's
 * commandRequestMap.
 */
package com.obreno.pims.fcalongrangeremote.repository

import android.content.Context
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.fcalongrangeremote.PIMSFCALongRangeRemote
import com.obreno.pims.fcalongrangeremote.models.BaseRemoteRequest
import com.obreno.pims.fcalongrangeremote.models.CommandResponse
import com.obreno.pims.fcalongrangeremote.mqtt.model.MqttResult
import com.obreno.pims.fcalongrangeremote.provider.IUserSession
import com.obreno.pims.fcalongrangeremote.provider.TokenResult
import com.obreno.pims.fcalongrangeremote.utils.Constants

class RemoteRepository(
	private val communicationManager: ICommunicationManager,
	private val userSession: IUserSession,
	private val context: Context,
	private val component:PIMSFCALongRangeRemote
) {

	/**
	 * Returns Failure at once if the OTP token cannot be obtained, before any MQTT or network work
	 * is done. Otherwise it returns the POST outcome, wrapped again in a new Failure or Success.
	 */
	suspend fun sendRemote(request: BaseRemoteRequest): NetworkResponse<CommandResponse> {
		val sdpTokenProvider = userSession.getToken(TokenType.OTPToken)
		PIMSLogger.d(sdpTokenProvider.javaClass.simpleName)

		// Because this when is used as a value, it must cover every TokenResult case. The return
		// in the Failure branch leaves the function, so sdpToken can only hold a successful token.
		val sdpToken = when (sdpTokenProvider){
			is TokenResult.Failure -> {
				return NetworkResponse.Failure(sdpTokenProvider.error)
			}
			is TokenResult.Success -> {
				sdpTokenProvider.token
			}
		}

		// Each subscribe call is skipped while its flag already reports that channel as
		// subscribed. The same checks run after a new connection succeeds.
		if (component.mqttManager.isConnected){
			if (!component.mqttManager.isNotificationsTopicSubscribed){
				component.mqttManager.subscribeNotificationsChannels(userSession.vin,userSession.customerId)
			}
			if(!component.mqttManager.isEventsTopicSubscribed){
				component.mqttManager.subscribeEventsChannels(userSession.vin,userSession.customerId)
			}
		}else{
			// A connect failure is reported on Constants.Signal but does not stop the command. The
			// POST below is still sent.
			val result = component.mqttManager.connect(userSession.getCognitoCredentialsProvider(context))
			when(result){
				is MqttResult.Failure -> {
					component.subscriptionManager.notifyError(Constants.Signal, result.error)
				}
				is MqttResult.Success -> {
					if (!component.mqttManager.isNotificationsTopicSubscribed){
						component.mqttManager.subscribeNotificationsChannels(userSession.vin,userSession.customerId)
					}
					if(!component.mqttManager.isEventsTopicSubscribed){
						component.mqttManager.subscribeEventsChannels(userSession.vin,userSession.customerId)
					}
				}
			}
		}

		// These session values are set before networkRequest() is called, so that call sees the
		// current VIN, token, customer id and base URL.
		request.vin = userSession.vin
		request.token = sdpToken
		request.customerId = userSession.customerId
		request.baseUrl = userSession.baseUrl

		val networkRequest: NetworkRequest = request.networkRequest()

		// The POST is authorised with an AWS token for the SDP API key, which is separate from the
		// OTP token stored on the request.
		val result = communicationManager.post<CommandResponse>(networkRequest, TokenType.AWSToken(FCAApiKey.SDP))
		PIMSLogger.d(result.toString())
		return when(result){
			is NetworkResponse.Failure -> {
				NetworkResponse.Failure(result.error)
			}
			is NetworkResponse.Success -> {
				val correlationId = result.response.correlationId
				// Only a non-null correlation id records the request. A response without one is
				// logged but is still returned as Success.
				if (correlationId != null) {
					component.commandRequestMap[correlationId] = request
				} else {
					PIMSLogger.e("CorrelationId is null for commandId ${request.commandId}")
				}
				NetworkResponse.Success(result.response)
			}
		}

	}


}
