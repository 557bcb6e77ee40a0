package com.obreno.pims.basicauthentication.common.enum_

/**
 * An enum representing the URL of authentication ui server
 * @param url Sets the URL endpoint.
 *
 */
enum class AuthentUiEnvUrl (
        val url: String
) {

    /**
     * Every url ends with '/', and DEV shares the preprod host.
     */
    PREPROD (url = "https://api-preprod.group.example/applications/"),

    PROD (url = "https://api.group.example/applications/"),

    DEV (url = "https://api-preprod.group.example/applications/")
}
