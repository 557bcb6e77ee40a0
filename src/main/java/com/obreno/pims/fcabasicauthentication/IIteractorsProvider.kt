/*
 * Supplies an InteractorFactory on demand to the commands and the refresh executor.
 */
package com.obreno.pims.fcabasicauthentication

import com.obreno.pims.fcabasicauthentication.interactors.InteractorFactory

interface IIteractorsProvider {
    val interactors: InteractorFactory
}
