/*
 * Declares one suspending request whose outcome is reported as a Boolean.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces

interface IRadioPlayerRequester {
    suspend fun requestRadioPlayFlow(): Boolean
}
