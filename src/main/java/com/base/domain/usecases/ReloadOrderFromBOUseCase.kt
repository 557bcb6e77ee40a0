/*
 * Refreshes the selected car's order from BO and mirrors the outcome in local storage. A fetched
 * order is inserted or updated. A failure is always logged, and certain error codes also delete
 * the local order. The suspending invoke does its work on the default dispatcher, and
 * invokeSuspend wraps it in a CompletableFuture so code that cannot suspend can still wait on it.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import com.peldeto.logger.MyMLogger
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class ReloadOrderFromBOUseCase(
    private val carRepository: CarRepository,
    private val userRepository: UserRepository
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            // With no selected car, or an order id that is null or empty, the call ends silently
            // without contacting BO.
            val selectedCar = carRepository.getSelectedCar() ?: return@withContext
            val orderId = selectedCar.orderId
            if (orderId.isNullOrEmpty()) return@withContext
            val result = carRepository.reloadOrder(userRepository.getUserEmail(), orderId)

            when (result) {
                is ResultEvent.Success -> {
                    carRepository.insertOrUpdateOrder(result.value)
                }

                is ResultEvent.Failure -> {
                    MyMLogger.e("Failed to fetch order from BO : ${result.errorCode} - ${result.errorLabel}")
                    // BO error codes for which the local order is removed
                    when (result.errorCode) {
                        158,
                        159,
                        162 -> {
                            // Removes the local record of type USER_CAR_ORDER for this user and
                            // order id. Any code other than 158, 159 and 162 only logs, and the
                            // local order stays.
                            carRepository.deleteByType(userRepository.getUserEmail(), orderId, "USER_CAR_ORDER")
                            MyMLogger.e("Order deleted from local DB")
                        }
                        else -> MyMLogger.i("BO error code not matched to delete vehicle from DB")
                    }
                }
            }
        }
    }

    /**
     * Each call creates a new scope on Dispatchers.Default that no lifecycle owns. The future
     * completes when invoke returns, or completes exceptionally if invoke throws.
     */
    fun invokeSuspend(): CompletableFuture<Unit> = CoroutineScope(Dispatchers.Default).future {
        invoke()
    }
}
