package com.obreno.mmx.foundation.tools

/**
 * Vehicle brands a user session can belong to. Lookups go by constant name.
 */
enum class Brand {
    PEUGEOT,
    CITROEN,
    DS,
    OPEL,
    VAUXHALL,
    FIAT,
    JEEP,
    MASERATI,
    RAM,
    ALFAROMEO,
    CHRYSLER,
    DODGE,
    WAGONEER
}
