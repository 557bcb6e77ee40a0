package com.obreno.mmx.foundation.networkManager

import android.net.Uri

/**
 * Where a request goes: a [Path] relative to the environment's base URL, or a full [Url].
 */
sealed class EndPoint {
    data class Path(val value: String) : EndPoint()
    data class Url(val value: Uri) : EndPoint()
}
