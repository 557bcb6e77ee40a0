/*
 * Function object returning its argument unchanged, typed Any? in and out.
 */
package com.base.framework.subscription

object GenericObservableIdentityMapper : (Any?) -> Any? {
    override fun invoke(value: Any?) = value
}
