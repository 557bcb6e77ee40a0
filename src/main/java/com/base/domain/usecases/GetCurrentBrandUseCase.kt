package com.base.domain.usecases

import com.base.domain.repository.ResourcesRepository
import com.peldeto.mmx.user.iuser.bo.EnumCarMaker

/**
 * Which brand this build of the app is for, read from the brand name resource ("Peugeot",
 * "Citroen", "DS", "Opel" or "Vauxhall"; case does not matter).
 */
class GetCurrentBrandUseCase(private val resourcesRepository: ResourcesRepository) {

    fun getCurrentBrandName(): String = resourcesRepository.getCurrentBrandName()

    /**
     * The brand name in lower case without spaces, as used in URLs and file names.
     */
    fun getCurrentBrandNameMinify(): String =
        getCurrentBrandName().lowercase().replace(" ", "")

    fun isPeugeot(): Boolean = getCurrentBrandName().equals(PEUGEOT, ignoreCase = true)

    fun isCitroen(): Boolean =
        getCurrentBrandName().equals(CITROEN, ignoreCase = true) ||
            getCurrentBrandName().equals(CITROEN_ACCENT, ignoreCase = true)

    fun isDS(): Boolean = getCurrentBrandName().equals(DS, ignoreCase = true)

    fun isOpel(): Boolean = getCurrentBrandName().equals(OPEL, ignoreCase = true)

    fun isVauxhall(): Boolean = getCurrentBrandName().equals(VAUXHALL, ignoreCase = true)

    /**
     * Opel or Vauxhall, the two brands that share one app.
     */
    fun isOV(): Boolean = isOpel() || isVauxhall()

    /**
     * The car maker of this brand; Vauxhall cars are made by Opel.
     */
    fun getEnumCarMaker(): EnumCarMaker = when {
        isCitroen() -> EnumCarMaker.CITROEN
        isDS() -> EnumCarMaker.DS
        isOV() -> EnumCarMaker.OPEL
        else -> EnumCarMaker.PEUGEOT
    }

    private companion object {
        const val PEUGEOT = "Peugeot"
        const val CITROEN = "Citroen"
        const val CITROEN_ACCENT = "Citroën"
        const val DS = "DS"
        const val OPEL = "Opel"
        const val VAUXHALL = "Vauxhall"
    }
}
