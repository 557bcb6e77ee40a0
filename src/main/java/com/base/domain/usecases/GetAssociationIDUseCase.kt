package com.base.domain.usecases

import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to get association ID for a vehicle.
 * 
 * Business rules:
 * - Looks for non-cancelled contracts with specific product types
 * - Product type priority: REMOTELEV, RACCESS, CONNECTEDALARM, EV_ROUTING_APP
 * 
 * @param userRepository Repository for user contract data
 */
class GetAssociationIDUseCase(private val userRepository: UserRepository) {
    
    /**
     * Get the association ID for a vehicle based on its VIN.
     * 
     * @param vin Vehicle VIN
     * @return Association ID or null if not found
     */
    suspend operator fun invoke(vin: String): String? {
        return withContext(Dispatchers.IO) {
            // List order is the priority: the first product type that yields an association ID
            // wins.
            val productTypes = listOf("REMOTELEV", "RACCESS", "CONNECTEDALARM", "EV_ROUTING_APP")

            for (productType in productTypes) {
                // A contract with a null associationID falls through to the next product type.
                userRepository.getContractNotCancelled(vin, productType)
                    ?.associationID
                    ?.let { return@withContext it }
            }

            // Returned only when no product type yields an ID.
            null
        }
    }
}
