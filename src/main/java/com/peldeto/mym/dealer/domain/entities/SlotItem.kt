package com.peldeto.mym.dealer.domain.entities

import com.peldeto.bouser.mym.bo.DealerAgendaBO

/**
 * One cell of the appointment agenda grid. A slot with no start time is a padding cell that shows
 * nothing.
 */
class SlotItem(val slotBO: DealerAgendaBO.TimeSlotBO?, var isSelected: Boolean = false) {

    /**
     * Equality and hash use slotBO alone, so the selection flag never affects lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return slotBO == (other as SlotItem).slotBO
    }

    override fun hashCode(): Int = slotBO?.hashCode() ?: 0
}
