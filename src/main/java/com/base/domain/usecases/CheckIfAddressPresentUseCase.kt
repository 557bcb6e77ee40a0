package com.base.domain.usecases

import com.peldeto.bouser.mym.bo.SendToNavDestination

class CheckIfAddressPresentUseCase {
    fun checkIfAddressPresent(
        destination: SendToNavDestination,
        destinations: List<SendToNavDestination>?
    ): Boolean {
        // A null or empty list counts as not present.
        if (destinations.isNullOrEmpty()) return false

        // A match needs both latitude and longitude to agree; the two must come from the
        // same entry.
        return destinations.any { it.latitude == destination.latitude && it.longitude == destination.longitude }
    }
}
