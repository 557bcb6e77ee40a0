/*
 * Shared paging and locale values for the vehicle list request.
 */
@file:JvmName("NetworkRequestFactoryKt")

package com.obreno.pims.longrangeremote.mph

const val INDEX_RANGE = "0-"
const val PAGE_SIZE = "60"
const val LOCALE = "fr-FR"
