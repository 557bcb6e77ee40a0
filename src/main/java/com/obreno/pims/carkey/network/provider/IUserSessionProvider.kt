/*
 * Interface for a suspending CVS token fetch and the session's optional brand.
 */
package com.obreno.pims.carkey.network.provider

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.pims.carkey.network.result.TokenResult

interface IUserSessionProvider {

    suspend fun getCVSToken(): TokenResult

    val brand: Brand?
}
