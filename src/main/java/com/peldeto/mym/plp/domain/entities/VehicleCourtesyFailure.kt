/*
 * Courtesy error details; the code may be null, and the label has a non-null default.
 */
package com.peldeto.mym.plp.domain.entities

data class VehicleCourtesyFailure(val errorCode: Int?, val errorLabel: String? = "")
