/*
 * Pairs a CEA token with its expiration, held as a Long.
 */
package com.obreno.pims.tokenmanager.model

data class CEATokenDate(val token: CEAToken, val expiration: Long)
