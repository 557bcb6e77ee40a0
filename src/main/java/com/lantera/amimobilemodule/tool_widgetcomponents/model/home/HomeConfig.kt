package com.lantera.amimobilemodule.tool_widgetcomponents.model.home

/**
 * Layout of the favorite apps on the home pages.
 *
 * @property pages the pages, in order, each with the number of apps it holds
 * @property fixedInFirstPage package names always kept on the first page
 */
data class HomeConfig(
    val pages: List<HomePage>,
    val fixedInFirstPage: List<String> = emptyList(),
) {
    /** Number of apps all pages hold together. */
    val maxSize: Int
        get() = pages.sumOf { it.maxSize }
}

/**
 * One home page: its name (shown after the page label, such as "1") and how many apps it holds.
 */
data class HomePage(
    val pageName: String,
    val maxSize: Int,
)
