/*
 * Turns a Picasso request into a suspending call that waits for the bitmap through a Target
 * created inside suspendCancellableCoroutine.
 */
@file:JvmName("ImageLoaderKt")

package com.lantera.amimobilemodule.basics_common.commons.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resumes with the bitmap, or throws Picasso's exception on failure. A failure without an
 * exception cancels the continuation with a RuntimeException as cause. Cancelling the coroutine
 * does not cancel the Picasso request.
 */
suspend fun RequestCreator.getAsCoroutine(): Bitmap = suspendCancellableCoroutine { continuation ->
    val target = object : Target {
        override fun onBitmapLoaded(
            bitmap: Bitmap,
            from: Picasso.LoadedFrom,
        ) {
            continuation.resume(bitmap)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // no op
        }

        override fun onBitmapFailed(error: Exception?, errorDrawable: Drawable?) {
            error?.let { continuation.resumeWithException(it) } ?: run {
                continuation.cancel(RuntimeException("loadBitmap aborted without proper exception"))
            }
        }
    }
    // Picasso holds targets weakly, so this handler keeps the target reachable while the wait lasts.
    continuation.invokeOnCancellation { target.hashCode() }
    into(target)
}
