package com.peldeto.mym.dealer.domain.entities

import com.base.domain.entities.DealerMYM

/**
 * A request to open the details of a dealer from the locator, with the search text in use.
 */
class DealerInfoClicked {
    var dealerBO: DealerMYM? = null
    var searchQuery: String? = null
}
