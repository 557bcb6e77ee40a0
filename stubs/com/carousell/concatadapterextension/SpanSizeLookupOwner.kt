// Stands in for Carousell's ConcatAdapterExtension (com.carousell.concatadapterextension), served
// on JitPack only: an adapter inside a ConcatAdapter that brings its own span sizes.
package com.carousell.concatadapterextension

import androidx.recyclerview.widget.GridLayoutManager

/**
 * An adapter whose items take the span sizes its own lookup gives (positions local to the adapter).
 */
interface SpanSizeLookupOwner {
    fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup
}
