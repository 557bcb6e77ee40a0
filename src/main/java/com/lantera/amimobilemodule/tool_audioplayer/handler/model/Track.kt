/*
 * Describes one track and its candidate URLs. The mutable isCurrent flag marks the current item
 * and counts in equality and hashing.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler.model

data class Track(
    val id: String,
    val title: String,
    val artist: String?,
    val album: String?,
    val urls: List<Url>,
    val icon: String?,
    var isCurrent: Boolean = false
) {
    // id, artist and album are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Track

        if (title != other.title) return false
        if (urls.size != other.urls.size) return false
        // URLs compare in order, so the same URLs in a different order are unequal.
        if (!urls.toTypedArray().contentDeepEquals(other.urls.toTypedArray())) return false
        if (icon != other.icon) return false
        return isCurrent == other.isCurrent
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // List hashing goes element by element, like the array comparison in equals.
        result = 31 * result + urls.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + isCurrent.hashCode()
        return result
    }
}
