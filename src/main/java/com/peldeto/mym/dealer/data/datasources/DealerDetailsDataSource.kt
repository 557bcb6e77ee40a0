/*
 * Abstract EventBus-backed source for dealer details: a caller registers a callback that receives
 * the advisor review configuration as a ResultEvent, with registerBus and unregisterBus left to
 * subclasses.
 */
package com.peldeto.mym.dealer.data.datasources

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.EventBusDataSource
import com.peldeto.mym.dealer.domain.entities.BOGetAdvisorReviewConfigData
import de.greenrobot.event.EventBus

abstract class DealerDetailsDataSource(bus: EventBus) : EventBusDataSource(bus) {
    abstract fun registerCallbackBOGetAdvisorReviewConfig(callback: (ResultEvent<BOGetAdvisorReviewConfigData>) -> Unit)

    abstract fun registerBus()
    abstract fun unregisterBus()
}
