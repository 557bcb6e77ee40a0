package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel

/**
 * Data class, so equality compares all three bands.
 */
data class Equalizer(val treble: Int, val middle: Int, val bass: Int)
