/*
 * Holds the default container resource ID passed when loading the GTM container.
 */
@file:JvmName("GTMTagsDataSourceImplKt")

package com.base.framework.datasources.impl

const val DEFAULT_CONTAINER_RAW_RES_ID: Int = -1
