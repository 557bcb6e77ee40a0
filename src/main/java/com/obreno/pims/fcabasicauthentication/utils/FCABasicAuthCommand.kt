/*
 * Defines five CommandName values that share the service name "authentication" and differ only in
 * the second argument: user, token, key, account and check. Each is built once when the object
 * first initialises, and its getter returns that same instance on every call.
 */
package com.obreno.pims.fcabasicauthentication.utils

import com.obreno.mmx.foundation.tools.CommandName

object FCABasicAuthCommand {

    /**
     * Changing SERVICE renames all five commands at once.
     */
    private const val SERVICE = "authentication"
    private val userAuthenticationCommand = CommandName(SERVICE, "user")
    fun getUserAuthenticationCommand(): CommandName {
        return userAuthenticationCommand
    }
    private val tokenAuthenticationCommand = CommandName(SERVICE, "token")
    fun getTokenAuthenticationCommand(): CommandName {
        return tokenAuthenticationCommand
    }
    private val keyCommand = CommandName(SERVICE, "key")
    fun getKeyCommand(): CommandName {
        return keyCommand
    }
    private val accountAuthenticationCommand = CommandName(SERVICE, "account")
    fun getAccountAuthenticationCommand(): CommandName {
        return accountAuthenticationCommand
    }
    private val checkAuthenticationCommand = CommandName(SERVICE, "check")
    fun getCheckAuthenticationCommand(): CommandName {
        return checkAuthenticationCommand
    }
}
