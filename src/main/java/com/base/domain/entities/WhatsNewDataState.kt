package com.base.domain.entities

/**
 * States of the WhatsNew data.
 */
enum class WhatsNewDataState {
    /**
     * Data was retrieved successfully.
     */
    SUCCESS,

    /**
     * Something went wrong.
     */
    ERROR
}
