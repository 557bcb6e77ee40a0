package com.obreno.pims.tokenmanager.extensions

import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.TokenType

/**
 * The token version to request or not.
 */
fun PIMSNotification.ceaVersion(): Int =
    if (this == PIMSNotification.CEATokenV1.Needed) CEA_TOKEN_V1 else CEA_TOKEN_V2

/**
 * Convert the PIMS notification into a token type.
 */
fun PIMSNotification.toTokenType(): TokenType =
    if (this == PIMSNotification.CEATokenV1.Needed) TokenType.CEATokenV1 else TokenType.CEATokenV2

/**
 * The CEA V1 token type
 */
const val CEA_TOKEN_V1 = 1

/**
 * The CEA V2 token type
 */
const val CEA_TOKEN_V2 = 2
