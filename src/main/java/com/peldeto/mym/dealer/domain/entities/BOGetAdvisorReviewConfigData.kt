package com.peldeto.mym.dealer.domain.entities

import com.base.domain.entities.EnumTypeDealerMYM
import com.peldeto.bouser.mym.bo.AdvisorReviewConfigurationBO

/**
 * Review configuration the back office sent for one kind of dealer (APV or VN).
 */
class BOGetAdvisorReviewConfigData {
    var typeDealer: EnumTypeDealerMYM? = null
    var configurationBO: AdvisorReviewConfigurationBO? = null
}
