package com.base.framework.network

import com.google.gson.annotations.SerializedName

/**
 * The body every v1 back-office POST carries: the session token and the site code.
 */
data class BaseBodyPost(
    @SerializedName("token") val catToken: String?,
    @SerializedName("site_code") val codeSite: String?
)
