/*
 * Pairs a service name with its list of configured components.
 */
package com.obreno.pims.core.v2.models

data class ConfigurationService (
    val name: String,
    val components: List<ConfigurationComponent>,
    )
