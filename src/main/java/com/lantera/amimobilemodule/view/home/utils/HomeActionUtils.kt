package com.lantera.amimobilemodule.view.home.utils

import kotlin.math.ceil

object HomeActionUtils {

    // The first page holds 4 actions, each following page holds 6
    fun getActionPagerPageNumber(
        itemPosition: Int
    ): Int {
        // Page is 1-based: positions 0-3 give 1, 4-9 give 2, 10 gives 3.
        val count = itemPosition + 1
        return when {
            count > 4 -> {
                1 + ceil(((count - 4).toDouble() / 6).toDouble()).toInt()
            }
            else -> 1
        }
    }
}
