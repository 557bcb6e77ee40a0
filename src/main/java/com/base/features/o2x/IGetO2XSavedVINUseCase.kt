/*
 * Suspending use case returning the saved VIN, or null if absent.
 */
package com.base.features.o2x

interface IGetO2XSavedVINUseCase {
    suspend operator fun invoke() : String?
}
