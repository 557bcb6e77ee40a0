package com.garranor.viewbindingdelegate

import android.os.Looper

/**
 * Fails with IllegalStateException when called off the main thread.
 */
internal fun ensureMainThread() = check(Looper.getMainLooper() == Looper.myLooper()) {
    "Expected to be called on the main thread but was " + Thread.currentThread().name
}
