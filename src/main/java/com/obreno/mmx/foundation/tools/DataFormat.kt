package com.obreno.mmx.foundation.tools

/**
 * Text format of the data a massive store table imports and exports.
 */
enum class DataFormat {
    JSON
}
