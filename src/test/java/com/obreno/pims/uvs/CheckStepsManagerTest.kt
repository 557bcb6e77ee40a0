/*
 * Drives CheckStepsManager through collaborators built as java.lang.reflect.Proxy instances, so no
 * real network, session or storage is involved. The network proxy answers by the response class
 * each request declares. The session proxy reports the trusted phone as not available. The data
 * proxy writes into the in-memory stored map. The requests and stored fields start empty in each
 * test, because JUnit creates a new instance per test method, so every assertion on them sees only
 * that test's calls.
 */
package com.obreno.pims.uvs

import android.content.SharedPreferences
import com.obreno.mmx.foundation.QuietLogs
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.mmx.foundation.userSession.model.StepResult
import com.obreno.pims.uvs.api.models.CarAssociationResponse
import com.obreno.pims.uvs.api.models.ConfigurationResponse
import com.obreno.pims.uvs.interactors.InteractorResult
import com.obreno.pims.uvs.interactors.base.ServiceConfigurationInteractor
import com.obreno.pims.uvs.models.Steps
import com.obreno.pims.uvs.repository.CacheRepository
import com.obreno.pims.uvs.utils.Step
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * Steps of a car association: built from the service configuration and the checks, cached, and
 * rechecked up to the first step still to do.
 */
class CheckStepsManagerTest {

    private val requests = mutableListOf<NetworkRequest>()
    private val stored = mutableMapOf<String, Any?>()

    /**
     * Builds an interface implementation whose every call goes to answer. For methods without
     * parameters the handler receives a null args array, which is replaced by an empty one so each
     * answer can index args without a null check.
     */
    private inline fun <reified T> fake(crossinline answer: (Method, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method, args ?: emptyArray())
        } as T

    // answers by the response class the request declares
    private val network = fake<ICommunicationManager> { _, args ->
        val request = args[0] as NetworkRequest
        // Requests are recorded in call order, so requests[0] is the first one the manager sends.
        requests += request
        when (request.type) {
            ConfigurationResponse::class.java ->
                NetworkResponse.Success(ConfigurationResponse(phone_number_required = true, scanningCard = "LOW"))
            // The association answer lists car_keys as validated, and the medium car key step is
            // expected back as ALREADY_DONE.
            CarAssociationResponse::class.java ->
                NetworkResponse.Success(CarAssociationResponse(validated_checks = listOf("car_keys")))
            else -> NetworkResponse.Failure(null)
        }
    }

    /**
     * The cast of the callback is unchecked, hence the suppression. Only trustPhoneNumberAvailable
     * is handled, and it calls back at once with Success(false). Every other call returns null.
     */
    @Suppress("UNCHECKED_CAST")
    private val session = fake<IUserSessionManager> { method, args ->
        if (method.name == "trustPhoneNumberAvailable") (args[0] as (StepResult) -> Unit)(StepResult.Success(false))
        null
    }

    /**
     * create stores args[1] under the key args[0] and returns null. read returns what was stored
     * under that key. Every other method returns null, so stored holds exactly what the cache
     * repository writes.
     */
    private val data = fake<IDataManager> { method, args ->
        when (method.name) {
            "create" -> stored.put(args[0] as String, args[1]).let { null }
            "read" -> stored[args[0]]
            else -> null
        }
    }

    /**
     * The same network proxy serves both the manager and the configuration interactor, so requests
     * from both land in one list. The SharedPreferences proxy answers null to every call.
     */
    private val manager = CheckStepsManager(
        CacheRepository(data, fake<SharedPreferences> { _, _ -> null }, session, "app"),
        session, network, ServiceConfigurationInteractor(network)
    )

    @Before
    fun setUp() = QuietLogs.install()

    @Test
    fun createStepsKeepsRequiredChecksOrdersThemAndCachesThem() = runBlocking {
        val result = manager.createSteps(
            carAssociationId = "CA-1", isMediumKilometerRequired = false, services = listOf("S1", "S2"), transactionId = "tx"
        )

        val steps = (result as InteractorResult.Success).result
        // The two services are sent as one service query value, joined with ", ". The transaction
        // id travels as the x-transaction-id header.
        assertEquals("S1, S2", requests[0].queries!!["service"])
        assertEquals("tx", requests[0].headers!!["x-transaction-id"])
        // Each Step holds its name, its status and its position, so the trusted phone step is
        // first and the medium car key step is second.
        assertEquals(Step(Step.Name.TRUSTED_PHONE, Step.Status.TODO, 1), steps.trustedPhoneNumber)
        assertEquals(Step(Step.Name.MEDIUM_CAR_KEY, Step.Status.ALREADY_DONE, 2), steps.mediumCarKey)
        // strong auth not required, scanning card level LOW
        assertNull(steps.deviceActivation)
        assertNull(steps.scanningCard)
        // single() also requires that exactly one entry was written, and that entry must contain
        // the new steps' id.
        assertTrue(stored.values.single().toString().contains(steps.stepsID))
    }

    @Test
    fun checkStepsStopsAtFirstStepStillToDo() = runBlocking {
        val steps = Steps(
            trustedPhoneNumber = StepsFactory.createStep(Step.Name.TRUSTED_PHONE, false),
            mediumCarKey = StepsFactory.createStep(Step.Name.MEDIUM_CAR_KEY, false),
            carAssociationId = "CA-1"
        )

        val checked = (manager.checkSteps(steps, forceReset = false, transactionId = "tx") as InteractorResult.Success).result

        assertTrue(requests.isEmpty())
        assertEquals(Step.Status.TODO, checked.mediumCarKey!!.status)
    }
}
