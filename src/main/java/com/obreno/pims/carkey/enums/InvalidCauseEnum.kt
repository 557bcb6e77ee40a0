package com.obreno.pims.carkey.enums

/**
 * @property message String Message of the reason
 */
internal enum class InvalidCauseEnum(val message: String) {
    /**
     * Each cause pairs its constant name with a fixed, readable message.
     */
    PARSING_ERROR("Parsing error"),
    NO_DATA("No data"),
    INVALID("Invalid data"),
    INVALID_JSON("Invalid JSON");
}
