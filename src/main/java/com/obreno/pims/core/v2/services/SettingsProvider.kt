package com.obreno.pims.core.v2.services

import android.content.Context
import com.obreno.pims.settings.components.PIMSSettingsComponent

/**
 * Component providing settings
 * @param context Application context
 */
internal class SettingsProvider(val context: Context) {

	/**
	 * Settings implemented as a core component
	 * @SeeAlso [PIMSSettingsComponent]
	 */
	internal val component = PIMSSettingsComponent(context)

	/**
	 * Get settings api
	 *
	 * @param api the api to query
	 * @param parameters specific params depending on the origin
	 * @param callback callback executed once the service is completed
	 */
	fun get(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any?>) -> Unit): String {
		// Returns the identifier produced by the component; the callback is invoked by the
		// component.
		return component.get(api, parameters, callback)
	}

	/**
	 * Set settings api
	 *
	 * @param api the api to query
	 * @param parameters specific params depending on the origin
	 * @param callback callback executed once the service is completed
	 */
	fun set(api: String, parameters: Map<String, Any>, callback: (Map<String, Any?>) -> Unit): String {
		return component.set(api, parameters, callback)
	}

	/**
	 * Initialize settings provider
	 *
	 * @param parameters configuration map
	 * @param callback callback executed once the initialization is completed
	 */
	fun initialize(parameters: Map<String, Any>, callback: (Map<String, Any?>) -> Unit) {
		// The same context given at construction is passed again for initialization.
		component.initialize(context, parameters, callback)
	}

	/**
	 * Release settings provider
	 */
	fun release() {
		// Releasing delegates entirely to the component; this class holds no other state.
		component.release()
	}
}
