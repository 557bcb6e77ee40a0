package com.lantera.amimobilemodule.repository

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The versions the start-up actions store for the vehicles and labels once their network fetch
 * has ended: the server's version after a success; after a failure, the stored one when there was
 * one (network-or-preferences) or 0 (network only), so the fetch is tried again.
 */
class StartupVersionCallbacksTest {

    private val newVersions = mapOf("vehicles" to 9L, "labelsVersion" to 4L)
    private val oldVersions = mapOf("vehicles" to 8L, "labelsVersion" to 3L)

    @Test
    fun networkOrPreferencesKeepsTheStoredVersionOnFailure() {
        val labels = mutableMapOf<String, Long>()
        LabelsVersionNetworkOrPrefsCallback(labels, newVersions, oldVersions)(false)
        assertEquals(mapOf("labelsVersion" to 3L), labels)
        LabelsVersionNetworkOrPrefsCallback(labels, newVersions, oldVersions)(true)
        assertEquals(mapOf("labelsVersion" to 4L), labels)

        val vehicles = mutableMapOf<String, Long>()
        VehiclesTimestampUpdateOrPreferences(vehicles, newVersions, oldVersions)(false)
        assertEquals(mapOf("vehicles" to 8L), vehicles)
        VehiclesTimestampUpdateOrPreferences(vehicles, newVersions, oldVersions)(true)
        assertEquals(mapOf("vehicles" to 9L), vehicles)
    }

    @Test
    fun networkOnlyStoresZeroOnFailure() {
        val labels = mutableMapOf<String, Long>()
        LabelsVersionFromNetworkCallback(labels, newVersions)(false)
        assertEquals(mapOf("labelsVersion" to 0L), labels)
        LabelsVersionFromNetworkCallback(labels, newVersions)(true)
        assertEquals(mapOf("labelsVersion" to 4L), labels)

        val vehicles = mutableMapOf<String, Long>()
        VehiclesFromNetworkTimestampUpdate(vehicles, newVersions)(false)
        assertEquals(mapOf("vehicles" to 0L), vehicles)
        VehiclesFromNetworkTimestampUpdate(vehicles, newVersions)(true)
        assertEquals(mapOf("vehicles" to 9L), vehicles)
    }
}
