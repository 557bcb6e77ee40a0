/*
 * Holds an optional description, image and title, all defaulting to null.
 */
package com.base.domain.entities

data class PLP(
    val description: String? = null,
    val image: String? = null,
    val title: String? = null
)
