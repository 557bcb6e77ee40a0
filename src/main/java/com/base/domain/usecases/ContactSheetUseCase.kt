/*
 * Gathers what a dealer contact sheet needs: the saved country, the help phone number, the dealer
 * locator flag, O2X eligibility, and the rules that decide whether a dealer counts as PRDV. The
 * private local-PRDV and local-forfait flags feed isDealerPRDV. That result feeds
 * checkPRDVServiceAndCountry, together with the ERCS, country and RI checks, which
 * DealerRepository answers. Each getter re-reads its repository every time it is accessed, so
 * nothing is cached here.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.DealerRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.utils.isO2XEligible
import com.peldeto.mmx.dealers.idealers.bo.DealerBO

class ContactSheetUseCase(private val cultureConfigurationRepository: CultureConfigurationRepository,
                                              private val sharedPreferenceRepository: SharedPreferenceRepository,
                                              private val parametersRepository: ParametersRepository,
                                              private val dealerRepository: DealerRepository,
                                              private val carRepository: CarRepository) {

    val savedCountry: String
        get() = cultureConfigurationRepository.getSavedCountry()

    fun isDealerLocatorEnable(): Boolean{
         return sharedPreferenceRepository.isDealerLocatorEnable()
    }

    fun telHelp(): String{
        return sharedPreferenceRepository.customerHelpTel()
    }

    val isPrdvOnlyYou: Boolean
        get() = parametersRepository.isPrdvOnlyYou

    fun isDealerPRDV(dealerBO: DealerBO): Boolean {
        // This short-circuits: if either local flag is true, every dealer counts as PRDV and
        // dealerRepository is never consulted.
        return isActivatedAndLocalPRDV || isActivatedAndLocalForfait || dealerRepository.isDealerPRDV(dealerBO)
    }
                          

    /**
     * True when a PRDV URL is set or native PRDV is on, and PRDV is not central. An empty URL with
     * native PRDV off gives false.
     */
    private val isActivatedAndLocalPRDV: Boolean
        get() = (sharedPreferenceRepository.getPrdvUrl().isNotEmpty() || sharedPreferenceRepository.isPrdvNative()) && !sharedPreferenceRepository.isCentralPRDV()

    /**
     * True only when the forfait URL is non-empty and forfait is not central.
     */
    private val isActivatedAndLocalForfait: Boolean
        get() = parametersRepository.urlForfait().isNotEmpty() && !parametersRepository.isCentralForfait

    fun checkPRDVServiceAndCountry(dealerBO: DealerBO): Boolean {
            // An ERCS dealer always gives false. Otherwise the result is true if the dealer is not
            // PRDV, is in another country, or is RI. For example, a non-ERCS PRDV dealer in the
            // same country that is not RI gives false.
            return (!isDealerERCS(dealerBO) && (!isDealerPRDV(dealerBO) || !isDealerSameCountry(dealerBO) || isDealerRI(dealerBO)))
    }

    private fun isDealerERCS(dealerBO: DealerBO): Boolean{
        return dealerRepository.isDealerERCS(dealerBO)
    }
    fun isDealerSameCountry(dealerBO: DealerBO): Boolean {
        return dealerRepository.isDealerSameCountry(dealerBO)

    }
    fun isDealerRI(dealerBO: DealerBO): Boolean {
        return dealerRepository.isDealerRI(dealerBO)
    }


    fun initAppointmentButtons(): Boolean{
        return false
    }

    /**
     * Gives false when no MMX car is selected.
     */
    val o2XEligibility: Boolean
        get() = carRepository.getSelectedCarMMX()?.isO2XEligible() ?: false
}
