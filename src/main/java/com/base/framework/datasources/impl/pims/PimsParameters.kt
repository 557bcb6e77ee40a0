package com.base.framework.datasources.impl.pims

/**
 * PIMS takes its request parameters without null values; an entry left null is left out.
 */
@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.pimsParameters(): Map<String, Any> = filterValues { it != null } as Map<String, Any>
