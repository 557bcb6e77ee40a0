package com.obreno.cd2.colon.common.extensions

import android.util.Patterns

    /**
     * Extension function to determine if a String is a valid URL.
     *
     * This extension will determine if a String can be interpreted as
     * a valid URL via checking against a regex pattern defined by Android.
     *
     * @return Boolean indicating whether or not the String is a valid URL.
     */
    fun String.isValidUrl(): Boolean {
        // matches() requires the whole string to fit the pattern, so surrounding spaces or text
        // fail.
        return Patterns.WEB_URL.matcher(this).matches()
    }
