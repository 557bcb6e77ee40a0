/*
 * Writes maintenance plans, technical checks and O2X alerts through DAOs built on the Robolectric
 * application context, then reads them back through the same DAOs. The step DAO is built over the
 * operation and package DAOs. One insert of a MaintenanceBO stores the plan's summary fields, its
 * steps and their operations, and getListStep reads the steps back with their operations. The
 * tests check step order, nested operations, summary fields, per-user deletion and how alert flags
 * of several types merge into codes.
 */
package com.base.domain.dao

import android.app.Application
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceOperationBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.bo.TechnicalCheckBO
import com.peldeto.bouser.mym.models.O2XAlertModel
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The offline copy of the car's maintenance, technical checks and O2X alerts in BOUserMymarque.db,
 * as MaintenanceInfoOfflineDataSourceImpl reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MaintenanceStepDAOTest {

    private val context = RuntimeEnvironment.getApplication()
    private val stepDAO = MaintenanceStepDAO(context, MaintenanceOperationDAO(context), PackageDAO(context))
    private val technicalCheckDAO = TechnicalCheckDAO(context)
    private val alertsDAO = com.peldeto.bouser.mym.dao.O2XVehicleAlertsDAO(context)

    private fun maintenance() = MaintenanceBO().apply {
        vin = VIN
        mileage = 42_000
        // Dates are epoch milliseconds and must read back equal to the millisecond.
        date = Date(1_700_000_000_000)
        carNextMaintenanceDays = 30
        carNextMaintenanceDistance = 1_500
        // The steps are given with id 2 first, yet the reads below return "Service 1" first, so
        // the returned order does not follow insertion.
        steps = listOf(MaintenanceStepBO().apply {
            id = 2
            title = "Service 2"
            mileageTheo = 60_000
            dateDue = Date(1_800_000_000_000)
            operations = listOf(MaintenanceOperationBO().apply { title = "Oil"; details = listOf("5W30") })
        }, MaintenanceStepBO().apply { id = 1; title = "Service 1" })
    }

    @Test
    fun storedMaintenanceReadsBackWithStepsOperationsAndChecks() {
        stepDAO.insert(EMAIL, VIN, maintenance())
        technicalCheckDAO.bulkInsertUpdate(EMAIL, listOf(TechnicalCheckBO().apply { id = 5; vin = VIN; title = "CT"; theoricDate = Date(1_750_000_000_000) }))

        val steps = stepDAO.getListStep(EMAIL, VIN)

        assertEquals(listOf("Service 1", "Service 2"), steps.map { it.title })
        assertEquals(listOf("Oil"), steps[1].operations.map { it.title })
        assertEquals(Date(1_800_000_000_000), steps[1].dateDue)
        // The plan's mileage and distance come back as Long, while the days stay Int.
        assertEquals(42_000L, stepDAO.getLastUpdateMileage(VIN))
        assertEquals(Date(1_700_000_000_000), stepDAO.getLastUpdateDate(VIN))
        assertEquals(30, stepDAO.getDaysBeforeMaintenance(VIN))
        assertEquals(1_500L, stepDAO.getDistanceBeforeMaintenance(VIN))
        assertEquals(listOf(Date(1_750_000_000_000)), technicalCheckDAO.getByUserAndVIN(EMAIL, VIN).map { it.theoricDate })
    }

    @Test
    fun deleteRemovesOnlyThatUsersSteps() {
        stepDAO.insert(EMAIL, VIN, maintenance())
        // The same VIN stored under a second user must survive the first user's delete, with both
        // of that user's steps.
        stepDAO.insert("bob@example.com", VIN, maintenance())

        stepDAO.delete(EMAIL, VIN)

        assertEquals(emptyList<Any>(), stepDAO.getListStep(EMAIL, VIN))
        assertEquals(2, stepDAO.getListStep("bob@example.com", VIN).size)
    }

    @Test
    fun raisedO2XFlagsOfAllTypesGiveEachCodeOnce() {
        val writer = alertsDAO
        // Turtle mode is raised under both values of the third argument, yet the result must hold
        // each code only once; the alert for OTHERVIN must be left out.
        writer.insertOrUpdate(O2XAlertModel(turtleMode = true, parkingBrake = true), VIN, 0)
        writer.insertOrUpdate(O2XAlertModel(turtleMode = true, brakeSystemProblem = true), VIN, 1)
        writer.insertOrUpdate(O2XAlertModel(stop = true), "OTHERVIN", 0)

        assertEquals(listOf("001", "007"), alertsDAO.getO2XAllAlerts(VIN).map { it.code })
    }

    private companion object {
        const val EMAIL = "ann@example.com"
        const val VIN = "VF3AAAAAAAA000001"
    }
}
