/*
 * Answers a vehicle-services query by sending one request per named service unit to a matching
 * core component and gathering each unit's status into a shared results map. The "services"
 * parameter is checked first; a missing or malformed value is reported as a failure through the
 * callback and the transaction id is returned at once. Units with no matching component are marked
 * NotLoaded. The success callback is sent once the results map holds one entry per distinct unit,
 * whether answers arrive during the loop or later.
 */
package com.obreno.pims.core.v2.services

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.core.v2.models.ServiceStatus
import com.obreno.pims.core.v2.tools.extensions.asServiceStatus
import com.obreno.pims.core.v2.tools.failureCommand
import com.obreno.pims.core.v2.tools.successCommand
import com.obreno.pims.o2x.O2X
import com.obreno.pims.sendtonav.SendToNavigationComponent
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import java.util.Locale

/**
 * Component providing vehicle services
 * @param component components to ask for status
 */
internal class VehicleServicesProvider(private val component: List<GenericCoreComponent>?) {
	/**
	 * Get API
	 *
	 * @param parameters parameters for service management
	 * @param callback callback executed once the service is completed
	 */
	fun get(parameters: Map<String, Any?>, callback: (Map<String, Any>) -> Unit): String {
		val name = CommandName("pims.vehicle.services")
		@Suppress("UNCHECKED_CAST")
		val commandParameters = parameters as Map<String, Any>
		return with(Command(name, CommandType.Get, commandParameters).init(name, CommandType.Get, commandParameters, emptyMap())) {
			// An empty map is rejected here with error 2101, before the "services" checks run.
			if (parameters.isEmpty()) {
				PIMSErrorFactory.create(2101, ErrorMessage.missingParams("parameters")).also {
					PIMSLogger.w(it.toString())
					failureCommand("pims.vehicle.services", CommandType.Get, parameters, it, callback)
					return transactionId
				}
			}

			val results = HashMap<String, Any?>()
			val services: List<String> = try {
				// "services" must be present and hold a list
				if (parameters.isEmpty() || !parameters.containsKey("services")) {
					throw "services".toMissingParamError()
				}
				val value = parameters["services"]
				// Both the container and each element are checked, so ["o2x", 3] raises an
				// invalid-parameter error.
				if (value !is List<*> || value.any { it !is String }) {
					throw "services".toInvalidParamError()
				}
				// Both the container and element types are checked; repeated units are kept once.
				value.filterIsInstance<String>().distinct()
			} catch (error: PIMSError) {
				PIMSLogger.w(error.toString())
				failureCommand("pims.vehicle.services", CommandType.Get, parameters, error, callback)
				return transactionId
			}

			if(services.isNotEmpty()) {
				services.forEach { unit ->
					val operator = getComponent(unit)
					val response = operator?.get("pims.vehicle.services", emptyMap()) { transaction ->

						val result = transaction["result"] as? Map<String, Boolean>
						// The component's result map is read by the lowercased unit name, so unit
						// "O2X" reads key "o2x"; a missing key or a non-map result stores null.
						results[unit] = result?.get(unit.lowercase(Locale.getDefault()))?.asServiceStatus()
						// Completion counts keys rather than replies, so for ["o2x", "sendtonav"]
						// success is sent once both keys are present, in either order.
						if (results.size == services.count()) {
							successCommand("pims.vehicle.services", CommandType.Get, parameters, results, callback)
						}
					}

					// A null response means no component matched the unit, so its status is filled
					// in directly.
					response ?: run {
						results[unit] = ServiceStatus.NotLoaded.value
						if (results.size == services.count()) {
							successCommand("pims.vehicle.services", CommandType.Get, parameters, results, callback)
						}
					}
				}
			}
			return transactionId
		}
	}

	private fun getComponent(name: String): GenericCoreComponent? {
		// Matching ignores case, so "TripNDrive" selects the first TripAndDriveComponent; unknown
		// names or a null list give null.
		return when (name.lowercase()) {
			"tripndrive" -> component?.filterIsInstance<TripAndDriveComponent>()?.firstOrNull()
			"o2x" -> component?.filterIsInstance<O2X>()?.firstOrNull()
			"sendtonav" -> component?.filterIsInstance<SendToNavigationComponent>()?.firstOrNull()
			else -> null
		}
	}
}
