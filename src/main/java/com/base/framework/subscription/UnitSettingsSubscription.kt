/*
 * Holds one observable carrying Strings, each cast from an untyped value.
 */
package com.base.framework.subscription

class UnitSettingsSubscription {
    val unitsUpdatedObservable: GenericObservable<String> =
        GenericObservable<String>(false) { it as String }
}
