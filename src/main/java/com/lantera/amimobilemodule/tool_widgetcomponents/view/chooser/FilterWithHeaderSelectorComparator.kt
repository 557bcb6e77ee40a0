/*
 * Orders items by the Comparable value the selector returns for each; both values must be
 * comparable with each other.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser

class FilterWithHeaderSelectorComparator<T : Any>(
    private val selector: (T) -> Comparable<*>
) : java.util.Comparator<T> {
    override fun compare(item1: T, item2: T): Int {
        return compareValues(
            selector(item1),
            selector(item2)
        )
    }

}
