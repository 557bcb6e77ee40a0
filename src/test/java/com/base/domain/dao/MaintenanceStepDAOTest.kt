package com.base.domain.dao

import android.app.Application
import com.base.domain.repository.UserRepository
import com.base.framework.datasources.impl.MaintenanceInfoOfflineDataSourceImpl
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceOperationBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.models.O2XAlertModel
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The offline copy of the car's maintenance, technical checks and O2X alerts in BOUserMymarque.db.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MaintenanceStepDAOTest {

    private val context = RuntimeEnvironment.getApplication()
    private val stepDAO = MaintenanceStepDAO(context, MaintenanceOperationDAO(context), PackageDAO(context))
    private val technicalCheckDAO = TechnicalCheckDAO(context)
    private val alertsDAO = O2XVehicleAlertsDAO(context)
    private val unusedUserRepository = Proxy.newProxyInstance(
        UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
    ) { _, _, _ -> throw UnsupportedOperationException() } as UserRepository
    private val offline = MaintenanceInfoOfflineDataSourceImpl(
        context, stepDAO, technicalCheckDAO, OperationDAO(context), alertsDAO, unusedUserRepository
    )

    private fun maintenance() = MaintenanceBO().apply {
        vin = VIN
        mileage = 42_000
        date = Date(1_700_000_000_000)
        carNextMaintenanceDays = 30
        carNextMaintenanceDistance = 1_500
        steps = listOf(MaintenanceStepBO().apply {
            id = 2
            title = "Service 2"
            mileageTheo = 60_000
            dateDue = Date(1_800_000_000_000)
            operations = listOf(MaintenanceOperationBO().apply { title = "Oil"; details = listOf("5W30") })
        }, MaintenanceStepBO().apply { id = 1; title = "Service 1" })
    }

    @Test
    fun storedMaintenanceReadsBackWithStepsOperationsAndChecks() = runBlocking {
        stepDAO.insert(EMAIL, VIN, maintenance())
        technicalCheckDAO.bulkInsertUpdate(EMAIL, listOf(TechnicalCheckBO().apply { id = 5; vin = VIN; title = "CT"; theoricDate = Date(1_750_000_000_000) }))

        val read = offline.getLastUserCarMaintenanceInfo(EMAIL, VIN)!!

        assertEquals(listOf("Service 1", "Service 2"), read.steps.map { it.title })
        assertEquals(listOf("Oil"), read.steps[1].operations.map { it.title })
        assertEquals(Date(1_800_000_000_000), read.steps[1].dateDue)
        assertEquals(42_000L, read.mileage)
        assertEquals(Date(1_700_000_000_000), read.date)
        assertEquals(30, read.carNextMaintenanceDays)
        assertEquals(1_500L, read.carNextMaintenanceDistance)
        assertEquals(listOf(Date(1_750_000_000_000)), read.technicalChecks.map { it.theoricDate })
    }

    @Test
    fun deleteRemovesOnlyThatUsersSteps() = runBlocking {
        stepDAO.insert(EMAIL, VIN, maintenance())
        stepDAO.insert("bob@example.com", VIN, maintenance())

        stepDAO.delete(EMAIL, VIN)

        assertNull(offline.getLastUserCarMaintenanceInfo(EMAIL, VIN))
        assertEquals(2, offline.getLastUserCarMaintenanceInfo("bob@example.com", VIN)!!.steps.size)
    }

    @Test
    fun raisedO2XFlagsOfAllTypesGiveEachCodeOnce() = runBlocking {
        val writer = com.peldeto.bouser.mym.dao.O2XVehicleAlertsDAO(context)
        writer.insertOrUpdate(O2XAlertModel(turtleMode = true, parkingBrake = true), VIN, 0)
        writer.insertOrUpdate(O2XAlertModel(turtleMode = true, brakeSystemProblem = true), VIN, 1)
        writer.insertOrUpdate(O2XAlertModel(stop = true), "OTHERVIN", 0)

        assertEquals(listOf("001", "007"), offline.getO2XAllAlerts(VIN)!!.map { it.code })
    }

    private companion object {
        const val EMAIL = "ann@example.com"
        const val VIN = "VF3AAAAAAAA000001"
    }
}
