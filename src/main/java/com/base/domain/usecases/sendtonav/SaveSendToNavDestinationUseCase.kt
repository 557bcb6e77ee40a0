/*
 * Saves a location as the selected car's latest sent destination, all on the IO dispatcher. It
 * builds the record, deletes the last sent destination for the same VIN if there is one, then
 * inserts the new record.
 */
package com.base.domain.usecases.sendtonav

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SendToNavRepository
import com.peldeto.bouser.mym.bo.SendToNavDestination
import com.peldeto.logger.MyMLogger
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveSendToNavDestinationUseCase(
    private val sendToNavRepository: SendToNavRepository,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(latitude: Double, longitude: Double, address: String) = withContext(Dispatchers.IO) {
        val vin = carRepository.getSelectedCarVin()

        val sendToNavDestination = SendToNavDestination(
            vin = vin,
            latitude = latitude,
            longitude = longitude,
            address = address,
            date = Date().time.toString(),
            isFavorite = false
        )

        // This lookup runs before the insert, so the record it finds and deletes is always the
        // older one, never the new one.
        val previousDestination = sendToNavRepository.getLastSentDestination(vin)
        if(previousDestination != null) {
            // The delete returns a count, and any value above zero means the old row was removed.
            val isDeleted = sendToNavRepository.deleteDestination(previousDestination._id, vin)
            MyMLogger.i("Is previous sent destination deleted: ${isDeleted > 0}")
        }

        val isInserted = sendToNavRepository.insertDestination(sendToNavDestination)
        MyMLogger.i("New destination inserted: $isInserted")
    }
}
