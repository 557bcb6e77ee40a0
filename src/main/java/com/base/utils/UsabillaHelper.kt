package com.base.utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.peldeto.logger.MyMLogger
import com.usabilla.sdk.ubform.Usabilla
import com.usabilla.sdk.ubform.UsabillaFormCallback

/**
 * The app's one way into the Usabilla feedback SDK: starts it, tells it which fragment manager
 * shows its campaigns, sends it the screens' events and loads feedback forms.
 */
object UsabillaHelper {

    @JvmStatic
    fun initialize(context: Context, appId: String?) {
        Usabilla.initialize(context, appId)
    }

    @JvmStatic
    fun updateFragmentManager(fragmentManager: FragmentManager) {
        Usabilla.updateFragmentManager(fragmentManager)
    }

    /** Sends [event] to trigger campaigns; an empty or missing event name sends nothing. */
    @JvmStatic
    fun sendEvent(context: Context, event: String?) {
        if (event.isNullOrEmpty()) return
        MyMLogger.i("Usabilla event $event")
        Usabilla.sendEvent(context, event)
    }

    /** Loads the feedback form [formId]; [callback] gets the form or the failure. */
    @JvmStatic
    fun giveFeedback(formId: String, callback: UsabillaFormCallback) {
        Usabilla.loadFeedbackForm(formId, callback)
    }
}
