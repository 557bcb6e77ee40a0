package com.base.data.repositories.impl

import com.base.data.datasources.ScanMyCarServiceDataSource
import com.base.domain.repository.ScanMyCarServiceRepository

class ScanMyCarServiceRepositoryImpl(
    private val scanMyCarServiceDataSource: ScanMyCarServiceDataSource
) : ScanMyCarServiceRepository {
    override fun initScanMyCar() = scanMyCarServiceDataSource.initScanMyCar()
}
