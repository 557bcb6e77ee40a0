/*
 * Row data for a page header with its current and maximum item counts.
 */
package com.lantera.amimobilemodule.view.apps.adapter

data class AppConfigurationPageCounterItem(
    val pageName: String, // eg: "Page 1"
    val pageSize: Int, // eg: 10
    val pageMaxSize: Int, // eg: 12
) : AppConfigurationItem()
