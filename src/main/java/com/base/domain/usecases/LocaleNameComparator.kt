/*
 * Sorts locales by their display names, each written in the locale's own language, comparing the
 * bracketed qualifier before the main name.
 */
package com.base.domain.usecases

import java.util.Comparator
import java.util.Locale

class LocaleNameComparator : Comparator<Locale?> {
    private fun getNames(locale: Locale?): Array<String>? {
        // For example "English (United States)" becomes "English  United States" and splits at the
        // double space into two parts. A null locale gives null.
        return locale?.getDisplayName(locale)?.replace("(", " ")?.replace(")", "")?.split("  ")?.toTypedArray()
    }

    override fun compare(lhs: Locale?, rhs: Locale?): Int {
        val lhsNames = getNames(lhs)
        val rhsNames = getNames(rhs)
        val lhsComparer = getNames(lhsNames)
        val rhsComparer = getNames(rhsNames)
        return lhsComparer.compareTo(rhsComparer)
    }

    /**
     * Two parts rejoin as "United States English". A null array gives "", which sorts before any
     * name.
     */
    private fun getNames(namesList: Array<String>?): String {
        return if (namesList != null && namesList.size > 1) {
            namesList[1] + " " + namesList[0]
        } else if (namesList != null) {
            namesList[0]
        } else {
            ""
        }
    }
}
