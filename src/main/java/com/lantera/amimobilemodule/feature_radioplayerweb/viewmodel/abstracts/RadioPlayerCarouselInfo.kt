/*
 * Pairs a list of carousel items with an integer index as one immutable value that compares by
 * both fields.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts

import com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter.RadioPlayerCarouselItem

internal data class RadioPlayerCarouselInfo(
    val items : List<RadioPlayerCarouselItem>,
    val index : Int
)
