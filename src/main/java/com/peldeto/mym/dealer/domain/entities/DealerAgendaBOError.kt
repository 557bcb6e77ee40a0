package com.peldeto.mym.dealer.domain.entities

/**
 * Error of a dealer agenda request, as the back office reported it.
 */
class DealerAgendaBOError {
    var errorCode: Int? = null
    var errorLabel: String? = null
}
