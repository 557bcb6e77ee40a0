/*
 * Converts the foundation Environment to VCEnvironment: PROD maps to PROD, and every other value
 * falls back to PREPROD.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCEnvironment
import com.obreno.mmx.foundation.tools.Environment

internal fun Environment.toVCEnvironment(): VCEnvironment = when (this) {
    Environment.PREPROD -> VCEnvironment.PREPROD
    Environment.PROD -> VCEnvironment.PROD
    else -> VCEnvironment.PREPROD
}
