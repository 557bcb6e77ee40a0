package com.lantera.amimobilemodule.repository

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.repository.utils.JSONObjectAdapter

/**
 * Provider for global [Moshi]
 */
internal object GlobalMoshiProvider {

    /**
     * Method to create the moshi instance
     */
    operator fun invoke() : Moshi {
        // Every call builds a new Moshi. addLast lets JSONObjectAdapter take precedence over the
        // reflective Kotlin factory.
        return Moshi.Builder()
            .add(JSONObjectAdapter)
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }
}
