/*
 * Converts a map to a Configuration by rendering it as JSON text and letting Gson bind that text
 * to the class.
 */
package com.obreno.pims.basicauthentication.utils.extensions

import com.google.gson.Gson
import com.obreno.pims.basicauthentication.manager.model.Configuration

internal fun Map<String, Any>.toConfiguration() : Configuration {
    return Gson().fromJson(this.toJson(),Configuration::class.java)
}
