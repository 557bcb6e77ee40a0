/*
 * Non-suspending use case that returns the brand contact number as a plain String.
 */
package com.base.features.loyalty.usecases

interface IGetBrandContactNumberUseCase {
    operator fun invoke(): String
}
