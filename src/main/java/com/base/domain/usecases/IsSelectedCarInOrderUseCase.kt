/*
 * True only when a selected car exists, its isOrder flag is true and its oid is not null.
 */
package com.base.domain.usecases

class IsSelectedCarInOrderUseCase(
    private val getSelectedCarUseCase: GetSelectedCarUseCase
) {
    operator fun invoke(): Boolean {
        getSelectedCarUseCase.invoke()?.let { mym ->
            return mym.isOrder == true && mym.oid != null
        }

        return false
    }
}
