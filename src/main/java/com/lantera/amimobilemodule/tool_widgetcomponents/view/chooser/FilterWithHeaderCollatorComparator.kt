/*
 * Sorts items by comparing their getLabel strings with a RuleBasedCollator, giving locale-aware
 * alphabetical order instead of plain string order.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser

import android.icu.text.RuleBasedCollator

class FilterWithHeaderCollatorComparator<T>(
    private val collator: RuleBasedCollator,
    private val getLabel: (T) -> String
) : java.util.Comparator<T> {
    override fun compare(item1: T, item2: T): Int {
        return collator.compare(
            getLabel(item1),
            getLabel(item2)
        )
    }

}
