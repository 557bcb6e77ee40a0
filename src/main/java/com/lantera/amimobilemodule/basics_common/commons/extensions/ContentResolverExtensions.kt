/*
 * Bridges ContentObserver callbacks into a Flow: each collector registers its own observer, emits
 * onChanged's result on every change, and unregisters the observer when collection ends.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Create a Flow from a Content Observer.
 */
fun <T> ContentResolver.registerObserver(uri: Uri, onChanged: () -> T): Flow<T> = callbackFlow {
    val observer = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            // trySend never suspends, so a value is dropped if the channel is full or closed.
            trySend(onChanged())
        }
    }

    registerContentObserver(uri, false, observer)

    awaitClose { unregisterContentObserver(observer) }
}
