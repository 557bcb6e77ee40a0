/*
 * Checks whether any contract in a list maps to a real service type.
 */
package com.base.domain.usecases

import com.base.domain.entities.ServiceType
import com.base.view.model.ResetButtonContractModelUi
import javax.inject.Inject

class IsAtLeastOneContractIsMediumInContractsListUseCase @Inject constructor() {
    operator fun invoke(contractList : List<ResetButtonContractModelUi>) : Boolean{
        // True when some type parses to something other than NONE; an empty list gives false,
        // since all() is true on it.
        return !contractList.all { ServiceType.parse(it.type) == ServiceType.NONE}
    }
}
