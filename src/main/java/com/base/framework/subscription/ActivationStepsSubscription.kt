/*
 * Holds one Unit-typed observable from GenericObservable.create for enrollment events.
 */
package com.base.framework.subscription

class ActivationStepsSubscription {
    val enrollmentEventObservable = GenericObservable.create<Unit>()
}
