/*
 * Node of a character trie; toString prints its char followed by its child list, omitting an empty
 * list.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.model.dictionary

data class DictionaryTreeNode(
    val char: Char,
    val childNodes: List<DictionaryTreeNode> = listOf(),
    val isWord: Boolean
) {
    override fun toString(): String {
        return "$char${childNodes.takeIf { it.isNotEmpty() } ?: ""}"
    }
}
