package com.obreno.mmx.foundation.data.store.massiveStore

import androidx.room.RoomDatabase

/**
 * Base of the Room databases a component opens through IDataManager.initializeMassiveStore.
 */
abstract class MassiveDataBase : RoomDatabase()
