/*
 * CarDAO keeps UserCarMergeBO rows per user email. The test inserts two cars, marks the second as
 * selected, and reads back its eligibility, attributes, mileage and BTA compatibility. Koin is
 * started with a UserCarUINDAO single before each test and stopped after it, since Koin refuses a
 * second start while one is running.
 */
package com.peldeto.mmx.userprofile.implementation.dao

import android.app.Application
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The user's garage kept in UserProfile.db.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CarDAOTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startKoin { modules(module { single { UserCarUINDAO(context) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun car(vin: String) = UserCarMergeBO().apply {
        userEmail = "ann@example.com"
        this.vin = vin
        shortModel = "208"
        mileage = 12_000
        // The eligibility list includes BTA2, and isBTACompatible is expected true for the car
        // read back.
        protocolsEligibility = listOf("BTA2", "o2x")
        attributes = listOf("A1", "B2")
        typeVehicle = 2
    }

    @Test
    fun theSelectedCarReadsBackWithItsEligibilityAndAttributes() {
        val dao = CarDAO(context)
        dao.insertCar(car("VF3AAAAAAAA000001"))
        dao.insertCar(car("VF3AAAAAAAA000002"))

        dao.setSelectedCar("ann@example.com", "VF3AAAAAAAA000002")
        val selected = dao.getSelectedCar("ann@example.com")!!

        assertEquals("VF3AAAAAAAA000002", selected.vin)
        assertEquals(listOf("BTA2", "o2x"), selected.protocolsEligibility)
        assertEquals(listOf("A1", "B2"), selected.attributes)
        // The mileage is set as an Int and read back as a Long.
        assertEquals(12_000L, selected.mileage)
        assertTrue(selected.isBTACompatible)
        // Selecting a car leaves the user's other cars in place, so the list still holds both.
        assertEquals(2, dao.listUserCars("ann@example.com").size)
    }
}
