package com.base.domain.entities

/**
 * The Marketing Cloud settings of the app, read from res/raw/marketingcloudsdkconfiguration.json
 * with Gson: the application id and access token, the server URL and the business unit (mid). The
 * field names are the JSON keys.
 */
data class SalesforceData(
    val appid: String? = null,
    val accesstoken: String? = null,
    val marketing_cloud_server_url: String? = null,
    val mid: String? = null
)
