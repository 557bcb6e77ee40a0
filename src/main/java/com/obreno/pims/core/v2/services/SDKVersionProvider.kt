package com.obreno.pims.core.v2.services

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.mmx.foundation.tools.CommandType

/**
 * Component providing SDK version
 * @param facadeVersion the library facade version
 */
internal class SDKVersionProvider(private val facadeVersion: String?) {

	/**
	 * Get current SDK version
	 *
	 * @param parameters command parameters
	 * @param intercepted callback executed once the service is completed
	 */
	fun get(parameters: Map<String, Any>?, intercepted: (Map<String, Any>) -> Unit): String {
		val name = CommandName("pims.sdk.version")
		return with(Command(name, CommandType.Get, parameters).init(name, CommandType.Get, parameters, emptyMap())) {
			// Values are nullable because facadeVersion may be null.
			result = HashMap<String, Any?>().apply {
				put("versionCore", "2.4.22.1")
				put("versionFacade", facadeVersion)
			}
			status = CommandStatus.SUCCEEDED
			// The callback runs before the transaction id is returned, so callers get the result
			// synchronously. If the map cast fails, the callback receives an empty map.
			intercepted(toMap() as? Map<String, Any> ?: emptyMap())
			transactionId
		}
	}
}
