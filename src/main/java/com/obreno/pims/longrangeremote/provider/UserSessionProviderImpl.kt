/*
 * Supplies session values by reading them again on every access. Customer id, environment and
 * brand come from the current user session, the VIN from the component's last vehicle, and the app
 * name and version from the component's context.
 */
package com.obreno.pims.longrangeremote.provider

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.longrangeremote.LongRangeRemoteComponent
import com.obreno.pims.longrangeremote.util.extensions.getAppName
import com.obreno.pims.longrangeremote.util.extensions.getAppVersion

internal class UserSessionProviderImpl(
    val component: LongRangeRemoteComponent,
    private val userSessionManager: IUserSessionManager
) : IUserSessionProvider {

    /**
     * Null when there is no current user session, and likewise for environment and brand.
     */
    override val customerId: String?
        get() = userSessionManager.getUserSession()?.customerId

    override val environment: Environment?
        get() = userSessionManager.getUserSession()?.environment

    override val brand: Brand?
        get() = userSessionManager.getUserSession()?.brand

    /**
     * Empty string when there is no last vehicle or it has no VIN, so this value is never null.
     */
    override val vin: String
        get() = component.lastVehicle?.attributes?.vin.orEmpty()

    override val appName: String
        get() = component.context.getAppName()

    override val appVersion: String
        get() = component.context.getAppVersion()
}
