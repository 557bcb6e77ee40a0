/*
 * Sorts strings or arbitrary items into alphabetical section headers for a locale, using ICU's
 * AlphabeticIndex on API 24+ and a fixed A–Z scheme for API 23. Every API 24 path obtains its
 * index from getIndexApi24, which keeps one index and its locale in file-level state and rebuilds
 * it only when the locale changes. The map builders sort items, group them by header, then re-key
 * the result on the full header list so that empty headers are kept. The public functions in
 * sections 3 and 4 always use the API 24 versions.
 */
package com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index

import android.icu.text.AlphabeticIndex
import java.util.Locale

/** Header for non-letter buckets (numbers, symbols, etc.). */
const val NOT_LETTER_HEADER = "1 2 3"

/**
 * Cached index shared by all API 24 calls; it is always written together with _locale so that the
 * pair stays consistent.
 */
private var _index: AlphabeticIndex<String>? = null

private var _locale: Locale? = null

/** A-Z headers for API 23. */
val API_23_LETTER_HEADERS = ('A'..'Z').map(Char::toString)

/** All headers (with [NOT_LETTER_HEADER] first) for API 23. */
val API_23_ALL_HEADERS = listOf(NOT_LETTER_HEADER) + API_23_LETTER_HEADERS

/*****************************
 * 1. ANDROID API 24 (N)+
 * implementations using android.icu.text. AlphabeticIndex
 *****************************/

fun getIndexApi24(locale: Locale): AlphabeticIndex<String> {
    var index = _index

    // Locales are compared with equals, so any change of locale discards the cache, and
    // alternating between two locales rebuilds the index on every call.
    if (_locale != locale) {
        index = null
    }

    if (index == null) {
        index = AlphabeticIndex<String>(locale).apply {
            // The inflow, overflow and underflow labels all share one header, so digits, symbols
            // and out-of-range scripts land in a single bucket.
            setInflowLabel(NOT_LETTER_HEADER)
            setOverflowLabel(NOT_LETTER_HEADER)
            setUnderflowLabel(NOT_LETTER_HEADER)
        }
        _locale = locale
        _index = index
    }

    return index
}

fun getBucketsApi24(locale: Locale): List<String> {
    val bucketLabels = getIndexApi24(locale).bucketLabels
    // Because those three labels are the same string, bucketLabels can contain the header more
    // than once; distinct keeps only its first position.
    return bucketLabels.distinct()
}

fun getUnderflowBucketApi24(locale: Locale): String {
    return getIndexApi24(locale).underflowLabel
}

fun <T> T.getBucketApi24(
    alphabeticIndex: AlphabeticIndex<String>,
    getLabel: (T) -> String
): String {
    // getBucketIndex returns a position in the index's bucket order, and toList lists the buckets
    // in that same order; an out-of-range position falls back to the underflow label.
    val bucketIndex = alphabeticIndex.getBucketIndex(getLabel(this))
    return alphabeticIndex.toList().getOrNull(bucketIndex)?.label
        ?: alphabeticIndex.underflowLabel
}

fun <T> T.getBucketApi24(locale: Locale, getLabel: (T) -> String): String {
    val alphabeticIndex = getIndexApi24(locale)
    val bucketIndex = alphabeticIndex.getBucketIndex(getLabel(this))
    return alphabeticIndex.toList().getOrNull(bucketIndex)?.label
        ?: alphabeticIndex.underflowLabel
}

fun <T> List<T>.getBucketsMapApi24(locale: Locale, getLabel: (T) -> String): Map<String, List<T>> {
    val alphabeticIndex = getIndexApi24(locale)
    val collator = alphabeticIndex.collator
    // The index's own collator gives locale order, and groupBy keeps the order in which it meets
    // items, so each bucket's list stays sorted.
    val sortedItems = sortedWith { a, b -> collator.compare(getLabel(a), getLabel(b)) }

    // The grouped map is then rebuilt over the distinct labels, which puts the keys in header
    // order and gives headers with no items an empty list.
    return sortedItems.groupBy { item ->
        val bucketIndex = alphabeticIndex.getBucketIndex(getLabel(item))
        alphabeticIndex.toList().getOrNull(bucketIndex)?.label
            ?: alphabeticIndex.underflowLabel
    }.let { bucketsMap ->
        alphabeticIndex.bucketLabels.distinct().associateWith { label ->
            bucketsMap[label] ?: emptyList()
        }
    }
}

/*****************************
 * 2. ANDROID API 23 (M)
 *****************************/

fun getBucketsApi23(): List<String> {
    return API_23_ALL_HEADERS
}

fun <T> T.getBucketApi23(getLabel: (T) -> String): String {
    // Only the first character is checked against A–Z. An empty label, or one starting with "é",
    // gets NOT_LETTER_HEADER.
    val letter = getLabel(this).firstOrNull()
        ?.takeIf { API_23_LETTER_HEADERS.contains(it.uppercase()) }
        ?.uppercase()

    return letter ?: NOT_LETTER_HEADER
}

fun <T> List<T>.getBucketsMapApi23(getLabel: (T) -> String): Map<String, List<T>> {
    // This sort uses plain String order rather than a collator, so within bucket B, "Bob" sorts
    // before "banana".
    val sortedItems = sortedBy(getLabel)

    return sortedItems.groupBy { item ->
        val letter = getLabel(item).firstOrNull()
            ?.takeIf { API_23_LETTER_HEADERS.contains(it.uppercase()) }
            ?.toString()
            ?.uppercase()
        letter ?: NOT_LETTER_HEADER
    }.let { bucketsMap ->
        API_23_ALL_HEADERS.associateWith { label ->
            bucketsMap[label] ?: emptyList()
        }
    }
}

/*****************************
 * 3. PUBLIC EXTENSION FUNCTIONS (for [String] buckets)
 *****************************/

fun List<String>.getBucketsMap(locale: Locale): Map<String, List<String>> {
    // The identity lambda makes each string serve as its own label.
    return getBucketsMapApi24(locale) { it }
}

fun getBuckets(locale: Locale): List<String> {
    return getBucketsApi24(locale)
}

fun getUnderflowBucket(locale: Locale): String {
    return getUnderflowBucketApi24(locale)
}

fun String.getBucket(locale: Locale): String {
    val alphabeticIndex = getIndexApi24(locale)
    val bucketIndex = alphabeticIndex.getBucketIndex(this)
    return alphabeticIndex.toList().getOrNull(bucketIndex)?.label
        ?: alphabeticIndex.underflowLabel
}

/*****************************
 * 4. PUBLIC EXTENSION FUNCTIONS (for generic [T] object buckets)
 *****************************/

fun <T> List<T>.getBucketsMap(
    locale: Locale,
    getLabel: (T) -> String
): Map<String, List<T>> {
    return getBucketsMapApi24(locale, getLabel)
}

fun <T> T.getBucket(locale: Locale, getLabel: (T) -> String): String {
    val alphabeticIndex = getIndexApi24(locale)
    val bucketIndex = alphabeticIndex.getBucketIndex(getLabel(this))
    return alphabeticIndex.toList().getOrNull(bucketIndex)?.label
        ?: alphabeticIndex.underflowLabel
}
