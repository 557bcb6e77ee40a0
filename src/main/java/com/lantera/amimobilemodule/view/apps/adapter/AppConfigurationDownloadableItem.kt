/*
 * Data row for a downloadable app, holding its display name and package name.
 */
package com.lantera.amimobilemodule.view.apps.adapter

data class AppConfigurationDownloadableItem(
    val name: String,
    val packageName: String,
) : AppConfigurationItem()
