/*
 * Reads integer error codes from response maps and turns code-bearing maps into core errors.
 */
package com.obreno.pims.core.v2.tools.extensions

import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.pims.core.v2.tools.ErrorFactory

/**
 * Gives null for a null or empty map, a missing code, or a non-Int code such as the string "5".
 */
fun Map<String, Any>?.asCode(): Int? =
    if (this.isNullOrEmpty() || this["code"] == null || this["code"] !is Int) {
        null
    } else {
        this["code"] as? Int
    }

/**
 * Gives null without an Int code; otherwise returns the map itself, or the factory's error map for
 * 2344.
 */
fun Map<String, Any>.asCoreError(): Map<String, Any?>? =
    if (this.isNullOrEmpty() || this["code"] == null || this["code"] !is Int) {
        null
    } else {
        this.asCode()?.let {
            // Error code 2344 is reported as the core-not-configured error
            if (it == 2344) {
                ErrorFactory.coreNotConfiguredError.asMap()
            } else {
                this
            }
        }
    }
