/*
 * Holds one label that is nullable but defaults to an empty string.
 */
package com.base.domain.entities

data class CountryLabels (
    var label : String ? = "",
)
