/*
 * Wraps an event with an isExpanded flag, the only mutable field.
 */
package com.lantera.amimobilemodule.feature_calendar.view.modelview

import com.lantera.amimobilemodule.feature_calendar.model.Event

data class EventListModelView(
    val event: Event,
    var isExpanded: Boolean,
)
