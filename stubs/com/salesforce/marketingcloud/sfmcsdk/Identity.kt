// Stands in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, hosted only in
// the vendor's own repository): the contact the device is tied to, with its profile attributes.
// The stand-in keeps them in memory; nothing is sent anywhere.
package com.salesforce.marketingcloud.sfmcsdk

import java.util.concurrent.ConcurrentHashMap

class Identity internal constructor() {

    @Volatile
    private var profileId: String? = null

    private val attributes = ConcurrentHashMap<String, String>()

    fun setProfileId(id: String) {
        profileId = id
    }

    fun setProfileAttribute(key: String, value: String) {
        attributes[key] = value
    }

    fun clearProfileAttribute(key: String) {
        attributes.remove(key)
    }
}
