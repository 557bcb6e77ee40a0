/*
 * Casts its argument to O2XVehicleInformationMYM, failing on null or any other type.
 */
package com.base.framework.subscription

import com.base.domain.entities.O2XVehicleInformationMYM

object O2XVehicleSubscriptionInformationCast : (Any?) -> Any? {
    override fun invoke(value: Any?) = value as O2XVehicleInformationMYM
}
