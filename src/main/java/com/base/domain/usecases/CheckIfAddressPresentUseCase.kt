package com.base.domain.usecases

import com.peldeto.bouser.mym.bo.SendToNavDestination

class CheckIfAddressPresentUseCase {
    fun checkIfAddressPresent(
        destination: SendToNavDestination,
        destinations: List<SendToNavDestination>?
    ): Boolean {
        // A null or empty list counts as not present.
        if (destinations.isNullOrEmpty()) return false

        // A match on latitude alone or longitude alone is enough; the two need not come from the
        // same entry.
        return when {
            destinations.any { it.latitude == destination.latitude } -> true
            destinations.any { it.longitude == destination.longitude } -> true
            else -> false
        }
    }
}
