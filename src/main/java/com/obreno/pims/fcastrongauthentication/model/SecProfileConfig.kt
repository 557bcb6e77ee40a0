/*
 * Holds the qnaCount value of the security profile configuration.
 */
package com.obreno.pims.fcastrongauthentication.model

data class SecProfileConfig(
    val qnaCount: Int
)
