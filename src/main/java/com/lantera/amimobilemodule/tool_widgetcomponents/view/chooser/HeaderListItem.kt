/*
 * Wraps list entries as either a label-only header or a value of type T.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser

sealed class HeaderListItem<out T> {

  data class Header<T>(val label: String) : HeaderListItem<T>()
  data class Item<T>(val wrappedItem: T) : HeaderListItem<T>()
}
