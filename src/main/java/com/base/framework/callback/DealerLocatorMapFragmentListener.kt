package com.base.framework.callback

import com.peldeto.mmx.dealers.idealers.bo.DealerBO

/**
 * Host of the dealer locator map: told which dealer the user picked (null when none) and when
 * the user opens a dealer's details.
 */
interface DealerLocatorMapFragmentListener {
    fun onDealerSelected(dealerBO: DealerBO?, showInfoNoServiceO2C: Boolean)

    fun onDealerInfoClicked(dealerBO: DealerBO?, searchQuery: String?)
}
