/*
 * Four plain status constants with no data or behaviour attached.
 */
package com.obreno.pims.carkey.enums

enum class CVSStatus {
    UNKNOWN,
    ACTIVE,
    SUSPENDED,
    DISABLED
}
