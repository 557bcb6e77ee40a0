package com.lantera.amimobilemodule.feature_radioplayerweb.persistence

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi for the radio preferences: the stored stations are Kotlin data classes read through
 * reflection.
 */
internal fun createMoshi(): Moshi = Moshi.Builder()
    .addLast(KotlinJsonAdapterFactory())
    .build()
