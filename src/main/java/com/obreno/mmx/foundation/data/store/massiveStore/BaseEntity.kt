package com.obreno.mmx.foundation.data.store.massiveStore

/**
 * Marker of the Room entities a BaseDao reads and writes. Each row keeps the time it was created
 * and last updated, as text.
 */
interface BaseEntity {
    val createdAt: String
    var updatedAt: String
}
