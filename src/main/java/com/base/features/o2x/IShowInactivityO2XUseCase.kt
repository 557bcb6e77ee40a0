/*
 * Reads a Boolean value; callable directly as an operator, no arguments.
 */
package com.base.features.o2x

interface IShowInactivityO2XUseCase {
    operator fun invoke() : Boolean
}
