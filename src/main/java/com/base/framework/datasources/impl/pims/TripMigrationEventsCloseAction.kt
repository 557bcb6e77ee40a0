/*
 * A close action that does nothing when it is invoked.
 */
package com.base.framework.datasources.impl.pims

internal object TripMigrationEventsCloseAction : () -> Unit {
    override fun invoke() {

    }
}
