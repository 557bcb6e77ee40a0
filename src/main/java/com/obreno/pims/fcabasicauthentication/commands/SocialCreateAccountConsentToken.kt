/*
 * Gson type token for Consent, declared the same way as CreateAccountConsentToken.
 */
package com.obreno.pims.fcabasicauthentication.commands

import com.google.gson.reflect.TypeToken
import com.obreno.pims.fcabasicauthentication.models.Consent

class SocialCreateAccountConsentToken : TypeToken<Consent>()
