package com.peldeto.bouser.mym.bo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One call the app made to a server, kept for the call log screen: when (as shown), the URL, the
 * HTTP method ("WEB" for web views), the status code, the duration in milliseconds, the request
 * headers or body, and the response body.
 */
@Parcelize
data class ApiCall(
    val date: String,
    val url: String,
    val method: String,
    val status: String,
    val duration: Long,
    val header: String,
    val response: String
) : Parcelable
