package com.obreno.cd2.vehicleconnection.provider

import android.content.Context

/**
 * Content provider declared in the manifest only to receive the application context when the
 * process starts, before any Application code runs. VehicleConnectionManager and the geocoding
 * helpers read it from here.
 */
class ContextProvider : EmptyProvider() {

    override fun onCreate(): Boolean {
        val providerContext = getContext() ?: return false
        Companion.context = providerContext.applicationContext ?: providerContext
        return true
    }

    companion object {
        /**
         * Set once the provider is created; reading it before throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }
}
