/*
 * Fetches loyalty content for the current brand, writes each returned section into local storage,
 * and then builds its answer by reading local storage back rather than from the response itself.
 * The by-brand use case supplies a ResultEvent. On success, the brand check decides which sections
 * are saved, the save use cases persist them, and the local-data use cases read back the stored
 * set to form a LoyaltyData. On failure, a no-network error with stored content becomes SUCCESS
 * from the stored data, and every other failure becomes ERROR carrying the error code and label.
 * Saves run before the read-back so that the returned data includes what was just fetched.
 */
package com.base.domain.usecases.loyalty

import com.base.domain.entities.LoyaltyContentResponse
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.loyalty.LoyaltyContentRepository
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.features.loyalty.model.LoyaltyData
import com.base.features.loyalty.model.LoyaltyFailure
import com.base.features.loyalty.model.LoyaltyState
import com.base.features.loyalty.usecases.IGetLoyaltyAccessoriesLocalDataUseCase
import com.base.features.loyalty.usecases.ISaveLoyaltyAccessoriesDataUseCase
import com.base.framework.network.AbstractErrorEvent
import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel

/**
 * Collects the remote, save and local-read use cases that invoke chains together. The public
 * repository is used only for the offline emptiness check.
 */
class GetLoyaltyContentAllServicesDataUseCase(
        val loyaltyContentRepository: LoyaltyContentRepository,
        private val saveLoyaltyContentDataUseCase: SaveLoyaltyContentDataUseCase,
        private val getLoyaltyContentAllServicesLocalDataUseCase: GetLoyaltyContentAllServicesLocalDataUseCase,
        private val saveLoyaltyAccessoriesDataUseCase: ISaveLoyaltyAccessoriesDataUseCase,
        private val getLoyaltyAccessoriesLocalDataUseCase: IGetLoyaltyAccessoriesLocalDataUseCase,
        private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
        private val getLoyaltyAllServicesDataByBrandUseCase: GetLoyaltyAllServicesDataByBrandUseCase
) {

    /**
     * Suspends while fetching and saving. It always returns a LoyaltyData and reports problems
     * through its state rather than by throwing.
     */
    suspend operator fun invoke(): LoyaltyData {
        val result = getLoyaltyAllServicesDataByBrandUseCase.invoke()
        return when (result) {
            is ResultEvent.Success -> {
                // A null value goes to the branch that only reads local content. A non-null value
                // of another type makes this cast throw.
                val loyaltyResponse = result.value as LoyaltyContentResponse?
                if (loyaltyResponse != null) {
                    // Non-Peugeot brands store the "Only You" content, Peugeot stores the PLP content
                    if (!getCurrentBrandUseCase.isPeugeot()) {
                        // Each section is saved only when the response carries it, and a missing
                        // section makes no save call. The first argument is the key the entry is
                        // stored under. Across the eight-argument models, only-you puts docUrl in
                        // the fifth slot, and the other slots are filled with empty strings.
                        loyaltyResponse.onlyYou?.let { onlyYou ->
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("ds_only_you",
                                    onlyYou.title,
                                    onlyYou.image,
                                    onlyYou.description,
                                    onlyYou.docUrl,
                                    "",
                                    "",
                                    "")
                            )
                        }
                        loyaltyResponse.onlyYouAssistance?.let {
                            // Assistance carries only title, image and description, so every link
                            // slot is an empty string.
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("ds_assistance",
                                    it.title,
                                    it.image,
                                    it.description,
                                    "",
                                    "",
                                    "",
                                    ""))
                        }
                        loyaltyResponse.onlyYouPrivilege?.let {
                            // Privilege has the same shape as assistance, with only its key
                            // differing.
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("ds_privilege",
                                    it.title,
                                    it.image,
                                    it.description,
                                    "",
                                    "",
                                    "",
                                    ""))
                        }
                        loyaltyResponse.onlyYouRent?.let {
                            // Rent is the only section that fills the sixth and seventh slots,
                            // with f2mUrl and loyaltyId.
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("ds_rent",
                                    it.title,
                                    it.image,
                                    it.description,
                                    "",
                                    it.f2mUrl,
                                    it.loyaltyId,
                                    ""))
                        }
                        loyaltyResponse.onlyYouValet?.let {
                            // Valet is the only section that fills the eighth slot, with cguUrl.
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("ds_valet",
                                    it.title,
                                    it.image,
                                    it.description,
                                    "",
                                    "",
                                    "",
                                    it.cguUrl))
                        }
                        loyaltyResponse.onlyYouAccessories?.let {
                            // Items in the list may be null. A null item still adds a model, with
                            // every field null, so a list of three items with one null saves three
                            // models.
                            val accessoriesList = mutableListOf<LoyaltyAccessoriesModel>()
                            it.accessoriesList.forEach { accessories ->
                                accessoriesList.add(LoyaltyAccessoriesModel(accessories?.title,
                                        accessories?.image,
                                        accessories?.description,
                                        accessories?.ctaUrl))
                            }
                            // The whole accessories list is saved in a single call, not one item
                            // at a time.
                            saveLoyaltyAccessoriesDataUseCase.invoke(accessoriesList)
                        }
                    } else {
                        // The Peugeot branch uses the four-argument model, with keys plp, pillar1
                        // to pillar5 and vehicle_courtesy, and stores no link or id fields.
                        loyaltyResponse.plp?.let { plp ->
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("plp",
                                    plp.title,
                                    plp.image,
                                    plp.description))
                        }
                        // The pillar sections repeat the same title, image and description
                        // mapping. Only the key and the source field change.
                        loyaltyResponse.pillar1?.let { pillar1 ->
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("pillar1",
                                    pillar1.title,
                                    pillar1.image,
                                    pillar1.description))
                        }
                        loyaltyResponse.pillar2?.let { pillar2 ->
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("pillar2",
                                    pillar2.title,
                                    pillar2.image,
                                    pillar2.description))
                        }
                        loyaltyResponse.pillar3?.let { pillar3 ->
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("pillar3",
                                    pillar3.title,
                                    pillar3.image,
                                    pillar3.description))
                        }
                        loyaltyResponse.pillar4?.let { pillar4 ->
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("pillar4",
                                    pillar4.title,
                                    pillar4.image,
                                    pillar4.description))
                        }
                        loyaltyResponse.pillar5?.let { pillar5 ->
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("pillar5",
                                    pillar5.title,
                                    pillar5.image,
                                    pillar5.description))
                        }
                        // Vehicle courtesy is stored under a snake_case key, unlike the camelCase
                        // property it comes from.
                        loyaltyResponse.vehicleCourtesy?.let { vehicleCourtesy ->
                            saveLoyaltyContentDataUseCase.invoke(LoyaltyContentModel("vehicle_courtesy",
                                    vehicleCourtesy.title,
                                    vehicleCourtesy.image,
                                    vehicleCourtesy.description))
                        }
                        loyaltyResponse.plpAccessories?.let {
                            val accessoriesList = mutableListOf<LoyaltyAccessoriesModel>()
                            // Unlike the only-you accessories, these models also receive ctaLabel
                            // as a fifth argument.
                            it.accessoriesList.forEach { accessories ->
                                accessoriesList.add(LoyaltyAccessoriesModel(accessories?.title,
                                        accessories?.image,
                                        accessories?.description,
                                        accessories?.ctaUrl,
                                        accessories?.ctaLabel))
                            }
                            saveLoyaltyAccessoriesDataUseCase.invoke(accessoriesList)
                        }
                    }
                    // Reads everything stored, not just what this response saved, so entries kept
                    // from earlier fetches can appear in the result.
                    val servicesContentAllServices = getLoyaltyContentAllServicesLocalDataUseCase.invoke()

                    // Accessories also come from local storage, so they are included even when
                    // this response had no accessories section.
                    LoyaltyData(LoyaltyState.SUCCESS,
                            servicesContentAllServices,
                            getLoyaltyAccessoriesLocalDataUseCase.invoke())
                } else {
                    // With a null payload nothing is saved, and the result has content but no
                    // accessories argument.
                    LoyaltyData(LoyaltyState.SUCCESS, getLoyaltyContentAllServicesLocalDataUseCase.invoke())
                }
            }
            is ResultEvent.Failure -> {
                // Only a no-network error can fall back to stored content.
                if (result.errorCode == AbstractErrorEvent.ERROR_NO_NETWORK) {
                    // Offline: fall back to the locally stored content if there is any
                    if (loyaltyContentRepository.getLoyaltyAllServicesLocalData().isEmpty()) {
                        // Emptiness is checked through the repository directly, while the returned
                        // content comes from the local-data use case.
                        LoyaltyData(LoyaltyState.ERROR, loyaltyFailure = LoyaltyFailure(result.errorCode, result.errorLabel))
                    } else {
                        LoyaltyData(LoyaltyState.SUCCESS, getLoyaltyContentAllServicesLocalDataUseCase.invoke())
                    }
                } else {
                    // Any other error returns ERROR without consulting local storage, even if
                    // content is stored.
                    LoyaltyData(LoyaltyState.ERROR, loyaltyFailure = LoyaltyFailure(result.errorCode, result.errorLabel))
                }
            }
        }
    }
}
