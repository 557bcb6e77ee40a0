/*
 * Supplies the current user's brand and environment, either of which may be null.
 */
package com.obreno.pims.btconnectivity.models

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment

interface IUserProvider {
    val brand: Brand?
    val environment: Environment?
}
