/*
 * Holds an optional value together with a flag saying whether it is available.
 */
package com.base.view.models

data class UiState<E>(var value: E? = null, var isAvailable: Boolean = false)
