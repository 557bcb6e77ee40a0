/*
 * Holds one Boolean observable from GenericObservable.create for download state.
 */
package com.base.framework.subscription

class ScanMyCarSubscription {
    val scanMyCarDownloadStateObservable = GenericObservable.create<Boolean>()
}
