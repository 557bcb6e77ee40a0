package com.lantera.amimobilemodule.arch_sub_module_structure.extensions

import android.content.Context

/**
 * Resolves a drawable resource id from a string marked with [RES_ID_STRING_PREFIX].
 * Returns null if the string is not marked or the lookup fails.
 */
fun String.tryToExtractDrawableResId(context: Context): Int? {
    // Only strings carrying the prefix reach the resource lookup; any other string, such as a
    // plain URL, returns null straight away.
    return if (this.startsWith(RES_ID_STRING_PREFIX)) {
        val nameId = this.replace(RES_ID_STRING_PREFIX, "")
        try {
            val resId = context.resources.getIdentifier(
                nameId,
                "drawable",
                context.packageName
            )
            resId.takeIf { it != 0 }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    } else {
        null
    }
}

/**
 * Builds the form tryToExtractDrawableResId accepts: "ic_car" becomes "resId::ic_car".
 */
fun String.transformToMarkedString(): String {
    return RES_ID_STRING_PREFIX + this
}

// region Private const

private const val RES_ID_STRING_PREFIX = "resId::"

// endregion
