/*
 * Stores a full appointment through DealerAppointmentDAO and reads it back by user email, VIN and
 * id. The DAO is built over OperationDAO, which is itself built over PackageDAO. The first test
 * checks that the nested operations, packages, subpackages, dealer, businesses and time slot all
 * survive storage. The second test checks that a new appointment with the same basketId replaces
 * the earlier one.
 */
package com.peldeto.bouser.mym.dao

import android.app.Application
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.bouser.mym.bo.PackageBO
import com.peldeto.mmx.dealers.idealers.bo.BusinessBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Appointments kept in BOUserMymarque.db with their operations, packages and dealer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DealerAppointmentDAOTest {

    private val context = RuntimeEnvironment.getApplication()
    private val dao = DealerAppointmentDAO(context, OperationDAO(context, PackageDAO(context)))

    /**
     * Only the id and the basketId vary between calls, so two appointments built here share the
     * same VIN, dealer and operations.
     */
    private fun appointment(id: String, basketId: Int) = DealerAppointmentBO().apply {
        this.id = id
        vin = "VF3AAAAAAAA000001"
        this.basketId = basketId
        comment = "Noise when braking"
        contactPhone = "0600000000"
        creationDate = Date(1_700_000_000_000)
        timeSlotBO = DealerAgendaBO.TimeSlotBO().apply { day = "2030-05-02"; startTime = "09:30"; discount = 10 }
        dealerBO = DealerBO().apply {
            this.id = "0000123"
            name = "Garage du Port"
            businesses = listOf(BusinessBO("APV", "After sales"))
        }
        operations = listOf(OperationBO().apply {
            title = "Brakes"
            code = "BRK"
            type = 2
            packages = listOf(PackageBO().apply {
                reference = "P1"
                title = "Brake pads"
                price = 120
                // The subpackage's parentReference is never set here. It is expected back as the
                // enclosing package's reference, so reading fills it in from the nesting.
                subpackages = listOf(PackageBO().apply { reference = "S1"; title = "Discs" })
            })
        })
    }

    @Test
    fun appointmentReadsBackWithItsOperationsPackagesAndDealer() {
        // The email is passed apart from the appointment, and the same email is needed to read the
        // appointment back.
        dao.insertOrUpdate(appointment("R1", 7), "ann@example.com")

        val stored = dao.getById("ann@example.com", "VF3AAAAAAAA000001", "R1")!!

        assertEquals("Noise when braking", stored.comment)
        assertEquals("09:30", stored.timeSlotBO.startTime)
        assertEquals(10, stored.timeSlotBO.discount)
        assertEquals("Garage du Port", stored.dealerBO.name)
        assertEquals("APV", stored.dealerBO.businesses.single().code)
        val operation = stored.operations.single()
        assertEquals("Brakes", operation.title)
        val pack = operation.packages.single()
        assertEquals(120, pack.price)
        assertEquals("S1", pack.subpackages.single().reference)
        assertEquals("P1", pack.subpackages.single().parentReference)
    }

    @Test
    fun aNewAppointmentForTheSameBasketReplacesThePreviousOne() {
        dao.insertOrUpdate(appointment("R1", 7), "ann@example.com")
        // Both appointments use basket 7. R1 is gone afterwards, and R2 holds a single operation,
        // so the earlier appointment's operations were not merged into the new one.
        dao.insertOrUpdate(appointment("R2", 7), "ann@example.com")

        assertNull(dao.getById("ann@example.com", "VF3AAAAAAAA000001", "R1"))
        assertEquals(1, dao.getById("ann@example.com", "VF3AAAAAAAA000001", "R2")!!.operations.size)
    }
}
