/*
 * Storage key for the raw RCZ token response in secure storage.
 */
@file:JvmName("GetRCZInteractorKt")

package com.obreno.pims.tokenmanager.interactors

const val RCZ_TOKEN_KEY: String = "RCZToken"
