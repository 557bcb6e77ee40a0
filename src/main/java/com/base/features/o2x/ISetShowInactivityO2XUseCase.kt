/*
 * Stores a Boolean value; callable directly as an operator invoke.
 */
package com.base.features.o2x

interface ISetShowInactivityO2XUseCase {
    operator fun invoke(value: Boolean)
}
