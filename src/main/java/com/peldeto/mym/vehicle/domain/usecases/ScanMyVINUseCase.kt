package com.peldeto.mym.vehicle.domain.usecases

import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.StringHelperRepository
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.vehicle.domain.entities.ScanVinModel
import com.peldeto.mym.vehicle.domain.entities.ScanVinState

/**
 * Reads a VIN from a photo: the picture goes to the back office OCR service as Base64 text.
 */
class ScanMyVINUseCase(
    private val carRepository: CarRepository,
    private val stringRepository: StringHelperRepository
) {

    /** The photo at [path] as Base64 text, null when the file cannot be read. */
    fun getBase64(path: String): String? = stringRepository.getBase64(AttachmentMYM(path, null))

    /**
     * SUCCESS with the VIN the service read; ERROR when the photo is empty, the call fails or no
     * VIN was found.
     */
    suspend operator fun invoke(picBase64: String): ScanVinModel {
        if (picBase64.isEmpty()) return ScanVinModel("", ScanVinState.ERROR)
        return when (val result = carRepository.getVinByOCR(picBase64)) {
            is ResultEvent.Success -> {
                val vin = result.value?.vin
                if (vin.isNullOrBlank()) ScanVinModel("", ScanVinState.ERROR)
                else ScanVinModel(vin.trim(), ScanVinState.SUCCESS)
            }
            is ResultEvent.Failure -> {
                MyMLogger.e("Scan VIN failed: code=${result.errorCode}, message=${result.errorLabel}")
                ScanVinModel("", ScanVinState.ERROR)
            }
        }
    }
}
