package com.obreno.pims.basicauthentication.utils.jsonAdapter

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Class AndroidExclusionStrategy
 * Strategy to ignore some Android classes when serialize
 */
internal class AndroidExclusionStrategy : ExclusionStrategy {
    /**
     * Responsible for checking if a class should be skipped.
     */
    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        // The match is a case-insensitive substring test on the fully qualified name, so
        // "com.example.MainActivity" is skipped too. A null class is never skipped.
        clazz?.name?.let {
            return it.contains("activity", true) || it.contains("android", true)
        }
        return false
    }

    /**
     * Responsible for checking if a field should be skipped.
     */
    override fun shouldSkipField(f: FieldAttributes?): Boolean {
        return false
    }
}
