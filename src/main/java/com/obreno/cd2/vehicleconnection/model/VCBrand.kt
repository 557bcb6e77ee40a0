package com.obreno.cd2.vehicleconnection.model

/**
 * Vehicle brand, mapped to the CarEasyApps brand by parseToCEA.
 */
enum class VCBrand {
    PEUGEOT,
    CITROEN,
    DS,
    OPEL,
    VAUXHALL
}
