/*
 * Read-only view of session, vehicle and app details used to fill log requests, where some values
 * may be missing.
 */
package com.obreno.pims.longrangeremote.provider

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment

interface IUserSessionProvider {
    val customerId: String?
    val environment: Environment?
    val brand: Brand?
    val vin: String
    val appName: String
    val appVersion: String
}
