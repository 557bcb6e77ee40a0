// Stand-in for the Gigya Android SDK (not served by any registry): only the members PIMS calls.
package com.gigya.android.sdk.account.models

/**
 * Profile of a Gigya account.
 */
data class Profile(
    var firstName: String? = null,
    var lastName: String? = null,
    var country: String? = null,
    var locale: String? = null,
    var email: String? = null,
    var phones: List<Phone>? = null
)
