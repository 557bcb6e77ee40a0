/*
 * Header row data for the radio list; the favorite and reorder flags default to false.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview

class RadioListHeaderModelView(
        val header: String,
        val isFavorite: Boolean = false,
        val isReorderVisible: Boolean = false
) : IRadioListModelView
