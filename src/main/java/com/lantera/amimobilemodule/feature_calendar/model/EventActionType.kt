package com.lantera.amimobilemodule.feature_calendar.model

/** What an event action opens: the navigation to the event location, or a call. */
enum class EventActionType {
    LOCATION,
    PHONE_NUMBER,
}
