/*
 * Contract for the session data the remote feature reads: user, vehicle and endpoint values,
 * Cognito token and identity, AWS region, a credentials provider for the MQTT client, and a
 * suspending token fetch.
 */
package com.obreno.pims.fcalongrangeremote.provider

import android.content.Context
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.regions.Regions
import com.obreno.mmx.foundation.tools.TokenType

interface IUserSession {
    val customerId: String
    val brand: String
    val market: String
    val baseUrl: String?
    val vin: String
    val cognitoToken: String
    val identityId: String
    val mqttUrl: String

    val region: Regions

    /**
     * Builds the Cognito credentials provider used by the mqtt client.
     */
    fun getCognitoCredentialsProvider(context: Context): AWSCredentialsProvider

    suspend fun getToken(type: TokenType): TokenResult
}
