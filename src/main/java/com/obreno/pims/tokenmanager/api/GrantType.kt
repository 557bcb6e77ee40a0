package com.obreno.pims.tokenmanager.api

/**
 * OAuth grant types of the RCZ token requests; the "grant_type" value is the lowercased name,
 * e.g. "refresh_token".
 */
enum class GrantType {
    PASSWORD,
    REFRESH_TOKEN
}
