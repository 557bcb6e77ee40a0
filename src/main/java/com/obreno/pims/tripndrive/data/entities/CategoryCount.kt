package com.obreno.pims.tripndrive.data.entities

/**
 * Number of trips of one category; category is null for trips without one.
 */
data class CategoryCount(
    val category: String?,
    val count: Int
)
