package com.peldeto.mym.remote.framework.pims.models

/**
 * What the PIMS vehicle signal reports for the command in progress: code 901 (vehicle asleep),
 * 902 (checking its state), 903 (request transmitted), 200 (done), and with 200 the vehicle state
 * after the command when PIMS has it.
 */
data class PIMSRemoteSignalSubscribeData(
    val code: Int,
    val vehicle: PIMSRemoteVehicleInformation?
)
