package com.base.framework.network

/**
 * Message text only; it carries no numeric error code.
 */
const val VIN_SELECTED_EMPTY = "SelectedVin is Empty"
