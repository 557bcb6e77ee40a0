/*
 * Versioned list of applications, held together as one hub.
 */
package com.base.domain.entities

data class Hub(
    val version: Int,
    val applications: List<Application>
)
