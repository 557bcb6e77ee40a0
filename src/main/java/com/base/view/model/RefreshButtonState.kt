/*
 * Lists the four display states a refresh button can take.
 */
package com.base.view.model

enum class RefreshButtonState {
    REFRESHING,
    OK,
    ERROR,
    DEFAULT
}
