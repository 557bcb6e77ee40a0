// Stand-in for the Gigya Android SDK (not served by any registry): only the members PIMS calls.
package com.gigya.android.sdk.account.models

/**
 * A Gigya account: its UID, profile and e-mail addresses.
 */
open class GigyaAccount(
    var uid: String? = null,
    var profile: Profile? = null,
    var emails: List<String>? = null
) {
    override fun toString(): String = "GigyaAccount(uid=$uid, profile=$profile)"
}
