package com.peldeto.mym.remote.framework.pims.models

import com.base.utils.GsonHelper
import com.google.gson.reflect.TypeToken
import java.util.Date

private const val DEFAULT_DOUBLE_VALUE = -1.0

private const val DEFAULT_STRING_VALUE = ""

/**
 * Null or empty gives null. Otherwise the text is re-encoded as a JSON string so GsonHelper's Gson
 * parses the date.
 */
private fun String?.toDate(): Date? {
    if (isNullOrEmpty()) return null
    val gson = GsonHelper.gson
    val json = gson.toJson(this)
    return gson.fromJson(json, object : TypeToken<Date?>() {}.type)
}
