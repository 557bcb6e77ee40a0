/*
 * Returns a Boolean flag; invoke lacks operator, so callers write invoke().
 */
package com.base.features.o2x

interface IIsWebRadioEnableUseCase {
    fun invoke(): Boolean
}
