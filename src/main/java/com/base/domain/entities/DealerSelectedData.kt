package com.base.domain.entities

import com.peldeto.mmx.dealers.idealers.bo.DealerBO

/**
 * The dealer chosen for the appointment, and whether an existing appointment is being edited.
 */
data class DealerSelectedData(
    var dealerBO: DealerBO?,
    var isInEdition: Boolean
)
