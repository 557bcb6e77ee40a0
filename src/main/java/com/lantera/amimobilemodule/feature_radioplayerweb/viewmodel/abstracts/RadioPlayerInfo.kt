/*
 * Pairs an integer index with a player state as one immutable value that compares by both fields.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.abstracts

internal data class RadioPlayerInfo(
    val index : Int,
    val state : RadioPlayerState
)
