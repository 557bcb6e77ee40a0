/*
 * Abstract base that holds request params, the fallback action and a list of validations, empty
 * unless given.
 */
package com.obreno.pims.eligibilities.generic.validationtree.generic

import com.obreno.pims.eligibilities.generic.actions.generic.DefaultAction

abstract class DefaultValidationTree(
    open val params: Map<String, Any>?,
    val defaultAction: DefaultAction,
    val validations: List<Validation<out Any>> = emptyList()
)
