/*
 * Casts its argument to Failure, failing on null or any other type.
 */
package com.base.framework.subscription

import com.base.utils.Failure

object ErrorSubscriptionFailureCast : (Any?) -> Any? {
    override fun invoke(value: Any?) = value as Failure
}
