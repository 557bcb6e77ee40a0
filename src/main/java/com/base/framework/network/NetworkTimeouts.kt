@file:JvmName("NetworkTimeouts")

package com.base.framework.network

import okhttp3.OkHttpClient

/** Function form of OkHttpClient.Builder.setupTimeout. */
fun setupTimeout(builder: OkHttpClient.Builder, boParameters: BoNetworkParameters): OkHttpClient.Builder =
    builder.setupTimeout(boParameters)
