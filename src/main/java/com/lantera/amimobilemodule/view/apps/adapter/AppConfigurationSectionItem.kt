package com.lantera.amimobilemodule.view.apps.adapter

/**
 * Represents a section in a configuration page.
 *
 * @property section the section text.
 */
data class AppConfigurationSectionItem(val section: String) : AppConfigurationItem()
