/*
 * A shared no-op callback for places where a () -> Unit is required.
 */
package com.base.framework.datasources.impl

internal object GetCarKeyStatusEmptyCallback : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
