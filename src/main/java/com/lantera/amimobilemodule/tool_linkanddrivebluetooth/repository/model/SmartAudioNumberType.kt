/*
 * Phone number categories; getNumberType maps the letters H, W, F and O, and any other character
 * becomes OTHER.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

enum class SmartAudioNumberType {
    MOBILE,
    WORK,
    HOME,
    FAX,
    OTHER;

    companion object {
        fun getNumberType(c: Char) = when (c) {
            'H' -> HOME
            'W' -> WORK
            'F' -> FAX
            'O' -> OTHER
            else -> OTHER
        }
    }
}
