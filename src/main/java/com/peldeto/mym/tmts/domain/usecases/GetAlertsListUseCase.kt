/*
 * Builds the alert list for the notifications screen: it fetches alerts through AlertsRepository,
 * turns each remote item into an AlertModel, adds a what's-new alert when one exists, saves the
 * result locally and then reads the whole local store back. Every path of getAlertListData returns
 * what getAllAlerts reads after the saves, not the fetched list itself, so a save must come before
 * each read. A successful remote fetch can also push an updated mileage for the selected car
 * through UpdateCarUseCase. getDisplayListData groups the stored alerts into a New section and an
 * Old section, each under a header row. Most other methods pass straight to a repository, often
 * switching to Dispatchers.IO first.
 */
package com.peldeto.mym.tmts.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.CarUseCase
import com.base.domain.usecases.car.UpdateCarUseCase
import com.base.domain.usecases.whatsnew.GetWhatsNewAlertUseCase
import com.base.domain.usecases.whatsnew.GetWhatsNewUseCase
import com.base.features.mynotifications.model.Alert
import com.base.features.mynotifications.model.AlertFailure
import com.base.features.mynotifications.model.AlertState
import com.base.features.mynotifications.usecases.IGetAlertsListUseCase
import com.base.framework.network.AbstractErrorEvent
import com.base.utils.IS_FIRST_HIT
import com.peldeto.bouser.mym.bo.AlertModel
import com.peldeto.mym.tmts.domain.repositories.AlertsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * carUseCase is the only public constructor property; the rest are private and used only inside
 * this class.
 */
class GetAlertsListUseCase(
    private val alertsRepository: AlertsRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    val carUseCase: CarUseCase,
    private val carRepository: CarRepository,
    private val updateCarUseCase: UpdateCarUseCase,
    private val whatsNewAlertUseCase: GetWhatsNewAlertUseCase,
    private val getWhatsNewUseCase: GetWhatsNewUseCase,
) : IGetAlertsListUseCase {
    /**
     * Every branch returns an Alert from inside the IO block, so the outer when has no value of
     * its own.
     */
    override suspend fun getAlertListData(isFromList: Boolean): Alert {
        return withContext(Dispatchers.IO) {
            val eventAlerts = alertsRepository.getAlertsList(isFromList)

            when (eventAlerts) {
                is ResultEvent.Success -> {
                    // A null value, a null list and an empty list all take the first branch, which
                    // stores nothing from the remote result.
                    when (eventAlerts.value?.alertsListObj?.size) {
                        null, 0 -> {
                            // The result here is only tested against null; the alert that is saved
                            // comes from a second whatsNewAlertUseCase call, not from this object.
                            val whatsNewLatestVersion = getWhatsNewAlertObject()
                            if (whatsNewLatestVersion != null) {
                                alertsRepository.saveAlerts(arrayListOf(whatsNewAlertUseCase.invoke()))
                            }
                            // This reads the store after the optional save, so alerts saved
                            // earlier are returned along with the what's-new alert.
                            val alerts = alertsRepository.getAllAlerts()
                            return@withContext Alert(
                                state = AlertState.SUCCESS,
                                alertListObj = alerts,
                                isWhatsNewAlertPresent = whatsNewLatestVersion != null
                            )
                        }

                        else -> {
                            // Null entries in the remote list are skipped, so this list can be
                            // shorter than size: three items with one null give two models.
                            val fetchedAlertList = arrayListOf<AlertModel>()
                            val alertsListObj = eventAlerts.value?.alertsListObj
                            val size = alertsListObj?.size ?: 0
                            if (alertsListObj != null) {
                                for (index in 0 until size) {
                                    val alerts = alertsListObj[index]

                                    if (alerts != null) {
                                        val alertModel = AlertModel(
                                            categoryCode = alerts.categoryCode,
                                            categoryLabel = alerts.categoryLabel,
                                            code = alerts.code,
                                            comment = alerts.comment,
                                            createdTime = alerts.createdTime,
                                            description = alerts.description,
                                            id = alerts.id,
                                            idRendezVous = alerts.idRendezVous,
                                            lastModifiedTime = alerts.lastModifiedTime,
                                            mileage = alerts.mileage,
                                            status = alerts.status,
                                            subStatus = alerts.subStatus,
                                            title = alerts.title,
                                            titleTranslation = alerts.titleTranslation,
                                            type = alerts.type,
                                            vin = alerts.vin,
                                            vehicleName = alerts.vin?.let {
                                                // A vehicle name is looked up only when the alert
                                                // has a VIN; otherwise vehicleName stays null.
                                                carUseCase.getVehicleShortName(it)
                                            }
                                        )
                                        fetchedAlertList.add(alertModel)
                                    }
                                }
                            }

                            // The what's-new alert, when present, is always appended after all
                            // remote alerts.
                            val whatsNewLatestVersion = getWhatsNewAlertObject()
                            if (whatsNewLatestVersion != null) {
                                fetchedAlertList.add(whatsNewLatestVersion)
                            }

                            // The Boolean result decides below whether the call reports SUCCESS or
                            // ERROR.
                            val added = alertsRepository.saveAlerts(fetchedAlertList)
                            // This runs whether or not the save worked. Each entry whose VIN
                            // equals the selected car's VIN sends its mileage as a Long. With two
                            // entries and only one matching, there is one update call. With two
                            // matching entries there are two calls, and the later one is applied
                            // last.
                            if (eventAlerts.value?.isMileageUpdated == true) {
                                for (updatedMileage in eventAlerts.value?.updatedMileages ?: emptyList()) {
                                    if (carRepository.getSelectedCarVin() == updatedMileage.vin) {
                                        updatedMileage.mileageList.value?.let {
                                            updateCarUseCase.invoke(
                                                "UPDATE_MILEAGE", it.toLong()
                                            )
                                        }
                                    }
                                }
                            }

                            // After a failed save the same list is saved again and the state is
                            // ERROR, but the list read back from the store is still returned.
                            if (!added) {
                                val whatsNewObj = getWhatsNewAlertObject()
                                // If the first lookup found a what's-new alert, it is already in
                                // the list. Adding it again only when that lookup was null keeps
                                // it from appearing twice.
                                if (whatsNewObj != null && whatsNewLatestVersion == null) {
                                    fetchedAlertList.add(whatsNewObj)
                                }
                                alertsRepository.saveAlerts(fetchedAlertList)
                                val alerts = alertsRepository.getAllAlerts()
                                return@withContext Alert(
                                    state = AlertState.ERROR,
                                    alertListObj = alerts,
                                    isWhatsNewAlertPresent = whatsNewObj != null
                                )
                            } else {
                                // IS_FIRST_HIT is a shared global. It is cleared only here, after
                                // a non-empty remote list was saved successfully.
                                IS_FIRST_HIT = false
                                val alerts = alertsRepository.getAllAlerts()
                                return@withContext Alert(
                                    state = AlertState.SUCCESS,
                                    alertListObj = alerts,
                                    isWhatsNewAlertPresent = whatsNewLatestVersion != null
                                )
                            }
                        }
                    }
                }

                is ResultEvent.Failure -> {
                    // With no network, the state depends on whether any cached alerts exist. Other
                    // error codes always give ERROR.
                    if (eventAlerts.errorCode == AbstractErrorEvent.ERROR_NO_NETWORK) {
                        val alerts = alertsRepository.getAllAlerts()
                        // The emptiness check runs before the what's-new alert is saved, so saving
                        // it never changes the state chosen here. An empty cache still gives ERROR
                        // even if the returned list now holds that alert.
                        if (alerts.isNullOrEmpty()) {
                            val whatsNewObj = getWhatsNewAlertObject()
                            if (whatsNewObj != null)
                                alertsRepository.saveAlerts(arrayListOf(whatsNewAlertUseCase.invoke()))
                            return@withContext Alert(
                                state = AlertState.ERROR,
                                alertFailure = AlertFailure(
                                    errorCode = eventAlerts.errorCode,
                                    errorLabel = eventAlerts.errorLabel,
                                ),
                                alertListObj = alertsRepository.getAllAlerts(),
                                isWhatsNewAlertPresent = whatsNewObj != null
                            )
                        } else {
                            // Cached alerts exist, so the result is SUCCESS with no alertFailure,
                            // and the network error stays hidden from the caller.
                            val whatsNewObj = getWhatsNewAlertObject()
                            if (whatsNewObj != null)
                                alertsRepository.saveAlerts(arrayListOf(whatsNewAlertUseCase.invoke()))
                            return@withContext Alert(
                                state = AlertState.SUCCESS,
                                alertListObj = alertsRepository.getAllAlerts(),
                                isWhatsNewAlertPresent = whatsNewObj != null
                            )
                        }
                    } else {
                        // For any other failure the local list is still returned, together with
                        // the error code and label.
                        val whatsNewObj = getWhatsNewAlertObject()
                        if (whatsNewObj != null)
                            alertsRepository.saveAlerts(arrayListOf(whatsNewAlertUseCase.invoke()))
                        return@withContext Alert(
                            state = AlertState.ERROR,
                            alertFailure = AlertFailure(
                                errorCode = eventAlerts.errorCode,
                                errorLabel = eventAlerts.errorLabel,
                            ),
                            alertListObj = alertsRepository.getAllAlerts(),
                            isWhatsNewAlertPresent = whatsNewObj != null
                        )
                    }
                }
            }
        }
    }

    override fun getElapsedAlertTime(createdTime: Int?): String {
        return alertsRepository.getElapsedAlertTime(createdTime)
    }

    override suspend fun updateAlertReadState(alertId: String?, readState: Int?): Int? {
        return withContext(Dispatchers.IO) {
            // Kotlin turns a null alertId into the text "null" through toString before it reaches
            // the repository.
            alertsRepository.updateAlertReadState(alertId.toString(), readState)
        }
    }

    override suspend fun updateAlertTypeLocal(alertId: String?, typeLocal: Int): Int? {
        // Unlike the other repository updates, this one does not switch to Dispatchers.IO, so it
        // runs in the caller's context.
        return alertsRepository.updateAlertTypeLocal(alertId.toString(), typeLocal)
    }

    override suspend fun isNewAlertPresent(): Boolean {
        return withContext(Dispatchers.IO) {
            alertsRepository.isNewAlertPresent()
        }
    }

    override suspend fun isOldAlertPresent(): Boolean {
        return withContext(Dispatchers.IO) {
            alertsRepository.isOldAlertPresent()
        }
    }

    /**
     * Output order is: New header, New alerts in input order, Old header, then Old alerts with
     * categoryCode 3 ahead of the other Old alerts. A header is added when the repository reports
     * that such alerts exist, even if the passed list holds none of that type, so a header can
     * stand alone.
     */
    override suspend fun getDisplayListData(
        fetchedAlertList: List<AlertModel>,
        labelNew: String,
        labelOld: String
    ): List<AlertModel> {
        return withContext(Dispatchers.IO) {
            val displayListData = arrayListOf<AlertModel>()
            val filteredListForNew = arrayListOf<AlertModel>()
            val filteredListForOld = arrayListOf<AlertModel>()
            // Header rows are AlertModel objects with categoryCode 0 and a type of New or Old, so
            // the UI has to tell them apart from real alerts.
            val alertTopBarTitleNew = AlertModel(
                categoryCode = 0,
                title = labelNew,
                type = "New"
            )
            val alertTopBarTitleOld = AlertModel(
                categoryCode = 0,
                title = labelOld,
                type = "Old"
            )

            // An empty input gives an empty result without querying the repository, whatever the
            // store holds.
            if (!fetchedAlertList.isNullOrEmpty()) {

                /**
                 * This function returns a list of alerts and top bar title which will be used to display on UI
                 * For alert type New :
                 * ->Top bar title for new alert will be added to displayListData
                 * ->Filter all the new alerts from fetchedAlertList and store it in filteredListForNew
                 * ->Add filtered new alerts to displayListData.
                 *
                 * For alert type Old :
                 * ->Top bar title for old alert will be added to displayListData
                 * ->Filter all the old alerts from fetchedAlertList which has category code 3 and store it in filteredListForOld
                 * ->Filter remaining old alerts from fetchedAlertList and add it filteredListForOld.
                 * ->Add filtered old alerts to displayListData.
                 */

                if (isNewAlertPresent()) {
                    displayListData.add(alertTopBarTitleNew)
                    for (i in fetchedAlertList.indices) {
                        // The type match ignores case, so "new" and "NEW" count as New alerts.
                        if (fetchedAlertList[i].type.equals(
                                "New",
                                ignoreCase = true
                            )
                        ) {
                            filteredListForNew.add(fetchedAlertList[i])
                        }
                    }
                    displayListData.addAll(filteredListForNew)
                }
            }
            if (!fetchedAlertList.isNullOrEmpty()) {
                if (isOldAlertPresent()) {
                    displayListData.add(alertTopBarTitleOld)
                    // The two passes work as a stable partition. Old alerts with categories [1, 3,
                    // 2, 3] in the order A, B, C, D come out as B, D, A, C.
                    for (i in fetchedAlertList.indices) {
                        if (fetchedAlertList[i].type.equals(
                                "Old",
                                ignoreCase = true
                            )
                        ) {
                            // This first pass collects only the category 3 Old alerts.
                            if (fetchedAlertList[i].categoryCode == 3)
                                filteredListForOld.add(fetchedAlertList[i])
                        }
                    }
                    for (i in fetchedAlertList.indices) {
                        if (fetchedAlertList[i].type.equals(
                                "Old",
                                ignoreCase = true
                            )
                        ) {
                            // The second pass adds the remaining Old alerts after them, keeping
                            // their input order.
                            if (fetchedAlertList[i].categoryCode != 3)
                                filteredListForOld.add(fetchedAlertList[i])
                        }
                    }
                    displayListData.addAll(filteredListForOld)
                }
            }
            // Alerts whose type is neither New nor Old are never included.
            displayListData
        }
    }

    override suspend fun getLocalData(): Alert {
        // This reads only the local store, with no dispatcher switch. A null or empty store gives
        // ERROR with a fixed code and label and no alert list.
        val alerts = alertsRepository.getAllAlerts()
        if (!alerts.isNullOrEmpty()) {
            return Alert(
                state = AlertState.SUCCESS,
                alertListObj = alerts
            )
        } else {
            return Alert(
                state = AlertState.ERROR,
                alertFailure = AlertFailure(
                    errorCode = -1234567890,
                    errorLabel = "LOCAL_DATA_NOT_AVAILABLE",
                )
            )
        }
    }

    override suspend fun getFilteredListData(filterType: Int): List<AlertModel> {
        return withContext(Dispatchers.IO) {
            // Filter codes map as follows: 1 is all alerts, 2 is unread alerts, 3 is category 2, 4
            // is category 1, and 5 is category 3. Any other value, such as 0 or 6, falls back to
            // all alerts.
            when (filterType) {
                1 -> {
                    alertsRepository.getAllAlerts()
                }

                2 -> {
                    alertsRepository.getNotReadAlerts()
                }

                3 -> {
                    alertsRepository.getAlertsBasedOnCategory(2)
                }

                4 -> {
                    alertsRepository.getAlertsBasedOnCategory(1)
                }

                5 -> {
                    alertsRepository.getAlertsBasedOnCategory(3)
                }

                else -> {
                    alertsRepository.getAllAlerts()
                }
            }
        }
    }

    override fun isTMTSAlertEnabled(): Boolean {
        return sharedPreferenceRepository.isTMTSAlertEnabled()
    }

    override suspend fun getAlertDataById(alertId: String): AlertModel {
        return withContext(Dispatchers.IO) {
            val selectedAlertData = alertsRepository.getAlertDataById(alertId)
            // Only the first match is returned, and any further alerts with the same id are
            // ignored.
            if (!selectedAlertData.isNullOrEmpty()) {
                selectedAlertData[0]
            } else {
                // DUMMY OBJECT
                AlertModel(id = "")
            }
        }
    }

    override fun setAlertListViewed() {
        // This always writes true; no method in this class sets the flag back.
        sharedPreferenceRepository.setAlertListViewed(true)
    }

    /**
     * Returns null when the what's-new list is null or empty. Otherwise it returns a new alert
     * from whatsNewAlertUseCase. Each call runs both use cases again, so the save-failure path in
     * getAlertListData runs them a second time.
     */
    private suspend fun getWhatsNewAlertObject(): AlertModel? {
        val whatsNewLatestVersion = getWhatsNewUseCase.invoke()
        if (whatsNewLatestVersion.whatsNewList.isNullOrEmpty())
            return null
        return whatsNewAlertUseCase.invoke()
    }
}
