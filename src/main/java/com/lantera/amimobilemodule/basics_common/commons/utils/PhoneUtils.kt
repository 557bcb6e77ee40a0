/*
 * Answers and checks incoming calls through system services. Each call is wrapped in runCatching,
 * and any failure, such as a missing permission, is logged at info level.
 */
package com.lantera.amimobilemodule.basics_common.commons.utils

import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import com.lantera.amimobilemodule.basics_common.commons.extensions.safe

import timber.log.Timber

object PhoneUtils {

    fun acceptPhoneCall(context: Context) {
            runCatching {
                ContextCompat.getSystemService(context, TelecomManager::class.java)!!.acceptRingingCall()
            }.onFailure { Timber.i("PhoneUtils#acceptPhoneCall FAILED :: ${it.stackTraceToString()}") }
    }

    /**
     * From API 31 it reads callStateForSubscription, where a missing service compares as false;
     * before that, a missing service throws at !!. Failures become null through getOrNull before
     * safe(false) is applied.
     */
    fun isPhoneRinging(context: Context): Boolean = runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            ContextCompat.getSystemService(context, TelephonyManager::class.java)
                ?.callStateForSubscription == TelephonyManager.CALL_STATE_RINGING
        else
            ContextCompat.getSystemService(context, TelephonyManager::class.java)!!.callState == TelephonyManager.CALL_STATE_RINGING
    }.onFailure { Timber.i("PhoneUtils#isPhoneRinging FAILED :: ${it.stackTraceToString()}") }.getOrNull().safe(false)
}
