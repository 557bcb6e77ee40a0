/*
 * Lists command types with the string code each carries; VF is the only one.
 */
package com.obreno.pims.fcavehicleinformation.utils

enum class CommandType(val value: String) {
    VF("VF");
}
