/*
 * Turns EventBus events about advisor review configuration into ResultEvent values for one
 * registered callback. The caller first stores a callback with
 * registerCallbackBOGetAdvisorReviewConfig, then subscribes through registerBus. The greenrobot
 * EventBus then delivers each matching event to the onEvent overload for its type. Success events
 * become ResultEvent.Success and error events become ResultEvent.Failure.
 */
package com.peldeto.mym.dealer.framework.datasources.impl

import android.content.Context
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.toMym
import com.google.android.gms.common.api.GoogleApiClient
import com.peldeto.bouser.mym.event.BOGetAdvisorReviewConfigurationErrorEvent
import com.peldeto.bouser.mym.event.BOGetAdvisorReviewConfigurationSuccessEvent
import com.peldeto.mym.dealer.data.datasources.DealerDetailsDataSource
import com.peldeto.mym.dealer.domain.entities.BOGetAdvisorReviewConfigData
import de.greenrobot.event.EventBus

class DealerDetailsDataSourceImpl(private val context: Context, private val bus: EventBus) : DealerDetailsDataSource(bus) {
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Only one callback slot exists, so a second registration replaces the first. Events that
     * arrive before any registration are dropped.
     */
    private var callbackBOGetAdvisorReviewConfig: ((ResultEvent<BOGetAdvisorReviewConfigData>) -> Unit)? = null

    override fun registerCallbackBOGetAdvisorReviewConfig(callback: (ResultEvent<BOGetAdvisorReviewConfigData>) -> Unit) {
        callbackBOGetAdvisorReviewConfig = callback
    }
    override fun unregisterBus() = unregister()
    override fun registerBus() = register()

    /**
     * EventBus 2 finds subscriber methods by the name onEvent and picks the overload by the posted
     * event's class.
     */
    fun onEvent(event: BOGetAdvisorReviewConfigurationSuccessEvent) {
        // A success event without a dealer type produces no callback at all, so the listener gets
        // neither a success nor a failure.
        if(event.typeDealer != null) {
            val resultData = BOGetAdvisorReviewConfigData().apply {
                // The !! depends on the null check above, because the property may not smart-cast.
                this.typeDealer = event.typeDealer!!.toMym()
                this.configurationBO = event.configurationBO
            }
            callbackBOGetAdvisorReviewConfig?.invoke(ResultEvent.Success(resultData))
        }
    }
    fun onEvent(event: BOGetAdvisorReviewConfigurationErrorEvent) {
        // The error code and label are passed on unchanged. The callback is invoked even when the
        // event carries no usable data.
        callbackBOGetAdvisorReviewConfig?.invoke(ResultEvent.Failure(event.errorCode, event.errorLabel))
    }
}
