/*
 * A shared no-argument callback that does nothing when called.
 */
package com.base.framework.datasources.impl.pims

object SubscribeTripEmptyHandler : () -> Unit {
    override fun invoke() {/*nothing*/
    }
}
