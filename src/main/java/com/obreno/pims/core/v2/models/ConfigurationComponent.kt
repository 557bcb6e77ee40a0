package com.obreno.pims.core.v2.models

/**
 * A component of a service in the SDK configuration file. name is the name ComponentFactory
 * builds the component from, e.g. "PIMSLongRangeRemote".
 */
data class ConfigurationComponent(
    val name: String
)
