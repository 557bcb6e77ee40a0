// Stands in for the Usabilla feedback SDK (com.usabilla.sdk:ubform, not served). A plain stand-in: it
// initialises at once and remembers the events sent; a feedback form loads as a plain form (a rating and a
// comment, FeedbackFormFragment) whose answer is accepted and kept here, as the SDK would send it to its service.
package com.usabilla.sdk.ubform

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.usabilla.sdk.ubform.sdk.form.FeedbackFormFragment
import java.util.concurrent.CopyOnWriteArrayList

object Usabilla {

    var appId: String? = null
        private set

    private val events = mutableListOf<String>()
    private var fragmentManager: FragmentManager? = null

    /** An answer given to a form: the form, the rating (1 to 5) and the comment. */
    class Feedback(val formId: String, val rating: Int, val comment: String)

    /** Events sent so far, oldest first. */
    val sentEvents: List<String>
        get() = events.toList()

    /** The answers the forms accepted, oldest first. */
    val sentFeedback: MutableList<Feedback> = CopyOnWriteArrayList()

    fun initialize(context: Context, appId: String?, callback: UsabillaReadyCallback? = null) {
        this.appId = appId
        callback?.onUsabillaInitialized()
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /** Loads the form: none without a form id, as the SDK finds none (the app id is for campaigns only). */
    fun loadFeedbackForm(formId: String, callback: UsabillaFormCallback) {
        if (formId.isEmpty()) {
            callback.formLoadFail()
        } else {
            callback.formLoadSuccess(FeedbackFormFragment.newInstance(formId))
        }
    }

    fun sendEvent(context: Context, event: String) {
        events.add(event)
    }
}
