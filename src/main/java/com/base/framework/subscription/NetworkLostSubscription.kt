/*
 * Holds one Boolean observable from GenericObservable.create for network-lost notifications.
 */
package com.base.framework.subscription

class NetworkLostSubscription {
    val networkLostObservable = GenericObservable.create<Boolean>()
}
