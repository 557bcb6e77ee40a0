package com.base.framework.subscription

/**
 * Returns its argument unchanged, including null, with no cast or check.
 */
object GenericObservableCompanionCreate1 : (Any?) -> Any? {
    override fun invoke(it: Any?) = it
}
