/*
 * Wraps the generic core component to fetch and remove CEA tokens by numeric version, and to
 * report connectivity changes as a Boolean. Construction initializes the core with no parameters
 * and subscribes the connectivity manager on the IO dispatcher. getToken writes uin and carData
 * into the shared userSessionManager before each request, so the values from the most recent call
 * are the ones in place.
 */
package com.obreno.cd2.vehicleconnection.utils

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.networkManager.ConnectivityManager
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.userSession.model.TokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class VCCarComponent(context: Context) : GenericCoreComponent(context) {

    init {
        initialize(context, emptyMap()) {}
        ConnectivityManager.getInstance(CoroutineScope(Dispatchers.IO), context).subscribe()
    }

    fun getToken(
        uin: String,
        carData: String,
        version: Int,
        onSuccess: (String) -> Unit,
        onFailure: (PIMSError?) -> Unit
    ) {
        userSessionManager.uin = uin
        userSessionManager.carData = carData
        // Only versions 1 and 2 map to a token type. Version 3, for example, yields null, and
        // onFailure then receives error 2102 naming the version parameter.
        val tokenType = when (version) {
            1 -> TokenType.CEATokenV1
            2 -> TokenType.CEATokenV2
            else -> null
        }
        if (tokenType != null) {
            // A Success result hands its token string to onSuccess, and a Failure hands its
            // possibly null error to onFailure.
            userSessionManager.getToken(tokenType) {
                when (it) {
                    is TokenResponse.Success -> onSuccess(it.token)
                    is TokenResponse.Failure -> onFailure(it.error)
                }
            }
        } else {
            onFailure(PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("version")))
        }
    }

    fun clearToken(version: Int) {
        val tokenType = when (version) {
            1 -> TokenType.CEATokenV1
            2 -> TokenType.CEATokenV2
            else -> null
        }
        // An unsupported version is ignored here, with no error reported.
        if (tokenType != null) {
            userSessionManager.removeToken(tokenType)
        }
    }

    fun subscribeConnectivyChanges(onChanged: (Boolean) -> Unit) {
        communicationManager.addNotificationToListen(connectivityNotifications) {
            // Both notifications are listened for, so Available gives true and NotAvailable gives
            // false.
            onChanged(it is PIMSNotification.Connectivity.Available)
        }
    }

    fun unsubscribeConnectivyChanges() {
        communicationManager.removeNotification(connectivityNotifications)
    }

    companion object {
        /**
         * A single shared list lets subscribe and unsubscribe refer to the same notifications.
         */
        private val connectivityNotifications = listOf(
            PIMSNotification.Connectivity.Available,
            PIMSNotification.Connectivity.NotAvailable
        )
    }
}
