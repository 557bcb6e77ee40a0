/*
 * Four boolean consent flags: marketing and profiling, own and third-party.
 */
package com.obreno.pims.fcabasicauthentication.models

data class Consent(
 val marketing: Boolean,
 val profiling: Boolean,
 val thirdPartiesMarketing: Boolean,
 val thirdPartiesProfiling: Boolean)
