/*
 * Operating-system labels that tool entries are matched against, ignoring case.
 */
package com.base.domain.usecases.mapsoftupdate

internal const val OS_MAC = "MAC"

internal const val OS_PC = "PC"
