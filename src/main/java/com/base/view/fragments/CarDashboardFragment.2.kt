package com.base.view.fragments

/**
 * 3_000 ms, i.e. three seconds.
 */
private const val THREE_THOUSAND_MILLIS = 3_000L
private const val DEFAULT_VALUE_STRING = "__"
private const val PROGRESS_BAR_PARTS = 4
private const val PROGRESS_BAR_SPACE = 6
private const val LEVEL_WARNING = 12.5
