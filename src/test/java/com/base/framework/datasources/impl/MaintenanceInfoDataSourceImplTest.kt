/*
 * Passes a back-office JSON answer through the online data source's parse and store steps, then
 * reads the result back through the offline data source. The checks are that the answer replaces
 * previously stored steps, keeps operations, package prices and performed declarations, takes the
 * mileage from the request and stores the technical checks. Collaborators that this path must not
 * reach are proxies that throw on any call. A last step clears one step's performed declaration
 * through updateMaintenanceStepPerformed and checks that the offline read sees the change.
 */
package com.base.framework.datasources.impl

import android.app.Application
import com.base.domain.dao.MaintenanceOperationDAO
import com.base.domain.dao.MaintenanceStepDAO
import com.base.domain.dao.PackageDAO
import com.base.domain.dao.TechnicalCheckDAO
import com.base.domain.entities.MaintenanceRequestData
import com.base.framework.network.FailureHandler
import com.base.framework.network.gson
import com.base.framework.subscription.NetworkLostSubscription
import com.base.utils.NetworkUtils
import com.peldeto.bouser.mym.bo.MaintenanceBO
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.bouser.mym.rest.mapping.GetMaintenanceInfo
import de.greenrobot.event.EventBus
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The back office's maintenance plan as GetMaintenanceUseCase stores it through the data source,
 * read back by the offline data source the screens use when the cache is fresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MaintenanceInfoDataSourceImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val stepDAO = MaintenanceStepDAO(context, MaintenanceOperationDAO(context), PackageDAO(context))
    private val technicalCheckDAO = TechnicalCheckDAO(context)
    private val dataSource = MaintenanceInfoDataSourceImpl(
        context, notCalled(), FailureHandler(EventBus()), NetworkUtils(context, NetworkLostSubscription()),
        BOUserService.getInstance(context), stepDAO, technicalCheckDAO, notCalled(), notCalled(), notCalled(), EventBus()
    )
    /**
     * The offline reader gets the same step and technical-check DAOs, so it reads exactly what the
     * data source wrote.
     */
    private val offline = MaintenanceInfoOfflineDataSourceImpl(context, stepDAO, technicalCheckDAO, null, null, notCalled())
    /**
     * The stored plan must report the request's mileage, 42_000, because the answer has no
     * top-level mileage.
     */
    private val request = MaintenanceRequestData(EMAIL, VIN, "", 42_000, Date(1_700_000_000_000), 30, 1_500, false, "")

    /**
     * Step 1 has two packages priced 120 and 90, so its stored minimal price must be 90. Only step
     * 2 has a performed block, so only step 2 reads back as performed, with id 77 and cost 150.5.
     */
    private val answer = """{"performed_maintenances": true, "steps": [
        {"id": 1, "title": "Service 1", "mileage": 20000, "operations": ["Oil", "Filter"],
         "forfaits": [{"reference": "F1", "price": 120}, {"reference": "F2", "price": 90}]},
        {"id": 2, "title": "Service 2", "mileage": 40000,
         "performed": {"id": 77, "comments": "done", "cost": 150.5, "date": 1710000000, "mileage": 21000}}],
        "technical_checks": [{"id": 5, "title": "CT", "theoric_date": 1750000000}]}"""

    @Test
    fun backOfficePlanReplacesStoredStepsAndKeepsDeclarations() = runBlocking {
        // An older plan with a single step, id 9, is stored first; after the new plan is inserted,
        // only the answer's two steps may remain.
        dataSource.insertDataMaintenanceStepDAO(request, MaintenanceBO().apply { steps = listOf(MaintenanceStepBO().apply { id = 9; title = "Old" }) })

        val plan = dataSource.fetchMaintenanceBO(gson.fromJson(answer, GetMaintenanceInfo::class.java), request)
        dataSource.insertDataMaintenanceStepDAO(request, plan)
        dataSource.bulkInsertUpdateTechnicalCheckDAO(request, plan)
        val stored = offline.getLastUserCarMaintenanceInfo(EMAIL, VIN)!!

        assertEquals(listOf("Service 1", "Service 2"), stored.steps.map { it.title })
        assertEquals(listOf("Oil", "Filter"), stored.steps[0].operations.map { it.title })
        assertEquals(90, stored.steps[0].packagesMinimalPrice)
        assertEquals(listOf(false, true), stored.steps.map { it.isPerformed })
        assertEquals(77, stored.steps[1].performedId)
        assertEquals(150.5f, stored.steps[1].performedCost)
        assertEquals(42_000L, stored.mileage)
        assertEquals(listOf("CT"), stored.technicalChecks.map { it.title })

        // Removing the declaration, as MaintenanceUseCase does once the back office accepted it.
        val declared = stored.steps[1].apply { isPerformed = false; performedId = -1; performedComment = null }
        dataSource.updateMaintenanceStepPerformed(EMAIL, VIN, declared)
        assertFalse(offline.getLastUserCarMaintenanceInfo(EMAIL, VIN)!!.steps[1].isPerformed)
    }

    /**
     * Proxy.newProxyInstance accepts only interfaces, so T must be one; every call on the proxy
     * throws an AssertionError that names the method.
     */
    private inline fun <reified T> notCalled(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("not expected: ${method.name}")
        } as T

    private companion object {
        const val EMAIL = "ann@example.com"
        const val VIN = "VF3AAAAAAAA000001"
    }
}
