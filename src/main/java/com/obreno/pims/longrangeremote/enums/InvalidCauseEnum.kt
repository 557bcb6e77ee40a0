/*
 * Causes of invalid data, each paired with a short fixed message string.
 */
package com.obreno.pims.longrangeremote.enums

enum class InvalidCauseEnum(val message: String) {
    PARSING_ERROR("Parsing error"),
    NO_DATA("No data"),
    INVALID("Invalid data"),
    INVALID_JSON("Invalid JSON")
}
