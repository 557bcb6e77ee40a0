/*
 * Converts a VCEnvironment to its CeaEnvironment, with PREPROD becoming PREPRODUCTION and PROD
 * becoming PRODUCTION. The when has no else branch, so every new value needs a case.
 */
@file:JvmName("VCEnvironmentKt")

package com.obreno.cd2.vehicleconnection.model

import com.obreno.cd2.careasyapps.CeaEnvironment

fun VCEnvironment.parseToCEA(): CeaEnvironment =
    when (this) {
        VCEnvironment.PREPROD -> CeaEnvironment.PREPRODUCTION
        VCEnvironment.PROD -> CeaEnvironment.PRODUCTION
    }
