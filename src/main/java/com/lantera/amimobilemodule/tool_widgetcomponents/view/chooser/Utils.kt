package com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser

import androidx.recyclerview.widget.DiffUtil
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getBuckets
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Combine this flow of encapsulated data with the items' header index inside the dataset (non sorted)
 */
inline fun <T> Flow<List<T>>.addHeaders(
    localeFlow: Flow<Locale>,
    crossinline getLabel: (T) -> String
): Flow<List<HeaderListItem<T>>> =
    combine(localeFlow) { list, locale ->
        val alphabetIndex = getIndexApi24(locale)
        // Sort before grouping: groupBy keeps encounter order, so the items in each bucket come
        // out in collator order.
        list.sortedWith(
            AddHeadersCollatorComparator<T>(alphabetIndex.collator) { getLabel(it) }
        ).groupBy { item ->
            val idx = alphabetIndex.getBucketIndex(getLabel(item))
            // An index outside the bucket list falls back to the underflow label instead of
            // throwing.
            alphabetIndex.toList().getOrNull(idx)?.label ?: alphabetIndex.underflowLabel
        }.let { bucketsMap ->
            // Every bucket label of the index, in index order, with its (possibly empty) items
            alphabetIndex.bucketLabels.distinct()
                .associateWith { bucketsMap[it].orEmpty() }
        }.filterValues { it.isNotEmpty() }
            .flatMap { bucketList ->
                listOf(HeaderListItem.Header<T>(bucketList.key)) + (bucketList.value.map {
                    // Each non-empty bucket becomes its header followed by its items. Empty
                    // buckets get no header, and groups whose label is not in bucketLabels are
                    // dropped.
                    HeaderListItem.Item(
                        it
                    )
                })

            }
    }

/**
 * Filter list's items using a flow of a header.
 * Without a header, the items are returned without any header.
 */
inline fun <T> Flow<List<T>>.filterWithHeader(
    localeFlow: Flow<Locale>,
    headerFilterFlow: Flow<String?>,
    crossinline getLabel: (T) -> String
): Flow<List<HeaderListItem<T>>> =
    combine(this, headerFilterFlow, localeFlow) { list, filterHeader, locale ->
        if (filterHeader != null) {
            // The header is always emitted, even when no item falls in that bucket or the label
            // matches no bucket. In those cases the result is just the header.
            val alphabetIndex = getIndexApi24(locale)
            listOf(HeaderListItem.Header<T>(filterHeader))
                .plus(
                    list.sortedWith(
                        FilterWithHeaderCollatorComparator<T>(
                            alphabetIndex.collator
                        ) { getLabel(it) }
                    ).groupBy { item ->
                        val idx = alphabetIndex.getBucketIndex(getLabel(item))
                        alphabetIndex.toList().getOrNull(idx)?.label ?: alphabetIndex.underflowLabel
                    }
                        .let { bucketsMap ->
                            alphabetIndex.bucketLabels.distinct()
                                .associateWith { bucketsMap[it].orEmpty() }
                        }[filterHeader]
                        ?.map { HeaderListItem.Item(it) }
                        .orEmpty())
        } else {
            // Without a filter the items keep their incoming order and are not sorted.
            list.map {
                HeaderListItem.Item(
                    it
                )
            }
        }
    }

/**
 * Get information from a list about the letter that can be selected to reach sections,
 * with a flag to know if the section is empty.
 */
fun <T> List<T>.getLetterChooserContent(
    locale: Locale,
    getLabel: (T) -> String
): LetterChooserContent {
    // Every bucket label is returned, in index order, whether or not any item falls in it.
    val alphabetIndex = getIndexApi24(locale)
    return LetterChooserContent(
        sortedWith(
            object : Comparator<T> {
                val alphabetCollator = alphabetIndex.collator

                override fun compare(contact1: T, contact2: T): Int {
                    return alphabetCollator.compare(
                        getLabel(contact1),
                        getLabel(contact2)
                    )
                }

            }
        ).groupBy { item ->
            val idx = alphabetIndex.getBucketIndex(getLabel(item))
            // Items whose bucket cannot be resolved count toward the underflow label.
            alphabetIndex.toList().getOrNull(idx)?.label ?: alphabetIndex.underflowLabel
        }.let { bucketsMap ->
            alphabetIndex.bucketLabels.distinct()
                .associateWith { bucketsMap[it].orEmpty() }
        }
            .map { LetterChooserBucket(it.key, it.value.isNotEmpty()) }
    )
}

/**
 * Get information from a list about the letter that can be selected to reach sections,
 * with a flag to know if the section is empty.
 */
fun <T> List<HeaderListItem<T>>.getLetterChooserContent(
    locale: Locale
): LetterChooserContent {
    // A bucket is marked as filled only if a header with exactly the same label is in this list.
    // Headers that match no bucket are ignored.
    val headersList = filterIsInstance<HeaderListItem.Header<*>>().map { it.label }
    return LetterChooserContent(
        getBuckets(
            locale
        ).map { LetterChooserBucket(it, headersList.contains(it)) }
    )
}

/**
 * @return -1 if header is blank or if header not found, or the index of the header in the list otherwise
 */
fun <T> List<HeaderListItem<T>>.findHeaderIndex(header: String): Int {
    // A blank header always gives -1, even if a header with a blank label exists. Otherwise the
    // first matching header wins.
    val headerIndex = if (header.isBlank()) {
        null
    } else {
        withIndex().find { (_, item) -> item is HeaderListItem.Header && item.label == header }
    }
    return headerIndex?.index ?: -1
}

/**
 * Wrap a DiffUtil.ItemCallback to handle HeaderListItem
 */
fun <T : Any> DiffUtil.ItemCallback<T>.wrapForHeaderListItem() =
    object : DiffUtil.ItemCallback<HeaderListItem<T>>() {
        // A header never matches an item, so switching between the two always counts as a removal
        // plus an insertion. Items defer to the wrapped callback.
        override fun areItemsTheSame(
            oldItem: HeaderListItem<T>,
            newItem: HeaderListItem<T>
        ): Boolean =
            when {
                oldItem is HeaderListItem.Header && newItem is HeaderListItem.Header -> {
                    oldItem.label == newItem.label
                }
                oldItem is HeaderListItem.Item && newItem is HeaderListItem.Item -> {
                    this@wrapForHeaderListItem.areItemsTheSame(oldItem.wrappedItem, newItem.wrappedItem)
                }
                else -> false
            }

        // Headers carry only their label, so equal labels mean equal content.
        override fun areContentsTheSame(
            oldItem: HeaderListItem<T>,
            newItem: HeaderListItem<T>
        ): Boolean = when {
            oldItem is HeaderListItem.Header && newItem is HeaderListItem.Header -> {
                oldItem.label == newItem.label
            }
            oldItem is HeaderListItem.Item && newItem is HeaderListItem.Item -> {
                this@wrapForHeaderListItem.areContentsTheSame(oldItem.wrappedItem, newItem.wrappedItem)
            }
            else -> false
        }
    }
