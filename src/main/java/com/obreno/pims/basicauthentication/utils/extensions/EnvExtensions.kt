/*
 * Maps each AuthentEnv value one-to-one onto the foundation Environment. The when is exhaustive,
 * so a new AuthentEnv value fails compilation until it is mapped.
 */
package com.obreno.pims.basicauthentication.utils.extensions

import com.obreno.mmx.foundation.tools.Environment
import com.obreno.pims.basicauthentication.manager.model.AuthentEnv

fun AuthentEnv.toFoundationEnv(): Environment = when (this) {
    AuthentEnv.PREPROD -> Environment.PREPROD
    AuthentEnv.PROD -> Environment.PROD
    AuthentEnv.DEV -> Environment.DEV
}
