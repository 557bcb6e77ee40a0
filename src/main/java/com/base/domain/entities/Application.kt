/*
 * Holds one catalogued app: its display text, where to open or find it, and flags for the in-car
 * platforms it supports.
 */
package com.base.domain.entities

/**
 * Equality and hashing compare all fifteen fields, flags included.
 */
data class Application(
    val id: String,
    val icon: String,
    val name: String,
    val description: String,
    val url2open: String,
    val storeId: String,
    val osName: String,
    val category: String,
    val carMaker: String,
    val mirrorLinkable: Boolean,
    val paidApp: Boolean,
    val carPlay: Boolean,
    val androidAuto: Boolean,
    val bta: Boolean,
    val carCompatibility: String
)
