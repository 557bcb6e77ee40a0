/*
 * Pairs an operating-system string with its URL as an immutable value.
 */
package com.base.domain.entities

data class MapSoftTools(val os: String, val url: String)
