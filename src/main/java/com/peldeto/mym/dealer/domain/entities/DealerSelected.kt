package com.peldeto.mym.dealer.domain.entities

import com.base.domain.entities.DealerMYM

/**
 * A dealer picked on the locator map, null when the selection was cleared. showInfoNoServiceO2C
 * asks the host to warn that this dealer does not service the O2X car.
 */
class DealerSelected {
    var dealerBO: DealerMYM? = null
    var showInfoNoServiceO2C: Boolean = false
}
