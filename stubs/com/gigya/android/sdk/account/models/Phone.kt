// Stand-in for the Gigya Android SDK (not served by any registry): only the members PIMS calls.
package com.gigya.android.sdk.account.models

/**
 * A phone number of a profile; type is e.g. "MOBILE".
 */
data class Phone(
    var type: String? = null,
    var number: String? = null
)
