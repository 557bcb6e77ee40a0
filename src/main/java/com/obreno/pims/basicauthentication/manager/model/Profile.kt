package com.obreno.pims.basicauthentication.manager.model

import com.obreno.mmx.foundation.tools.Brand

/**
 * Profile part of the basic authentication configuration: the brand the user signs in to.
 */
data class Profile(
    val brand: Brand
)
