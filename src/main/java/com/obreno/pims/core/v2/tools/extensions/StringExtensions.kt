/*
 * Parses dotted command strings and classifies brand names as PSA or FCA.
 */
package com.obreno.pims.core.v2.tools.extensions

import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.pims.core.v2.models.ComponentConfiguration
import com.obreno.pims.core.v2.models.DepartmentName
import com.obreno.pims.core.v2.models.config.PIMSFCABrand
import com.obreno.pims.core.v2.models.config.PIMSPSABrand

/**
 * Takes at most three dot-separated parts and fills missing ones with null: "a.b" gives (a, b,
 * null), and a fourth part is dropped.
 */
fun String.toCommandName(): CommandName {
    val split = this.split(".")

    return CommandName(split.getOrNull(0), split.getOrNull(1), split.getOrNull(2))
}

/**
 * Matching ignores case and checks PSA first. A PSA match sets the department and returns true, an
 * FCA match sets it and returns false, and any other brand throws.
 */
fun String.isPSABrand(): Boolean =
    PIMSPSABrand.values().firstOrNull { it.value.equals(this, true) }?.let {
        ComponentConfiguration.departmentName = DepartmentName.PSA
        true
    }
        ?: PIMSFCABrand.values().firstOrNull { it.value.equals(this, true) }?.let {
            ComponentConfiguration.departmentName = DepartmentName.FCA
            false
        }
        ?: throw PIMSFoundationError.invalidParameter("brand")
