/*
 * Builds and queries a character trie held as a list of root nodes. makeDictionaryTree groups
 * words by first letter at each level; extractDictionary walks back down, joining the chars on
 * each path into words; getNodeAt follows a prefix one char per tree level and returns the first
 * match found.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.model.dictionary

fun DictionaryTreeNode.extractDictionary(currentPrefix: String = ""): Set<String> {
    val newPrefix = "$currentPrefix$char"
    val subWords = childNodes.map { it.extractDictionary(newPrefix).toList() }.flatten().toSet()
    // The full path counts as a word only on an isWord node, e.g. prefix "ca" plus char 't' yields
    // "cat".
    return if (isWord) subWords + newPrefix else subWords
}

fun List<DictionaryTreeNode>.extractDictionary(currentPrefix: String = ""): Set<String> {
    return map { it.extractDictionary(currentPrefix) }.flatten().toSet()
}

fun DictionaryTreeNode.getNodeAt(wordPrefix: String, getWordsOnly: Boolean = true): DictionaryTreeNode? {
    if (wordPrefix.isEmpty()) {
        return null
    }

    if (wordPrefix.first() == char) {
        val isLast = wordPrefix.length == 1
        // With getWordsOnly, the last char must end a word. Otherwise any node matching the last
        // char is returned.
        if (isLast && getWordsOnly && isWord || isLast && !getWordsOnly) {
            return this
        } else {
            childNodes.forEach { childNode ->
                val result = childNode.getNodeAt(wordPrefix.drop(1), getWordsOnly)
                result?.let { return result }
            }
        }
    }
    return null
}

fun List<DictionaryTreeNode>.getNodeAt(wordPrefix: String, getWordsOnly: Boolean = true): DictionaryTreeNode? {
    if (wordPrefix.isEmpty()) {
        return null
    }

    forEach { node ->
        val result = node.getNodeAt(wordPrefix, getWordsOnly)
        if (result != null) {
            return result
        }
    }
    return null
}

fun makeDictionaryTree(words: Set<String>): List<DictionaryTreeNode> {
    val filteredWords = words.filter { it.isNotEmpty() }
    if (filteredWords.isEmpty()) {
        return emptyList()
    }

    val groupedWords = filteredWords.groupBy { it.first() }
    return groupedWords.map { (char, words) ->
        DictionaryTreeNode(
            char = char,
            isWord = words.any { it.length == 1 },
            childNodes = makeDictionaryTree(words.map { it.drop(1) }.toSet())
        )
    }
}
