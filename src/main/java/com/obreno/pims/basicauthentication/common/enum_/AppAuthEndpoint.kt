/*
 * Holds, for each of five brands and each of the PREPROD, PROD and DEV environments, the pair of
 * identity-server URIs an OAuth2 client needs: one to send the user to for authorization and one
 * to obtain tokens from. Constants are named ENVIRONMENT_BRAND. The same fifteen names appear in
 * AuthentUIBrandUrl, whose url is the host both URIs here share.
 */
package com.obreno.pims.basicauthentication.common.enum_

/**
 * An enum representing the URL of idp server
 * @param tokenEndpointUri Sets the token endpoint URI of the OpenID Connect server.
 * @param authorizationEndpointUri the end point to authorize the resource.
 *
 */
enum class AppAuthEndpoint(
        val tokenEndpointUri: String,
        val authorizationEndpointUri: String
) {

    /**
     * In most preprod entries only the token URI spells out port 443. That is the default HTTPS
     * port, so both URIs reach the same host, but the two strings do not match textually.
     */
    PREPROD_DS(
            tokenEndpointUri = "https://idp-preprod.brand-one.example:443/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp-preprod.brand-one.example/am/oauth2/authorize"
    ),

    /**
     * Production entries use the idp host without the preprod infix and never spell out a port.
     */
    PROD_DS(
            tokenEndpointUri = "https://idp.brand-one.example/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp.brand-one.example/am/oauth2/authorize"
    ),

    /**
     * Each DEV entry repeats its brand's PREPROD values exactly, so development builds use the
     * pre-production identity server.
     */
    DEV_DS(
            tokenEndpointUri = "https://idp-preprod.brand-one.example:443/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp-preprod.brand-one.example/am/oauth2/authorize"
    ),

    /**
     * For this brand both preprod URIs carry port 443, unlike the other brands.
     */
    PREPROD_PEUGEOT(
            tokenEndpointUri = "https://idp-preprod.brand-two.example:443/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp-preprod.brand-two.example:443/am/oauth2/authorize"
    ),

    PROD_PEUGEOT(
            tokenEndpointUri = "https://idp.brand-two.example/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp.brand-two.example/am/oauth2/authorize"
    ),

    DEV_PEUGEOT(
            tokenEndpointUri = "https://idp-preprod.brand-two.example:443/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp-preprod.brand-two.example:443/am/oauth2/authorize"
    ),

    PREPROD_CITROEN(
            tokenEndpointUri = "https://idp-preprod.brand-three.example:443/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp-preprod.brand-three.example/am/oauth2/authorize"
    ),

    PROD_CITROEN(
            tokenEndpointUri = "https://idp.brand-three.example/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp.brand-three.example/am/oauth2/authorize"
    ),

    DEV_CITROEN(
            tokenEndpointUri = "https://idp-preprod.brand-three.example:443/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp-preprod.brand-three.example/am/oauth2/authorize"
    ),

    PREPROD_OPEL(
            tokenEndpointUri = "https://idp-preprod.brand-four.example:443/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp-preprod.brand-four.example/am/oauth2/authorize"
    ),

    PROD_OPEL(
            tokenEndpointUri = "https://idp.brand-four.example/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp.brand-four.example/am/oauth2/authorize"
    ),

    DEV_OPEL(
            tokenEndpointUri = "https://idp-preprod.brand-four.example:443/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp-preprod.brand-four.example/am/oauth2/authorize"
    ),

    /**
     * This brand's preprod and dev URIs have no explicit port on either endpoint.
     */
    PREPROD_VAUXHALL(
            tokenEndpointUri = "https://idp-preprod.brand-five.example/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp-preprod.brand-five.example/am/oauth2/authorize"
    ),

    PROD_VAUXHALL(
            tokenEndpointUri = "https://idp.brand-five.example/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp.brand-five.example/am/oauth2/authorize"
    ),

    DEV_VAUXHALL(
            tokenEndpointUri = "https://idp-preprod.brand-five.example/am/oauth2/access_token",
            authorizationEndpointUri = "https://idp-preprod.brand-five.example/am/oauth2/authorize"
    )
}
