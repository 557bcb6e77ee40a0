package com.peldeto.mym.assistance.domain.entities

/**
 * The two pages of the assistance follow-up: the map and the request's file.
 */
enum class KeepTrackNavigateTo {
    MAP_PAGE,
    HELP_PAGE
}
