/*
 * The three ways a poll can end: success, failure or timeout.
 */
package com.obreno.pims.longrangeremote.commands.remote

sealed class PollingResult {
    object Success: PollingResult()
    object Failure: PollingResult()
    object Timeout: PollingResult()
}
