/*
 * Builds the trip-and-drive component: it opens the Room database with its migrations, binds one
 * command object to each API and command type, and wraps the database, address resolver and
 * migration helper in a DatabaseProvider. Kotlin runs property initializers and the init block in
 * declaration order, so database, addressResolver and migrationHelper already exist when init
 * passes them to DatabaseProvider. The user details are read from the user session on every
 * access. tryResolvingAddress does its migration and address work only once per instance.
 */
package com.obreno.pims.tripndrive.manager

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obreno.cd2.vehicleconnection.IVehicleConnection
import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.mmx.foundation.extensions.sha256
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.DefaultDispatcherProvider
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.pims.tripndrive.commands.EventSubscribeCommand
import com.obreno.pims.tripndrive.commands.EventUnsubscribeCommand
import com.obreno.pims.tripndrive.commands.PriceGetCommand
import com.obreno.pims.tripndrive.commands.PriceSetCommand
import com.obreno.pims.tripndrive.commands.ServicesGetCommand
import com.obreno.pims.tripndrive.commands.StatisticsGetCommand
import com.obreno.pims.tripndrive.commands.TripGetCommand
import com.obreno.pims.tripndrive.commands.TripsGetCommand
import com.obreno.pims.tripndrive.commands.TripsSetCommand
import com.obreno.pims.tripndrive.commands.TripsSubscribeCommand
import com.obreno.pims.tripndrive.commands.TripsUnsubscribeCommand
import com.obreno.pims.tripndrive.data.TDDatabase
import com.obreno.pims.tripndrive.data.smartapps.DBMigrationHelper
import com.obreno.pims.tripndrive.providers.DatabaseProvider
import com.obreno.pims.tripndrive.providers.VehicleConnectionProvider
import com.obreno.pims.tripndrive.providers.processors.AddressResolverProcessor
import com.obreno.pims.tripndrive.utils.API
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Main class of the Pims Trip And Drive component implementation
 *  Responsible of the configuration/initialization of every other component List.
 */

class TripAndDriveComponent(context: Context) : GenericCoreComponent(context), IUserProvider {

    override var name: String = "PIMSTripNDrive"
    override var version: String = "1.2.9"
    override var serviceName = SERVICE_NAME
    private val dispatchers = DefaultDispatcherProvider()
    /**
     * Guards tryResolvingAddress: it starts true and is cleared on the first call, so only that
     * call does any work.
     */
    private var tryResolved = true

    /******** Static  ********/
    companion object {
        /** Common name of the component.*/
        const val SERVICE_NAME = "tripNDrive"

        /**
         * Covers the step from 11 to 12; its migrate does nothing, so the schema stays the same.
         */
        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // nothing to do
            }
        }

        /**
         * Adds a nullable privacy column to trips, so existing rows read NULL.
         */
        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'trips' ADD COLUMN 'privacy' INTEGER DEFAULT NULL")
            }
        }

        /**
         * Goes straight from 11 to 13 with the same column change as MIGRATION_12_13. Because
         * MIGRATION_11_12 changes nothing, both paths end with the same schema.
         */
        val MIGRATION_11_13 = object : Migration(11, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'trips' ADD COLUMN 'privacy' INTEGER DEFAULT NULL")
            }
        }
    }

    val context = context

    val subscribedCommands: MutableList<String> = arrayListOf()

    /**
     * VehicleConnectionManager is touched only on the first read of this property.
     */
    internal val vehicleConnection: IVehicleConnection by lazy {
        VehicleConnectionManager // Lazy because we don't want to initialize it now
    }

    // Database reference
    internal val database = dataManager
        .initializeMassiveStore(
            TDDatabase::class.java,
            "tripndrive",
            listOf(MIGRATION_11_12, MIGRATION_12_13, MIGRATION_11_13)
        )

    val addressResolver = AddressResolverProcessor(context, dispatchers)
    private val migrationHelper = DBMigrationHelper(context)

    internal val dbProvider: DatabaseProvider
    val vcProvider: VehicleConnectionProvider

    /**
     * Runs the generic component initialization with an empty map before the commands are mapped
     * and the providers are built.
     */
    init {
        initialize(context, mapOf()) { }

        // Command component mapping
        commandManager.fillCommandMapper(TripGetCommand(vehicleSessionManager), API.TRIP, CommandType.Get)
        commandManager.fillCommandMapper(TripsGetCommand(vehicleSessionManager), API.TRIPS, CommandType.Get)
        commandManager.fillCommandMapper(
            TripsSetCommand(
                context,
                vehicleSessionManager
            ), API.TRIPS, CommandType.Set
        )
        commandManager.fillCommandMapper(TripsSubscribeCommand(), API.TRIPS, CommandType.Subscribe)
        commandManager.fillCommandMapper(TripsUnsubscribeCommand(), API.TRIPS, CommandType.Unsubscribe)
        commandManager.fillCommandMapper(PriceGetCommand(vehicleSessionManager), API.PRICE, CommandType.Get)
        commandManager.fillCommandMapper(PriceSetCommand(vehicleSessionManager), API.PRICE, CommandType.Set)
        commandManager.fillCommandMapper(EventSubscribeCommand(), API.EVENT, CommandType.Subscribe)
        commandManager.fillCommandMapper(EventUnsubscribeCommand(), API.EVENT, CommandType.Unsubscribe)
        commandManager.fillCommandMapper(ServicesGetCommand(vehicleSessionManager), API.SERVICES, CommandType.Get)
        commandManager.fillCommandMapper(
            StatisticsGetCommand(vehicleSessionManager),
            API.STATISTICS,
            CommandType.Get
        )

        //db provider
        val dataManager = dataManager
        // Relies on database, addressResolver, migrationHelper and dispatchers being declared
        // above init. Moving those declarations below it would pass uninitialized references here.
        dbProvider = DatabaseProvider(this, dataManager, addressResolver, database, migrationHelper, dispatchers)
        //vc provider
        vcProvider = VehicleConnectionProvider()
    }

    /**
     * Passes the hashed customer id and the raw login to the migration, with null turned into
     * empty strings. It then starts address resolution without waiting for it.
     */
    suspend fun tryResolvingAddress() {
        if (!tryResolved) return

        // Cleared before any work starts, so a call that fails partway is not retried by later
        // calls.
        tryResolved = false
        val userId = customerId
        PIMSLogger.d("userId: $userId")
        dbProvider.tryMigrationCustomerId(userId.orEmpty(), userLogin.orEmpty())
        // Uses a fresh scope on the IO dispatcher that is not tied to the caller. The function
        // returns once the migration finishes, while address resolution keeps running.
        CoroutineScope(dispatchers.io()).launch {
            dbProvider.resolveMissingAddress(userId.orEmpty())
        }
    }

    /******** Foundation IUserProvider ********/

    override val userLogin: String?
        get() = userSessionManager.getUserSession()?.userLogin

    /**
     * Hashed with sha256, so callers see the digest and not the raw session customer id.
     */
    override val customerId: String?
        get() = userSessionManager.getUserSession()?.customerId?.sha256()

    override val brand: Brand?
        get() = userSessionManager.getUserSession()?.brand

    override val environment: Environment?
        get() = userSessionManager.getUserSession()?.environment
}
