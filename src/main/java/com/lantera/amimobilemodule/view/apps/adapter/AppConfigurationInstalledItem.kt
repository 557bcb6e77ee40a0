/*
 * Row data holding an installed app's display name and package name.
 */
package com.lantera.amimobilemodule.view.apps.adapter

data class AppConfigurationInstalledItem(
    val name: String,
    val packageName: String,
) : AppConfigurationItem()
