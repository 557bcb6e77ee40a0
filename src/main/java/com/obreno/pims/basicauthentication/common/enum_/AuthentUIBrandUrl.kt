/*
 * Maps each ENVIRONMENT_BRAND name to a bare scheme and host with no port or path. The names are
 * the same fifteen as in AppAuthEndpoint, and each host equals the host of that entry's endpoint
 * URIs.
 */
package com.obreno.pims.basicauthentication.common.enum_

/**
 * An enum representing the URL of authentication ui server
 * @param url Sets the URL endpoint.
 *
 */
enum class AuthentUIBrandUrl (
        val url: String
) {
    PREPROD_DS(url = "https://idp-preprod.brand-one.example"),

    PROD_DS(url = "https://idp.brand-one.example"),

    /**
     * DEV entries reuse the PREPROD host of their brand, matching the DEV entries in
     * AppAuthEndpoint.
     */
    DEV_DS(url = "https://idp-preprod.brand-one.example"),

    PREPROD_PEUGEOT(url = "https://idp-preprod.brand-two.example"),

    PROD_PEUGEOT(url = "https://idp.brand-two.example"),

    DEV_PEUGEOT(url = "https://idp-preprod.brand-two.example"),

    PREPROD_CITROEN(url = "https://idp-preprod.brand-three.example"),

    PROD_CITROEN(url = "https://idp.brand-three.example"),

    DEV_CITROEN(url = "https://idp-preprod.brand-three.example"),

    PREPROD_OPEL(url = "https://idp-preprod.brand-four.example"),

    PROD_OPEL(url = "https://idp.brand-four.example"),

    DEV_OPEL(url = "https://idp-preprod.brand-four.example"),

    PREPROD_VAUXHALL(url = "https://idp-preprod.brand-five.example"),

    PROD_VAUXHALL(url = "https://idp.brand-five.example"),

    DEV_VAUXHALL(url = "https://idp-preprod.brand-five.example")
}
