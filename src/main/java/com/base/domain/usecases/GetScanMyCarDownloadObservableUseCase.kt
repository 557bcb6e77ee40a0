/*
 * Exposes the repository's observable scan-car download state as a Boolean stream, passed through
 * unchanged.
 */
package com.base.domain.usecases

import com.base.domain.repository.ScanMyCarRepository
import com.base.framework.subscription.GenericObservable

class GetScanMyCarDownloadObservableUseCase(
    private val scanMyCarRepository: ScanMyCarRepository
) {
    operator fun invoke(): GenericObservable<Boolean> = scanMyCarRepository.getObservableScanCarDownloadState()
}
