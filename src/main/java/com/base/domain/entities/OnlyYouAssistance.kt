/*
 * Holds an optional description, image and title, each defaulting to null.
 */
package com.base.domain.entities

data class OnlyYouAssistance(
    val description: String? = null,
    val image: String? = null,
    val title: String? = null
)
