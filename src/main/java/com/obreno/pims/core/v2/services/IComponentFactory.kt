/*
 * Builds a component from its configured name, or returns null.
 */
package com.obreno.pims.core.v2.services

import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent

interface IComponentFactory {
    fun get(name: String) : GenericCoreComponent?
}
