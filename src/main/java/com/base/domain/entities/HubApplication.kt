/*
 * Wrapper whose only field is a single Hub.
 */
package com.base.domain.entities

data class HubApplication(
    val hub: Hub
)
