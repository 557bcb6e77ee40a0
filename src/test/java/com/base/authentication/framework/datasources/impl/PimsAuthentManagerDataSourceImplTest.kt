/*
 * Runs PimsAuthentManagerDataSourceImpl against a fake PIMS SDK that answers each get at once with
 * a prepared command map. Successful results must be read from the field each call expects. An SDK
 * failure must become a ResultEvent.Failure that keeps the SDK's code and label. The preferences
 * dependency is a proxy that throws on any call, so none of these four calls may touch it.
 */
package com.base.authentication.framework.datasources.impl

import com.base.data.datasources.SharedPreferenceDataSource
import com.base.domain.entities.ResultEvent
import com.obreno.mmx.foundation.QuietLogs
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.pims.PIMSInterface
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class PimsAuthentManagerDataSourceImplTest {

    /** Answers each get with the SDK command map queued for the call's "type" (null type: the api). */
    private class FakePims(private val answers: Map<String, Map<String, Any>>) : PIMSInterface {
        override fun get(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit): String {
            // getValue throws for a key with no prepared answer, so an unexpected type or api
            // fails the test; the keys are the "type" parameter, or the api name when a call
            // passes no type.
            callback(answers.getValue(parameters?.get("type") as String? ?: api))
            return "tx"
        }
        /**
         * Every other SDK entry point throws, so a data source call that reaches one fails the
         * test.
         */
        override fun initialize(parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit) = error("unused")
        override fun release() = error("unused")
        override fun set(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit) = error("unused")
        override fun subscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit) = error("unused")
        override fun unSubscribe(api: String, parameters: Map<String, Any>?, callback: (Map<String, Any>) -> Unit) = error("unused")
    }

    /**
     * Both helpers turn a Command into a map: one carries a success result, the other an error
     * converted by asMap.
     */
    private fun succeeded(result: Map<String, Any?>) = Command().apply { success(result) }.toMap()
    private fun failed(error: PIMSError) = Command().apply { failure(error.asMap()) }.toMap()

    private val unusedPrefs = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SharedPreferenceDataSource::class.java)
    ) { _, _, _ -> error("unused") } as SharedPreferenceDataSource

    @Before
    fun setUp() = QuietLogs.install()

    @Test
    fun sdkResultObjectsAreReadByTheirFieldAndSdkErrorsKeepTheirCode() = runBlocking {
        val dataSource = PimsAuthentManagerDataSourceImpl(FakePims(mapOf(
            "IDToken" to succeeded(mapOf("token" to "id-token-1")),
            "username" to succeeded(mapOf("username" to "driver@example.org")),
            "pims.authentication.trustedphonenumber" to succeeded(mapOf("phoneNumber" to "+33600000000")),
            "isAccountBlocked" to failed(PIMSError(2301, "Need Basic Authentication")),
        )), unusedPrefs)

        assertEquals(ResultEvent.Success("id-token-1"), dataSource.getIDToken())
        assertEquals(ResultEvent.Success("driver@example.org"), dataSource.getUserEmail())
        assertEquals(ResultEvent.Success("+33600000000"), dataSource.getTrustedPhoneNumber())
        // The cast fails the test unless the blocked-account call is reported as a Failure.
        val locked = dataSource.isAccountLocked() as ResultEvent.Failure
        assertEquals(2301, locked.errorCode)
        assertEquals("Need Basic Authentication", locked.errorLabel)
    }
}
