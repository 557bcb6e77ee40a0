/*
 * Maps a user's title to and from the user library's EnumUserTitle by constant name.
 */
package com.base.domain.entities

import com.peldeto.mmx.user.iuser.bo.EnumUserTitle

enum class EnumUserTitleMYM {
    MR, MRS, MISS, MS, OTHER, UNKNOWN;

    /**
     * valueOf throws IllegalArgumentException when EnumUserTitle has no constant of this exact
     * name; the same holds the other way below.
     */
    fun toMMX(): EnumUserTitle = EnumUserTitle.valueOf(name)
}

fun EnumUserTitle.toMym(): EnumUserTitleMYM = EnumUserTitleMYM.valueOf(name)
