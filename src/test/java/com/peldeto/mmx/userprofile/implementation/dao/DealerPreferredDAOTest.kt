/*
 * Checks DealerPreferredDAO against a Robolectric application context. Dealers are stored per user
 * email and business type, one type is deleted and replaced, and the lists read back by email and
 * type are compared. Every dealer comes from the same builder, so fields the tests never change
 * (opening hours, businesses) can be checked after the round trip.
 */
package com.peldeto.mmx.userprofile.implementation.dao

import android.app.Application
import com.peldeto.mmx.dealers.idealers.bo.BusinessBO
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The preferred dealers of a user, replaced the way the app does when the back office sends a
 * new after-sales dealer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DealerPreferredDAOTest {

    /**
     * JUnit creates a new test-class instance for each test method, so each test gets its own DAO
     * object.
     */
    private val dao = DealerPreferredDAO(RuntimeEnvironment.getApplication())

    /**
     * Only the id, name and business type vary; the businesses list and the opening hours are
     * fixed so a test can check they come back unchanged.
     */
    private fun dealer(id: String, business: EnumBusiness) = DealerBO().apply {
        this.id = id
        name = "Dealer $id"
        this.business = business
        businesses = listOf(BusinessBO("APV", "After sales"))
        openingHours = mapOf("APV" to "8:00-18:00")
    }

    @Test
    fun replacingTheAfterSalesDealerKeepsTheOtherActivities() {
        // Two dealers of different types for the same user, so the deletion below is shown to
        // remove only the APV one.
        dao.addUserPreferredDealer("ann@example.com", dealer("D1", EnumBusiness.APV))
        dao.addUserPreferredDealer("ann@example.com", dealer("D2", EnumBusiness.VN))

        dao.deleteUserPreferredDealersByType("ann@example.com", EnumBusiness.APV)
        dao.addUserPreferredDealer("ann@example.com", dealer("D3", EnumBusiness.APV))

        // single() throws unless exactly one APV dealer remains, which catches D1 surviving the
        // deletion or D3 being stored twice.
        val afterSales = dao.listUserPreferredDealers("ann@example.com", EnumBusiness.APV).single()
        assertEquals("D3", afterSales.id)
        assertEquals("8:00-18:00", afterSales.openingHours["APV"])
        assertEquals("After sales", afterSales.businesses.single().description)
        assertEquals("D2", dao.listUserPreferredDealers("ann@example.com", EnumBusiness.VN).single().id)
        // A different email gets an empty list rather than an error, so the rows are keyed by user
        // as well as by type.
        assertTrue(dao.listUserPreferredDealers("bob@example.com", EnumBusiness.APV).isEmpty())
    }

    /** The after-sales code and the business type (H/L marks a DS hybrid dealer) come back from the store. */
    @Test
    fun storedDealerKeepsItsAfterSalesCodeAndBusinessType() {
        // apply replaces the builder's after-sales business with a three-argument BusinessBO, so
        // the third value is the one read back as type.
        dao.addUserPreferredDealer("cid@example.com", dealer("D4", EnumBusiness.APV).apply {
            rrdi = "0123456A"
            businesses = listOf(BusinessBO("H", "Hybrid", "L"))
        })

        val stored = dao.listUserPreferredDealers("cid@example.com", EnumBusiness.APV).single()
        assertEquals("0123456A", stored.rrdi)
        assertEquals("L", stored.businesses.single().type)
    }
}
