package com.base.domain.entities

/**
 * An error ready to show: the PIMS error code and sub code, with the localized label and
 * description the error data source picked for them (both empty when it has no text).
 */
data class ErrorWrapper(
    var code: Int,
    var subCode: Int?,
    var label: String = "",
    var description: String = ""
) {
    /** Identifies the error where one id is needed (a notification's id): its PIMS error code. */
    val id: Int
        get() = code
}
