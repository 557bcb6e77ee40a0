package com.lantera.amimobilemodule.constants

/**
 * App environment (integration, preprod or prod)
 *
 * @property code short environment code
 */
enum class Environment(val code: String) {

    /**
     * Each short code differs from the constant name that it belongs to.
     */
    INTEGRATION("inte"),
    PREPRODUCTION("prep"),
    PRODUCTION("prod")

}
