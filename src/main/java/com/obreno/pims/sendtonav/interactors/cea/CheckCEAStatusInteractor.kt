/*
 * Checks whether the phone's vehicle session can serve a given VIN and wraps the answer in an
 * InteractorResult, either a validation error or CheckCEAStatus.Validated.
 */
package com.obreno.pims.sendtonav.interactors.cea

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.sendtonav.interactors.InteractorResult
import com.obreno.pims.sendtonav.model.CheckCEAStatus

internal class CheckCEAStatusInteractor(
	private val vehicleSessionManager: IVehicleSessionManager,
) {

	fun execute(vin: String): InteractorResult<CheckCEAStatus> {
		PIMSLogger.v("vin: $vin")
		val error = checkPrerequisite(vin)
		return if (error != null) {
			PIMSLogger.w("$error")
			InteractorResult.Failed(error)
		} else {
			PIMSLogger.d("device have session")
			InteractorResult.Success(response = CheckCEAStatus.Validated)
		}
	}

	/**
	 * The conditions are checked in order: a Discovering connection is reported as not paired
	 * before the VINs are compared. A null connectedVIN never equals the requested VIN, so it
	 * yields vinNotMatch with an empty connected value.
	 */
	private fun checkPrerequisite(vin: String): PIMSError? =
		when {
			vehicleSessionManager.connectionStatus == ConnectionStatus.Discovering -> PIMSFoundationError.smartPhoneNotPaired.also { PIMSLogger.w("error: $it") }
			vehicleSessionManager.connectedVIN.contentEquals(vin).not() -> PIMSFoundationError.vinNotMatch(vehicleSessionManager.connectedVIN ?: "", vin).also { PIMSLogger.w("$it") }
			else -> {
				null
			}
		}
}
