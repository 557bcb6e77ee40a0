package com.peldeto.mym.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Intent that starts [nextActivity] of this application, by class name.
 */
fun Context.intentTo(nextActivity: AddressableActivity): Intent =
    Intent().setClassName(this, nextActivity.getClassName())

/**
 * Same as [Context.intentTo], for callers that hold the context as an argument.
 */
@JvmName("intentToFrom")
fun intentTo(context: Context, addressableActivity: AddressableActivity): Intent =
    context.intentTo(addressableActivity)

/**
 * [Context.intentTo] with one string extra.
 */
fun Context.intentToWithExtra(addressableActivity: AddressableActivity, key: String, value: String?): Intent =
    intentTo(addressableActivity).putExtra(key, value)

/**
 * [Context.intentTo] with each entry of [extras] as an extra of its own type; with [newTask] the
 * activity starts in a new task (when started from outside an activity).
 */
@JvmOverloads
fun Context.intentToWithExtrasMap(
    addressableActivity: AddressableActivity,
    extras: Map<String, Any?>,
    newTask: Boolean = false
): Intent {
    val intent = intentTo(addressableActivity)
    extras.forEach { (key, value) -> putExtra(intent, key, value) }
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
}

/**
 * Same as [Context.intentToWithExtrasMap], for callers that hold the context as an argument.
 */
@JvmName("intentToWithExtrasMapFrom")
fun intentToWithExtrasMap(context: Context, addressableActivity: AddressableActivity, extras: Map<String, Any?>): Intent =
    context.intentToWithExtrasMap(addressableActivity, extras)

private fun putExtra(intent: Intent, key: String, value: Any?) {
    when (value) {
        null -> intent.putExtra(key, null as String?)
        is String -> intent.putExtra(key, value)
        is Int -> intent.putExtra(key, value)
        is Long -> intent.putExtra(key, value)
        is Boolean -> intent.putExtra(key, value)
        is Double -> intent.putExtra(key, value)
        is Float -> intent.putExtra(key, value)
        is Bundle -> intent.putExtra(key, value)
        is Parcelable -> intent.putExtra(key, value)
        is Serializable -> intent.putExtra(key, value)
        else -> intent.putExtra(key, value.toString())
    }
}
