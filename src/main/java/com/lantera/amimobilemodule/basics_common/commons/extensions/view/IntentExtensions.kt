package com.lantera.amimobilemodule.basics_common.commons.extensions.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Parcelable

/**
 * Gets a parcelable extra, using the typed getParcelableExtra from API 33 on
 * and the untyped one on older versions.
 **/
@SuppressLint("DeprecatedGetSerializable")
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
    // The class-checked overload exists only from API 33; before that the untyped call is cast to
    // T, so a stored object of another type can fail at the caller.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        getParcelableExtra(key)
    }
}
