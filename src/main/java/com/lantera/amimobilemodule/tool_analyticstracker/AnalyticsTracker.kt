package com.lantera.amimobilemodule.tool_analyticstracker

import com.lantera.amimobilemodule.basics_common.commons.common.PublisherFlow
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

/**
 * Collects the module's analytics events for the host app, which reads them from
 * [analyticsEventFlow] (through SmartphoneStation.interceptAnalytics). Events tracked while nobody
 * collects are not kept.
 */
object AnalyticsTracker {

    private val mutableAnalyticsEventFlow: MutableSharedFlow<AnalyticsEvent> = PublisherFlow()

    val analyticsEventFlow: Flow<AnalyticsEvent>
        get() = mutableAnalyticsEventFlow

    fun track(event: AnalyticsEvent) {
        if (!mutableAnalyticsEventFlow.tryEmit(event)) {
            Timber.d("Analytics event dropped: $event")
        }
    }
}
