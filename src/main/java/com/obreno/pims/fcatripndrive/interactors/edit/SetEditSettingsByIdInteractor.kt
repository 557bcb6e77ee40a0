/*
 * Sends settings for one trip of a vehicle by posting them to a route built from the trip id, and
 * reports only success or the PIMSError.
 */
package com.obreno.pims.fcatripndrive.interactors.edit

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcatripndrive.data.repository.Repository
import com.obreno.pims.fcatripndrive.data.request.SetEditSettingsByIdRemote

class SetEditSettingsByIdInteractor(private val repository: Repository)
{
    suspend fun execute(vin: String, tripsId: String, settingsByIdParams: Map<String, Any>): Either<Unit, PIMSError>
    {
        dLog("vin: $vin, tripsId:$tripsId, settingsParams:$settingsByIdParams")

        // The trip id is inserted without escaping, so id 42 gives tripreport/settings/42.
        val route: String = "tripreport/settings/$tripsId"

        val request = SetEditSettingsByIdRemote(suffix = route, settingsByIdParams = settingsByIdParams)

        return when (val result = this.repository.postResponse<Unit>(vin, request))
        {
            is Either.Negative ->
            {
                Either.Negative(result.value)
            }

            is Either.Positive ->
            {
                // Any decoded body is dropped, so success carries only Unit.
                Either.Positive(Unit)
            }
        }
    }
}
