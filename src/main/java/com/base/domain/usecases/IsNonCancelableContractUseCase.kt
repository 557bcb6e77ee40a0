/*
 * Reports a contract as non-cancelable when its type equals either of two fixed values, ignoring
 * case; a null type gives false.
 */
package com.base.domain.usecases

import com.peldeto.bouser.mym.bo.UserContractMergeBO

class IsNonCancelableContractUseCase {

    operator fun invoke(contract: UserContractMergeBO): Boolean {
        if (contract.type?.equals("navco", true) == true) {
            return true
        }
        if (contract.type?.equals("navcozar", true) == true) {
            return true
        }
        return false
    }
}
