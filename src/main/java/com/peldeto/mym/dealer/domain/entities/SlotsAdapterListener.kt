package com.peldeto.mym.dealer.domain.entities

/**
 * Told when a slot of the agenda grid is tapped; x and y place the discount tooltip, or are 0 when
 * the slot has no discount.
 */
interface SlotsAdapterListener {
    fun onSlotSelected(selectedSlotBO: SlotItem?, x: Int, y: Int)
}
