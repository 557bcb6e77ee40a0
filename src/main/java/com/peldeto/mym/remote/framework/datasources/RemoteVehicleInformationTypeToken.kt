/*
 * Gson type token capturing PimsResponse<PIMSRemoteVehicleInformation> so the generic result type
 * survives erasure during deserialization.
 */
package com.peldeto.mym.remote.framework.datasources

import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.google.gson.reflect.TypeToken
import com.peldeto.mym.remote.framework.pims.models.PIMSRemoteVehicleInformation

internal class RemoteVehicleInformationTypeToken :
    TypeToken<PimsResponse<PIMSRemoteVehicleInformation>>()
