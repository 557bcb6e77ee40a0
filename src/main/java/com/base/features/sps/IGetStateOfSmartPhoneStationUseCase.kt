/*
 * Non-suspending contract exposing a Flow that emits StateOfInitialization values.
 */
package com.base.features.sps

import com.base.features.o2x.model.StateOfInitialization
import kotlinx.coroutines.flow.Flow

interface IGetStateOfSmartPhoneStationUseCase {
    operator fun invoke(): Flow<StateOfInitialization>
}
