/*
 * Country label and code; both are nullable yet default to empty strings.
 */
package com.base.domain.entities

data class CountryModel (
    var label : String ? = "",
    var code: String? = ""
)
