/*
 * Casts its argument to O2XEvent, failing on null or any other type.
 */
package com.base.framework.subscription

import com.base.domain.entities.O2XEvent

object O2XVehicleSubscriptionEventCast : (Any?) -> Any? {
    override fun invoke(value: Any?) = value as O2XEvent
}
