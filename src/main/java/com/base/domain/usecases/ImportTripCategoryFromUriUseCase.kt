/*
 * Reads the file behind a URI on Dispatchers.IO and passes its text, with the selected car's VIN,
 * to ImportTripCategoriesByVinUseCase, returning that use case's result.
 */
package com.base.domain.usecases

import android.net.Uri
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.DrivingDataSettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportTripCategoryFromUriUseCase(
    val drivingDataSettingsRepository: DrivingDataSettingsRepository,
    val importTripCategoriesByVinUseCase: ImportTripCategoriesByVinUseCase,
    val carRepository: CarRepository,
) {

  suspend operator fun invoke(uri: Uri?): ResultEvent<Boolean> {
    return withContext(Dispatchers.IO) {
      // A null URI or null file content returns Failure(-999) before the selected VIN is looked
      // up.
      uri ?: return@withContext ResultEvent.Failure(-999)
      val fileContent = drivingDataSettingsRepository.getFileContent(uri)
      fileContent ?: return@withContext ResultEvent.Failure(-999)
      val selectedCarVin = carRepository.getSelectedCarVin()
      return@withContext importTripCategoriesByVinUseCase(selectedCarVin, fileContent)
    }
  }
}
