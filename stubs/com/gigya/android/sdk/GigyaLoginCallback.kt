// Stand-in for the Gigya Android SDK (not served by any registry): only the members PIMS calls.
package com.gigya.android.sdk

import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver

/**
 * Answer of a login or registration: besides success and error, the flow can be cancelled or
 * stop on a registration that still needs data.
 */
abstract class GigyaLoginCallback<A> : GigyaCallback<A>() {
    open fun onOperationCanceled() = Unit

    open fun onPendingRegistration(apiResponse: GigyaApiResponse, resolver: IPendingRegistrationResolver) = Unit
}
