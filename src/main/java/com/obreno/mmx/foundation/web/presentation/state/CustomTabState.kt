/*
 * Models the custom tab bridge's states: nothing yet, tab closed, a tab to open, or a failure.
 */
package com.obreno.mmx.foundation.web.presentation.state

import android.net.Uri

sealed class CustomTabState {
    object None : CustomTabState()
    object Closed : CustomTabState()
    data class TabRequest(
        val uri :Uri
    ):CustomTabState()
    data class Error(
        val error:String
    ):CustomTabState()
}
