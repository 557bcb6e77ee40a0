/*
 * Non-suspending invokable contract returning a single Boolean answer synchronously.
 */
package com.base.features.sps

interface IIsWebRadioEnableUseCase {
    operator fun invoke(): Boolean
}
