// Stands in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, hosted only in
// the vendor's own repository): the contact the device is tied to, with its profile attributes.
// The stand-in keeps them in memory; nothing is sent anywhere.
package com.salesforce.marketingcloud.sfmcsdk

import java.util.concurrent.ConcurrentHashMap

class Identity internal constructor() {

    @Volatile
    var profileId: String? = null
        private set

    private val attributes = ConcurrentHashMap<String, String>()

    val profileAttributes: Map<String, String>
        get() = HashMap(attributes)

    fun setProfileId(id: String) {
        profileId = id
    }

    fun setProfileAttribute(key: String, value: String) {
        attributes[key] = value
    }

    fun setProfileAttributes(values: Map<String, String>) {
        attributes.putAll(values)
    }

    fun clearProfileAttribute(key: String) {
        attributes.remove(key)
    }
}
