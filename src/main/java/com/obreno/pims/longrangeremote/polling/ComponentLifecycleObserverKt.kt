/*
 * Pause length, in whole minutes, at which resuming counts as a timeout.
 */
@file:JvmName("ComponentLifecycleObserverKt")

package com.obreno.pims.longrangeremote.polling

internal const val POLLING_TIME_OUT: Long = 1
