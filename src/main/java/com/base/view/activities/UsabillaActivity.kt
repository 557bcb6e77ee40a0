/*
 * Shows a Usabilla feedback form that fills the whole screen. initViews hands the fragment manager
 * to UsabillaHelper, hides the toolbar, reattaches a form fragment still held under FRAGMENT_TAG,
 * and then requests the form by the id the view model returns, with this activity as callback.
 * When the form loads, formLoadSuccess keeps the FormClient and puts its fragment into
 * layout_usabilla. Between onStart and onStop, two local broadcast receivers listen for the
 * close-form and close-campaign actions and finish the activity. The campaign receiver first shows
 * the feedback result in a toast.
 */
package com.base.view.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.base.utils.UsabillaHelper
import com.base.view.viewmodel.UsabillaViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.usabilla.sdk.ubform.UsabillaFormCallback
import com.usabilla.sdk.ubform.UsabillaReadyCallback
import com.usabilla.sdk.ubform.sdk.entity.FeedbackResult
import com.usabilla.sdk.ubform.sdk.form.FormClient

class UsabillaActivity : BaseActivity<UsabillaViewModel>(UsabillaViewModel::class), UsabillaFormCallback, UsabillaReadyCallback {

    /**
     * Null until a form has loaded or been restored from the fragment manager. The close receiver
     * reads it to remove the form's fragment.
     */
    private var formClient: FormClient? = null

    private val closerFilter = IntentFilter("com.usabilla.closeForm")
    private val closerCampaignFilter = IntentFilter("com.usabilla.closeCampaign")

    /**
     * Tag under which the form fragment is added, so setUsabillaSdk can find it again when the
     * activity is recreated.
     */
    private val FRAGMENT_TAG = "MyFragment"
    private val RATING = "Rating"
    private val ABANDONED_PAGE = "Abandoned page "
    private val IS_SENT = "Is sent "

    override fun initViews() {
        UsabillaHelper.updateFragmentManager(supportFragmentManager)
        setToolBarVisibility(false)
        setUsabillaSdk()
        giveFeedback()
    }

    override fun onUsabillaInitialized() {}

    override fun formLoadSuccess(form: FormClient) {
        formClient = form
        attachFragment()
    }

    override fun formLoadFail() {
        MyMLogger.e("Form load fail ")
    }

    private fun attachFragment() {
        if (formClient != null) {
            val fragment = formClient?.fragment
            if (fragment != null) {
                // Replace drops whatever fragment the container held before, so a form loaded
                // again does not stack on top of the old one.
                supportFragmentManager.beginTransaction().replace(R.id.layout_usabilla, fragment, FRAGMENT_TAG).commit()
            }
        }
    }

    override fun mainButtonTextUpdated(str: String) {}

    private val usabillaReceiverClosePassive = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Finishes first, then still commits removal of the form fragment if a form was
            // loaded.
            finish()
            if (formClient != null) {
                val fragment = formClient?.fragment
                if (fragment != null) {
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
            }
        }
    }

    private val usabillaReceiverCloseCampaign = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Shows the rating, abandoned page index and sent flag only when the extra is present.
            // The activity finishes in both cases.
            val feedbackResult = intent.getParcelableExtra<FeedbackResult>("feedbackResultCampaign")
            if (feedbackResult != null) {
                uiUtils.showToast(StringBuilder().append(RATING).append(feedbackResult.rating.toString() + "\n")
                        .append(ABANDONED_PAGE).append(feedbackResult.abandonedPageIndex.toString() + "\n")
                        .append(IS_SENT).append(feedbackResult.isSent).toString())
            }
            finish()
        }
    }

    private fun giveFeedback() {
        UsabillaHelper.giveFeedback(baseViewModel.getUsabillaFormId(), this)
    }

    private fun setUsabillaSdk() {
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
            // Takes the FormClient from the fragment found under the tag and attaches it again, so
            // the form is shown before any new load completes.
            this.formClient = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as FormClient
            attachFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        var localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Registered in onStart and unregistered in onStop, so close broadcasts are handled only
        // while the activity is started.
        localBroadcastManager.registerReceiver(usabillaReceiverClosePassive, closerFilter)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(usabillaReceiverCloseCampaign, closerCampaignFilter)
    }

    override fun onStop() {
        super.onStop()
        var localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.unregisterReceiver(usabillaReceiverClosePassive)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.unregisterReceiver(usabillaReceiverCloseCampaign)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_usabilla
    }

    override fun initObservers() {}
}
