/*
 * Lists the two departments and maps each to its configuration file name.
 */
package com.obreno.pims.core.v2.models

enum class DepartmentName (){
    PSA,
    FCA;
    fun configFileName() = when (this) {
        PSA -> { "pimssdkconfiguration.json" }
        FCA -> { "pimsfcasdkconfiguration.json" }
    }
}
