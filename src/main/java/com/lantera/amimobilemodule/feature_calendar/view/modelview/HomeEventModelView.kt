/*
 * Carries an optional event and isMultiple flag; a null event hides the card.
 */
package com.lantera.amimobilemodule.feature_calendar.view.modelview

import com.lantera.amimobilemodule.feature_calendar.model.Event

data class HomeEventModelView(
    val event: Event?,
    val isMultiple: Boolean,
)
