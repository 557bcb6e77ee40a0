package com.peldeto.mym.receiver

import android.bluetooth.BluetoothDevice

import com.base.domain.entities.EnumCarMakerMYM
import com.base.domain.usecases.GetCurrentBrandUseCase

import org.koin.java.KoinJavaComponent

/**
 * A null device or name is checked as "". This never matches, because every filter used is
 * non-blank.
 */
fun BluetoothDevice?.isPSADevice(): Boolean {
    return isValid(this?.name ?: "")
}

private fun isValid(str: String?): Boolean {
    if (str == null) return false

    val mCitroen = "Citroën"

    val filters = mutableSetOf(
        "RCE_BLUETOOTH",
        "SCE_BLUETOOTH",
        "system_name") // bluetooth name filters

    // add user brand to filters and compare with device bluetooth name
    val brandName = getBrand()
    filters.add(brandName)

    //Fix for Citroen brand (Citroen is written as Citroën on bluetooth's system name and not Citroen)
    if(EnumCarMakerMYM.CITROEN.name.equals(brandName, true)) {
        filters.add(mCitroen)
    }

    // Case-insensitive substring match. For example, "My Peugeot 208" matches when the brand is
    // PEUGEOT.
    return filters.any {
            filter -> filter.isNotBlank() && str.contains(filter, ignoreCase = true)
    }
}

private fun getBrand(): String {
    val getCurrentBrandUseCase: GetCurrentBrandUseCase = (KoinJavaComponent.get(GetCurrentBrandUseCase::class.java) as GetCurrentBrandUseCase)

    // Checks run DS, Peugeot, Opel, Vauxhall in that order. If none match, the brand falls back to
    // CITROEN.
    var brand = EnumCarMakerMYM.CITROEN
    if (getCurrentBrandUseCase.isDS()) {
        brand = EnumCarMakerMYM.DS
    } else if (getCurrentBrandUseCase.isPeugeot()) {
        brand = EnumCarMakerMYM.PEUGEOT
    } else if (getCurrentBrandUseCase.isOpel()) {
        brand = EnumCarMakerMYM.OPEL
    } else if (getCurrentBrandUseCase.isVauxhall()) {
        brand = EnumCarMakerMYM.VAUXHALL
    }

    return brand.name
}
