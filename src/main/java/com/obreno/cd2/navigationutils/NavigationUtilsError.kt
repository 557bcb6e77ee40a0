/*
 * Carries a ColonError's code and message out unchanged.
 */
package com.obreno.cd2.navigationutils

import com.obreno.cd2.colon.common.models.ColonError

data class NavigationUtilsError(val code: Int, val message: String)

internal fun ColonError.toNavigationUtilError() = NavigationUtilsError(code, message)
