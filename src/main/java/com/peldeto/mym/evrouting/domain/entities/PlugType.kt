/*
 * Enumerates plug types; stored plug strings hold these constant names, so renaming one stops it
 * being read back.
 */
package com.peldeto.mym.evrouting.domain.entities

enum class PlugType {
    IEC_62196_TYPE_2_OUTLET,
    IEC_62196_TYPE_2_CONNECTOR_CABLE_ATTACHED,
    COMBO_TO_IEC_62196_TYPE_2_BASE
}
