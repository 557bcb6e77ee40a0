/*
 * Keeps a list of Steps as one JSON array in secure storage, under keys scoped to the current
 * session's customer and the application id. save and both lookups go through allSteps, which
 * reads and parses the stored array on every access, so each call sees the latest stored state.
 * migrate moves older SharedPreferences data into secure storage. It writes the version marker 3
 * only after the steps write calls back, and it deletes the preference entries only when that
 * version write reports success.
 */
package com.obreno.pims.uvs.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.extensions.sha256
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.uvs.models.Steps
import com.obreno.pims.uvs.utils.getGson

/**
 * Class that communicate with the cache (secured storage) the data related to the API service.
 *
 * @property dataManager [IDataManager] Secured manager storage.   
 * @property sharedPreferences [SharedPreferences] Preferences storage.
 * @property userSessionManager [IUserSessionManager] User session manager.  
 */
class CacheRepository(
    private val dataManager: IDataManager,
    private val sharedPreferences: SharedPreferences,
    private val userSessionManager: IUserSessionManager,
    private val applicationId: String
) {
    /**
     * Return the key for the steps.
     */
    private val stepsKey get() = getDataKey("steps")

    /**
     * Return the key for the version.
     */
    private val versionKey get() = getDataKey("version")

    /**
     * Save a steps in the cache.
     *
     * @param steps [Steps]  
     */
    fun save(steps: Steps) {
        // Each access to allSteps reads and parses storage again; the copy is mutable so the entry
        // can be swapped in place.
        val allSteps = this.allSteps.toMutableList()
        // An empty list also results from unreadable stored JSON, so that case takes the create
        // branch below.
        if (allSteps.isNotEmpty()) {
            val sameSteps = allSteps.firstOrNull { it.stepsID == steps.stepsID }
            if (sameSteps != null) {
                // Only the first match is removed and the new entry is appended, so saving a new A
                // over [A, B] gives [B, A].
                allSteps.remove(sameSteps)
            }
            allSteps.add(steps)

            // If serialization throws, the fallback "[]" is what gets written.
            val json = try {
                getGson().toJson(allSteps, allSteps.javaClass)
            } catch (exception: Exception) {
                PIMSLogger.e("error transforming object ${List::class.simpleName} to json string")
                null
            } ?: "[]"

            // The callback only logs the result; the caller gets no success or failure.
            dataManager.update(
                key = stepsKey,
                data = json,
                mode = StoreMode.SECURE
            ) { result ->
                PIMSLogger.d("result: $result")
            }
        } else {
            allSteps.add(steps)

            val json = try {
                getGson().toJson(allSteps, allSteps.javaClass)
            } catch (exception: Exception) {
                PIMSLogger.e("error transforming object ${List::class.simpleName} to json string")
                null
            } ?: "[]"

            // Reached when nothing readable is stored, so the record is created rather than
            // updated.
            dataManager.create(
                key = stepsKey,
                data = json,
                mode = StoreMode.SECURE
            ) { result ->
                PIMSLogger.d("result: $result")
            }
        }
    }

    /**
     * Return a steps by its ID.
     *
     * @param id [String] The ID of the steps.
     * @return [Steps] The steps or null.
     */
    fun getStepsById(id: String) = allSteps.firstOrNull { it.stepsID == id }

    /**
     * Return a steps by its car association ID.
     *
     * @param carAssociationId [String] The ID of the car.
     * @return [Steps] The steps or null.
     */
    fun getStepsByCarAssociationID(carAssociationId: String) = allSteps.firstOrNull { it.carAssociationId == carAssociationId }

    /**
     * Return the list of steps in the cache.
     */
    private val allSteps: List<Steps>
        get() {
            // read returns a nullable value, and toString turns a missing entry into "null", which
            // the next check catches.
            val json = dataManager.read(stepsKey, StoreMode.SECURE).toString()
            if (json == "null") {
                return emptyList()
            }
            val steps: List<Steps> = try {
                // The anonymous TypeToken subclass keeps the List<Steps> element type that Gson
                // needs at runtime.
                val type = object : TypeToken<List<Steps>>() {}.type
                Gson().fromJson(json, type)
            } catch (exception: Exception) {
                // A parse failure is logged and treated as an empty cache, not thrown.
                PIMSLogger.e(exception)
                emptyList()
            }
            PIMSLogger.d("steps: $steps")
            return steps
        }

    /**
     * Clear all data in the cache.
     */
    fun clear() {
        // Only the steps key is deleted; the version key stays, so a later migrate call still
        // returns early.
        dataManager.delete(stepsKey, StoreMode.SECURE) { result ->
            PIMSLogger.d("delete: $result")
        }
    }

    /**
     * Migrate cache data if needed in order to match cache key scheme.
     */
    fun migrate() {
        // A missing or non-Int value counts as 0; once 3 has been stored, migrate does nothing.
        val version = dataManager.read(versionKey, StoreMode.SECURE) as? Int ?: 0
        if (version >= 3) return

        // This branch reads the preference version under the hashed versionKey, not a literal
        // "version" key.
        if (sharedPreferences.getInt(versionKey, 0) >= 2) {
            // Blank strings and strings that fail to parse are dropped by mapNotNull.
            val data = sharedPreferences.getStringSet("steps", emptySet())
                ?.mapNotNull { value ->
                    if (value.isNotBlank()) {
                        try {
                            getGson().fromJson(value, Steps::class.java)
                        } catch (exception: Exception) {
                            PIMSLogger.e(
                                "error transforming object ${Steps::class.simpleName} " +
                                    "to json string"
                            )
                            null
                        }
                    } else {
                        null
                    }
                }.orEmpty()

            // The version marker is written in this callback whatever the steps write reported,
            // because the callback argument is not checked.
            dataManager.create(key = stepsKey, data = data, mode = StoreMode.SECURE) {
                dataManager.create(key = versionKey, data = 3, mode = StoreMode.SECURE) {
                    if (it) {
                        // The two removals use separate editors, each applied on its own.
                        sharedPreferences.edit()
                            .remove("steps")
                            .apply()
                        sharedPreferences.edit()
                            .remove(versionKey)
                            .apply()
                    }
                }
            }
        } else {
            // With no session nothing is migrated and no version is stored, so the next migrate
            // call tries again.
            userSessionManager.getUserSession()?.let {
                val userId = it.userLogin.orEmpty()
                val userVin = it.brand?.name.orEmpty()

                migrate(userId = userId, userVin = userVin)
            }
        }
    }

    /**
     * Scans every preference entry for values that parse as Steps.
     */
    private fun migrate(userId: String, userVin: String) {
        val data = sharedPreferences.all

        val stepsMap = extractStepsFromData(data, userId, userVin)
        // Entries whose parse gave null are dropped here.
        val stepsList = stepsMap.values.filterNotNull()

        // A Steps that fails to serialize adds a null element to the set.
        val legacyValues = mutableListOf<String?>()
        stepsList.forEach {
            legacyValues.add(
                try {
                    getGson().toJson(it, it.javaClass)
                } catch (exception: Exception) {
                    PIMSLogger.e(
                        "error transforming object ${Steps::class.simpleName} " +
                            "to json string"
                    )
                    null
                }
            )
        }

        // The set merges identical JSON strings, so a steps already in "steps" is not duplicated.
        val existingValue = sharedPreferences.getStringSet(
            "steps",
            emptySet()
        ).orEmpty().toMutableSet<String?>()

        existingValue.addAll(legacyValues)

        // Here the stored data is a set of JSON strings, a different shape from the List<Steps>
        // written by the other branch.
        dataManager.create(
            key = stepsKey,
            data = existingValue,
            mode = StoreMode.SECURE
        ) {
            dataManager.create(
                key = versionKey,
                data = 3,
                mode = StoreMode.SECURE
            ) {
                if (it) {
                    sharedPreferences.edit()
                        .remove("steps")
                        .apply()
                    // This branch removes the literal "version" key, not versionKey.
                    sharedPreferences.edit()
                        .remove("version")
                        .apply()
                }
            }
        }
    }

    private fun extractStepsFromData(
        data: Map<String, *>,
        userId: String,
        userVin: String
    ): Map<String, Steps?> {
        // Keeps entries with non-blank keys whose value is a non-blank String that parses; the
        // following mapValues parses that String again to get the object.
        return data.filterKeys { it.isNotBlank() }
            .filter { (_, value) ->
                if (value is String && value.isNotBlank()) {
                    try {
                        getGson().fromJson(value, Steps::class.java)
                    } catch (exception: Exception) {
                        PIMSLogger.e(
                            "error transforming object ${Steps::class.simpleName} " +
                                "to json string"
                        )
                        null
                    } != null
                } else {
                    false
                }
            }.mapValues { (_, it) ->
                val data = it as String
                if (data.isNotBlank()) {
                    try {
                        getGson().fromJson(data, Steps::class.java)
                    } catch (exception: Exception) {
                        PIMSLogger.e(
                            "error transforming object ${Steps::class.simpleName} " +
                                "to json string"
                        )
                        null
                    }
                } else {
                    null
                }
            }.mapValues { (key, value) ->
                value?.apply {
                    // For userId "u1" and userVin "V", the key "u1a-b-cV" gives "a-b-c", three
                    // parts, so it becomes the carAssociationId. The key "u1OIL, TIREV" gives
                    // service codes ["OIL", "TIRE"]. Either assignment overwrites the parsed
                    // value.
                    val id = key.removePrefix(userId).removeSuffix(userVin)

                    if (id.split("-").size > 2) {
                        carAssociationId = id
                    } else {
                        serviceCodes = id.split(", ")
                    }
                }
            }
    }

    /**
     * The key is "<name>#" plus the sha256 of customerId followed by applicationId. Without a
     * session, the interpolated customerId is the text "null", so all such keys match.
     */
    internal fun getDataKey(keyOrigin: String) = "$keyOrigin#${
        ("${userSessionManager.getUserSession()?.customerId}$applicationId").sha256()
    }"
}
