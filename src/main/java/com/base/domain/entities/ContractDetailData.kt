package com.base.domain.entities

import com.peldeto.bouser.mym.bo.connectedService.ServicesConnectedBO

/**
 * What the contract detail screen shows for one connected service: the service, the user's
 * contract for it (null when the user has none) and whether the store (SAMS) is on.
 */
class ContractDetailData {
    var servicesConnectedBO: ServicesConnectedBO? = null
    var isSamsEnabled: Boolean = false
    var contract: UserContractBOMyM? = null
}
