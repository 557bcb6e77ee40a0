/*
 * Builds the data for both follow-up screens from one back office Assistance. The map data and the
 * file data share the status label, the call button and the arrival minutes, and both compute them
 * through the same private helpers. Labels come from the settings lists in shared preferences,
 * matched without regard to case. The call button depends on the assistance number, not on the
 * request, and passing now gives a fixed clock for the countdown.
 */
package com.peldeto.mym.assistance.domain.usecases

import com.base.data.datasources.boModels.Assistance
import com.base.domain.repository.SharedPreferenceRepository
import com.peldeto.mym.assistance.domain.entities.HelpFileAssistanceData
import com.peldeto.mym.assistance.domain.entities.KeepTrackAssistanceData
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * What the follow-up screens show of a request the back office sent: its status's and its breakdown's
 * labels from the settings (the raw id when the settings do not know it), the minutes until the patrol
 * arrives, and the call button only when there is an assistance number to call.
 */
class GetAssistanceFollowUpDataUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val assistanceRequestUseCase: AssistanceRequestUseCase
) {

    fun getKeepTrackData(assistance: Assistance, now: Date = Date()): KeepTrackAssistanceData =
        KeepTrackAssistanceData(
            assistanceLastUpdate = assistance.lastUpdate,
            rsaStatusLabel = getStatusLabel(assistance.status),
            isCallButtonVisible = isCallButtonVisible(),
            estimatedArrivalTime = getMinutesUntil(assistance.estimatedArrivalTime, now)
        )

    /**
     * Null text fields become "". The address reads "number street, postal code city", and a half
     * whose two parts are both blank is dropped, so a street "Rue X" with postal code "75001"
     * gives "Rue X, 75001" with no stray comma.
     */
    fun getHelpFileData(assistance: Assistance, now: Date = Date()): HelpFileAssistanceData =
        HelpFileAssistanceData(
            assistanceLastUpdate = assistance.lastUpdate,
            rsaStatusLabel = getStatusLabel(assistance.status),
            isCallButtonVisible = isCallButtonVisible(),
            estimatedArrivalTime = getMinutesUntil(assistance.estimatedArrivalTime, now),
            rsaTypeLabel = getTypeLabel(assistance.breakdownCategory),
            caseNumber = assistance.caseNumber.orEmpty(),
            patrolCompanyName = assistance.patrolCompanyName.orEmpty(),
            identity = joinNonBlank(" ", assistance.driverFirstname, assistance.driverLastname),
            driverPhoneNumber = assistance.driverPhoneNumber.orEmpty(),
            vehicleLicensePlate = assistance.vehicleLicensePlate.orEmpty(),
            address = joinNonBlank(
                ", ",
                joinNonBlank(" ", assistance.vehicleLocationAddressStreetNumber, assistance.vehicleLocationAddressStreet),
                joinNonBlank(" ", assistance.vehicleLocationAddressPostalCode, assistance.vehicleLocationAddressCity)
            )
        )

    /**
     * A missing entry or an empty label falls back to the raw status, and a null status gives "".
     */
    private fun getStatusLabel(status: String?): String = sharedPreferenceRepository.getAssistanceRsaStatuses()
        .firstOrNull { it.id.equals(status, true) }?.label?.takeIf { it.isNotEmpty() } ?: status.orEmpty()

    private fun getTypeLabel(category: String?): String {
        val id = category.orEmpty()
        // A null type list is read as empty, so the label falls back to the category id itself.
        return sharedPreferenceRepository.getAssistanceRsaTypes().orEmpty()
            .firstOrNull { it.id.equals(id, true) }?.label?.takeIf { it.isNotEmpty() } ?: id
    }

    /**
     * Read again on every build, so a number changed since the last fetch shows on the next
     * refresh.
     */
    private fun isCallButtonVisible(): Boolean = assistanceRequestUseCase.getAssistanceNumber().isNotEmpty()

    /** Whole minutes from [now] to [date] (0 once it has passed), "" without a date. */
    private fun getMinutesUntil(date: Date?, now: Date): String {
        date ?: return ""
        // A past arrival is clamped to 0 rather than giving a negative count.
        val millis = (date.time - now.time).coerceAtLeast(0L)
        // toMinutes truncates, so 150000 ms (2.5 minutes) gives "2" and anything under 60000 ms
        // gives "0".
        return TimeUnit.MILLISECONDS.toMinutes(millis).toString()
    }

    /**
     * Null and blank parts are filtered out first, so the !! only sees non-null values; if every
     * part is blank the result is "".
     */
    private fun joinNonBlank(separator: String, vararg parts: String?): String =
        parts.filterNot { it.isNullOrBlank() }.joinToString(separator) { it!!.trim() }
}
