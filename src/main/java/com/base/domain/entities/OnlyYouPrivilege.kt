/*
 * Carries a nullable description, image and title; any omitted value stays null.
 */
package com.base.domain.entities

data class OnlyYouPrivilege(
    val description: String? = null,
    val image: String? = null,
    val title: String? = null
)
