/*
 * Reads a Parcelable of type T from a Bundle, using the typed getter on API 33 and up and the
 * deprecated untyped one below that.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            getParcelable(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelable(key)
    }
