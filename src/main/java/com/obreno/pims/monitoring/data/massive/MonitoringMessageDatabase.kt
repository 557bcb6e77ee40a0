/*
 * Declares a massive-store database whose subclasses supply the message DAO that DatabaseProvider
 * calls.
 */
package com.obreno.pims.monitoring.data.massive

import com.obreno.mmx.foundation.data.store.massiveStore.MassiveDataBase
import com.obreno.pims.monitoring.data.massive.daos.MonitoringMessageDao

abstract class MonitoringMessageDatabase : MassiveDataBase() {
    abstract val messageDao: MonitoringMessageDao
}
