/*
 * Builds the command interactors on demand, wiring them to the communication manager and steps
 * manager given to the factory. Each public call builds a new object graph, so no interactor
 * instance is shared between calls.
 */
package com.obreno.pims.uvs.interactors

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.pims.uvs.CheckStepsManager
import com.obreno.pims.uvs.interactors.base.CarAssociationIdInteractor
import com.obreno.pims.uvs.interactors.commands.ByCarAssociationInteractor
import com.obreno.pims.uvs.interactors.commands.ByServicesInteractor
import com.obreno.pims.uvs.interactors.commands.ByStepsIdInteractor
import com.obreno.pims.uvs.repository.CacheRepository

class InteractorFactory(
   private val communicationManager: ICommunicationManager,
   private val repository: CacheRepository,
   private val stepsManager: CheckStepsManager
) {

   fun carAssociationInteractor() =
      ByCarAssociationInteractor(carAssociationIdInteractor(), stepsManager)

   private fun servicesInteractor() =
      ByServicesInteractor(stepsManager)

   /**
    * Composes a fresh car-association interactor, with its own new id interactor, and a services
    * interactor that uses the same steps manager.
    */
   fun stepsInteractor() =
      ByStepsIdInteractor(carAssociationInteractor(), servicesInteractor())

   private fun carAssociationIdInteractor() = CarAssociationIdInteractor(communicationManager)
}
