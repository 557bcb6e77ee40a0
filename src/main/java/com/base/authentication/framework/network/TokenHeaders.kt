package com.base.authentication.framework.network

/** Content type TokenAuthenticator sets on every call it signs. */
const val HEADER_CONTENTTYPE = "Content-Type"
const val HEADER_VAL_CONTENTTYPE = "application/json;charset=UTF-8"
