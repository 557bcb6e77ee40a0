// Stands in for the Usabilla feedback SDK (com.usabilla.sdk:ubform, not served). A plain stand-in:
// it initialises at once and has no feedback service to send events to or load forms from, so
// every form load is reported as failed.
package com.usabilla.sdk.ubform

import android.content.Context
import androidx.fragment.app.FragmentManager

object Usabilla {

    var appId: String? = null
        private set

    private var fragmentManager: FragmentManager? = null

    fun initialize(context: Context, appId: String?, callback: UsabillaReadyCallback? = null) {
        this.appId = appId
        callback?.onUsabillaInitialized()
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun loadFeedbackForm(formId: String, callback: UsabillaFormCallback) {
        callback.formLoadFail()
    }

    fun sendEvent(context: Context, event: String) = Unit
}
