// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK, which no registry serves: only the
// members PIMS calls. Sign-in through Gigya is not rebuilt; see Gigya.kt.
package com.gigya.android.sdk

import com.gigya.android.sdk.network.GigyaError

/**
 * Answer of an asynchronous Gigya request: exactly one of onSuccess or onError is called.
 */
abstract class GigyaCallback<T> {
    abstract fun onSuccess(obj: T?)
    abstract fun onError(error: GigyaError?)
}
