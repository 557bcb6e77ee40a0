package com.base.authentication.domain.entities

/**
 * The tokens of the signed-in user: the MyMarque back-office access token, the customer ticket
 * (CAT) of the v1 services, and the CVS token the others are renewed with.
 */
data class Tokens(
    val mymAccessToken: String?,
    val customerAtTicket: String?,
    val cvsToken: String?
)
