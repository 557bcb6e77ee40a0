/*
 * Identity-provider base URLs for each brand and environment. Each brand has a production host and
 * a preprod host, and its DEV entry reuses the preprod host. Brand.toBrandUrl only returns PROD
 * and PREPROD entries.
 */
package com.obreno.pims.btconnectivity.utils

enum class AuthentUIBrandUrl(val url: String) {
    PREPROD_DS("https://idp-preprod.brand-a.example"),
    PROD_DS("https://idp.brand-a.example"),
    DEV_DS("https://idp-preprod.brand-a.example"),
    PREPROD_PEUGEOT("https://idp-preprod.brand-b.example"),
    PROD_PEUGEOT("https://idp.brand-b.example"),
    DEV_PEUGEOT("https://idp-preprod.brand-b.example"),
    PREPROD_CITROEN("https://idp-preprod.brand-c.example"),
    PROD_CITROEN("https://idp.brand-c.example"),
    DEV_CITROEN("https://idp-preprod.brand-c.example"),
    PREPROD_OPEL("https://idp-preprod.brand-d.example"),
    PROD_OPEL("https://idp.brand-d.example"),
    DEV_OPEL("https://idp-preprod.brand-d.example"),
    PREPROD_VAUXHALL("https://idp-preprod.brand-e.example"),
    PROD_VAUXHALL("https://idp.brand-e.example"),
    DEV_VAUXHALL("https://idp-preprod.brand-e.example");
}
