package com.lantera.amimobilemodule.view.menu.modelview

/**
 * An entry of the home menu: its icon (a drawable or theme attribute), its title and the tag of
 * the action it runs.
 */
data class MenuItemModelView(
    val icon: Int?,
    val title: String,
    val tag: String,
)
