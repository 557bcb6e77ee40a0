package com.lantera.amimobilemodule.view.apps.adapter

/**
 * Represents a subsection in a configuration page.
 *
 * @property subsection the subsection text.
 */
data class AppConfigurationSubsectionItem(val subsection: String) : AppConfigurationItem()
