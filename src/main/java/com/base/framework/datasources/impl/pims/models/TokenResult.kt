package com.base.framework.datasources.impl.pims.models

/**
 * A token PIMS handed back (ID token or refreshed access token).
 */
data class TokenResult(
    val token: String?
)
