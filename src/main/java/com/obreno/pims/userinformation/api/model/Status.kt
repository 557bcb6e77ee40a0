/*
 * Status values that CarTitle reads from the "cvs_status" field.
 */
package com.obreno.pims.userinformation.api.model

enum class Status {

    DISABLED,
    ACTIVE,
    UNKNOWN
}
