package com.base.domain.entities

/**
 * Steps of the roadside assistance request flow: the map to place the car, the form, or closing
 * the flow.
 */
enum class AssistanceNavigateTo {
    MAP_PAGE,
    FORM_PAGE,
    CLOSE
}
