/*
 * Maps a notification to the token type it concerns: CVS-token Needed and RefreshNeeded give
 * CVSToken, and every other notification gives IDToken.
 */
package com.obreno.pims.basicauthentication.utils.extensions

import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.TokenType

internal fun PIMSNotification.asTokenType() = when {
    (this is PIMSNotification.CVSToken.Needed || this == PIMSNotification.CVSToken.RefreshNeeded) -> TokenType.CVSToken
    else -> TokenType.IDToken
}
