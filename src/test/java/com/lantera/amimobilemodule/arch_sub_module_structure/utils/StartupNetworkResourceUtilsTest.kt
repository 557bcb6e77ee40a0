package com.lantera.amimobilemodule.arch_sub_module_structure.utils

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.IStartupNetworkResource
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Where each start-up resource (vehicles, labels, apps, configuration) takes its value from: the
 * network when the server's version moved, the stored copy otherwise, and the stored copy alone
 * when the versions cannot be fetched.
 */
class StartupNetworkResourceUtilsTest {

    /**
     * A resource versioned under [key]: like the module's resources, it takes the network value
     * only when the server's version differs from the stored one, and reports its key's version
     * only when the value it uses is current.
     */
    private class Resource(private val key: String, private val networkWorks: Boolean = true) : IStartupNetworkResource {
        val calls = mutableListOf<String>()
        val seenStored = mutableListOf<Map<String, Long>>()

        override suspend fun useValueFromNetwork(newTimestamp: Map<String, Long>): Map<String, Long> {
            calls += "network"
            return if (networkWorks) newTimestamp.filterKeys { it == key } else emptyMap()
        }

        override suspend fun useValueFromNetworkOrPreferences(
            oldTimestamp: Map<String, Long>,
            newTimestamp: Map<String, Long>,
        ): Map<String, Long> {
            seenStored += oldTimestamp.toMap()
            return if (oldTimestamp[key] == newTimestamp[key]) {
                calls += "preferences"
                newTimestamp.filterKeys { it == key }
            } else {
                calls += "network"
                if (networkWorks) newTimestamp.filterKeys { it == key } else emptyMap()
            }
        }

        override suspend fun useValueFromPreferences() {
            calls += "preferences only"
        }
    }

    private var stored: Map<String, Long>? = null
    private val saves = mutableListOf<Map<String, Long>>()

    private fun refresh(resources: List<Resource>, remote: () -> Map<String, Long>) = runBlocking {
        StartupNetworkResourceUtils.refreshNetworkResources(
            resources,
            { remote() },
            { stored },
            { stored = it; saves += it },
        )
    }

    @Test
    fun versionsUnavailableUseTheStoredValuesAndKeepTheStoredVersions() {
        stored = mapOf("vehicles" to 3L)
        val vehicles = Resource("vehicles")
        val labels = Resource("labelsVersion")

        refresh(listOf(vehicles, labels)) { throw IOException("offline") }

        assertEquals(listOf("preferences only"), vehicles.calls)
        assertEquals(listOf("preferences only"), labels.calls)
        assertEquals(emptyList<Map<String, Long>>(), saves)
        assertEquals(mapOf("vehicles" to 3L), stored)
    }

    @Test
    fun firstStartTakesEverythingFromTheNetworkAndStoresWhatWasLoaded() {
        stored = null
        val vehicles = Resource("vehicles")
        val labels = Resource("labelsVersion", networkWorks = false)

        refresh(listOf(vehicles, labels)) { mapOf("vehicles" to 5L, "labelsVersion" to 7L, "apps" to 2L) }

        assertEquals(listOf("network"), vehicles.calls)
        assertEquals(listOf("network"), labels.calls)
        // Only what a resource reports is stored: the labels failed, the apps have no resource.
        assertEquals(listOf(mapOf("vehicles" to 5L)), saves)
    }

    @Test
    fun laterStartsFetchOnlyWhatChangedAndMergeTheVersions() {
        stored = mapOf("vehicles" to 5L, "labelsVersion" to 6L, "apps" to 1L)
        val vehicles = Resource("vehicles")
        val labels = Resource("labelsVersion")

        refresh(listOf(vehicles, labels)) { mapOf("vehicles" to 5L, "labelsVersion" to 7L) }

        assertEquals(listOf("preferences"), vehicles.calls)
        assertEquals(listOf("network"), labels.calls)
        // The second resource sees the versions merged by the first one.
        assertEquals(mapOf("vehicles" to 5L, "labelsVersion" to 6L, "apps" to 1L), labels.seenStored.single())
        assertEquals(mapOf("vehicles" to 5L, "labelsVersion" to 7L, "apps" to 1L), saves.single())
    }

    @Test
    fun aFailedFetchKeepsTheStoredVersionSoItIsRetriedNextTime() {
        stored = mapOf("labelsVersion" to 6L)
        val labels = Resource("labelsVersion", networkWorks = false)

        refresh(listOf(labels)) { mapOf("labelsVersion" to 7L) }

        assertEquals(listOf("network"), labels.calls)
        assertEquals(mapOf("labelsVersion" to 6L), saves.single())
        assertNull(saves.single()["vehicles"])
    }
}
