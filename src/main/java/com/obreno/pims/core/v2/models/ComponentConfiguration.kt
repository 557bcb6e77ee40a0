/*
 * Holds the configured services and checks whether the authentication service lists the
 * PIMSStrongAuthentication component.
 */
package com.obreno.pims.core.v2.models

data class ComponentConfiguration(
    val services: List<ConfigurationService>,
) {
    fun hasStrongAuthComponent(): Boolean {
        val authService = services.firstOrNull { it.name == "authentication" }
        return authService?.components?.any { it.name == "PIMSStrongAuthentication" } ?: false
    }

    companion object {
        /**
         * Mutable and shared by all instances; defaults to PSA.
         */
        var departmentName: DepartmentName = DepartmentName.PSA
    }
}
