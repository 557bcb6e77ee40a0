package com.base.framework.subscription

import com.base.domain.entities.ErrorWrapper
import com.base.utils.Failure
import kotlinx.coroutines.channels.Channel

/**
 * errorObservable carries the errors ready to show, in the order they were propagated;
 * notifierErrorObservable carries the raw failures the remote features report.
 */
class ErrorSubscription {
    val errorObservable: Channel<ErrorWrapper> = Channel(Channel.UNLIMITED)

    @Suppress("UNCHECKED_CAST")
    val notifierErrorObservable: GenericObservable<Failure> =
        GenericObservable(false, ErrorSubscriptionFailureCast as (Any?) -> Failure)
}
