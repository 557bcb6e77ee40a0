/*
 * Holds one user's session state: login, environment, brand, market, credentials, and token
 * strings keyed by token type name. The three base URL methods build host names from the market's
 * region link and the environment's link. removeCEAToken rewrites one stored token as JSON in
 * place. hideData and toString return the same summary, with the client id and secret masked.
 */
package com.obreno.mmx.foundation.tools

import com.google.gson.Gson
import com.obreno.mmx.foundation.extensions.asEnvironmentLink
import com.obreno.mmx.foundation.extensions.asRegionLink
import com.obreno.mmx.foundation.extensions.extractCEATokenDate
import com.obreno.mmx.foundation.extensions.hide
import com.obreno.mmx.foundation.userSession.model.AWSCredentials
import com.obreno.mmx.foundation.userSession.model.CEATokenDate
import com.obreno.mmx.foundation.userSession.model.FCACredential
import java.time.ZonedDateTime

data class UserSession(
    var userLogin: String?,
    var environment: Environment?,
    var brand: Brand?,
    var tokens: MutableMap<String, String?> = mutableMapOf(),
    var tokensExpirationDate: MutableMap<String, ZonedDateTime> = mutableMapOf(),
    var customerId: String?,
    var clientId: String?,
    var clientSecret: String?,
    var awsCredentials: AWSCredentials?,
    var fcaCredentials: FCACredential?,
    var market: Market?,
    var fcaUserProfile: Map<String, Any>?
) {

    /**
     * No-argument form: every nullable field starts as null, and both maps start as fresh empty
     * maps.
     */
    constructor() : this(null, null, null, mutableMapOf(), mutableMapOf(), null, null, null, null, null, null, null)

    fun removeCEAToken(tokenType: TokenType, uin: String?) {
        // The safe call gives null when no token is stored under this type's name; otherwise
        // extractCEATokenDate parses the stored string into a map of dates keyed by UIN.
        val ceaUser = tokens[tokenType.name]?.extractCEATokenDate()
        // The entry for uin is overwritten, and the token rewritten, only when asObject returns a
        // value; a null uin is stored under the empty key.
        DataSerialization.asObject(CEATokenDate::class.java, null)?.let { date ->
            ceaUser?.put(uin ?: "", date)
            // Writes the updated map back as JSON under the same key, so later reads of tokens see
            // the change.
            tokens[tokenType.name] = Gson().toJson(ceaUser)
        }
    }

    /**
     * All three base URLs share this pattern and differ only in the host prefix before the region
     * and environment links.
     */
    fun pinBaseUrl() = "https://mfa.fcl${market.asRegionLink()}.${environment?.asEnvironmentLink()}vehicle-cloud.example"

    fun authorizationBaseUrl() = "https://authz.sdpr${market.asRegionLink()}.${environment?.asEnvironmentLink()}vehicle-cloud.example"

    fun sdprBaseUrl() = "https://channels.sdpr${market.asRegionLink()}.${environment?.asEnvironmentLink()}vehicle-cloud.example"

    fun hideData(): String {
        // Only clientId and clientSecret go through hide; a null value prints as null, and
        // fcaCredentials, market, fcaUserProfile and tokensExpirationDate are left out.
        return "userLogin: ${this.userLogin}, " +
            "environment: ${this.environment}, " +
            "brand: ${this.brand}, " +
            "tokens: ${this.tokens}, " +
            "customerId: ${this.customerId}, " +
            "clientId: ${this.clientId?.let { it.hide() }}, " +
            "clientSecret: ${this.clientSecret?.let { it.hide() }}, " +
            "awsCredentials: ${this.awsCredentials}"
    }

    override fun toString(): String {
        // Produces the same text as hideData and replaces the data class's generated toString.
        return "userLogin: ${this.userLogin}, " +
            "environment: ${this.environment}, " +
            "brand: ${this.brand}, " +
            "tokens: ${this.tokens}, " +
            "customerId: ${this.customerId}, " +
            "clientId: ${this.clientId?.let { it.hide() }}, " +
            "clientSecret: ${this.clientSecret?.let { it.hide() }}, " +
            "awsCredentials: ${this.awsCredentials}"
    }
}
