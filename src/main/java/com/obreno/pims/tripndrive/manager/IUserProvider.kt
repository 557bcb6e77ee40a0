/*
 * Exposes the current user's login, customer id, brand and environment, each nullable.
 */
package com.obreno.pims.tripndrive.manager

import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment

interface IUserProvider {
    val userLogin: String?

    val customerId: String?

    val brand: Brand?

    val environment: Environment?
}
