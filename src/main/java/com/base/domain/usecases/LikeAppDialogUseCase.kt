/*
 * Decides when to show the app-rating prompts, keeping counters and dates in the shared-preference
 * repository. checkShowRatingDialog counts views since a stored checkpoint. saveCounts either
 * restarts that count or turns it off after the user answers. checkToShowPopUp runs a separate
 * schedule based on the last display date and on the stored app version code compared with the
 * current one.
 */
package com.base.domain.usecases

import com.base.domain.repository.LikeAppDialogRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.utils.getDifferenceDays
import java.util.Date

class LikeAppDialogUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val likeAppDialogRepository: LikeAppDialogRepository
) {

    companion object {
        private const val ASK_AGAIN_DELAY_DAYS = 4L
        private const val MIN_POP_UP_DAYS = 14
        private const val MIN_DELAY_DAYS = 7
    }

    fun checkShowRatingDialog(): Boolean {
        var showPopup = false
        var lastCheckpointInMillis = sharedPreferenceRepository.getPrefRateAppFirstViewDate()
        // -1 is the value saveCounts writes when asking again is declined, so from then on the
        // dialog is never shown.
        if (lastCheckpointInMillis == -1L) {
            return false
        }

        var countViews = sharedPreferenceRepository.getPrefRateAppCountViews()

        // 0 means no checkpoint yet; the first call stores the current time, so the 4-day wait
        // starts from the first view.
        if (lastCheckpointInMillis == 0L) {
            val currentDate = System.currentTimeMillis()
            lastCheckpointInMillis = currentDate
            sharedPreferenceRepository.setPrefRateAppFirstViewDate(currentDate)
        }
        countViews += 1
        // The count is saved on every call, even when the dialog is shown. For example, a stored
        // count of 5 becomes 6, and a checkpoint at least 4 days old then shows the dialog.
        if (countViews >= 6 && getDifferenceDays(Date(lastCheckpointInMillis), Date()) >= ASK_AGAIN_DELAY_DAYS) {
            showPopup = true
        }
        sharedPreferenceRepository.setPrefRateAppCountViews(countViews)
        return showPopup
    }

    fun setIgnorePopupLikeApp(isIgnore: Boolean) {
        sharedPreferenceRepository.ignorePopupLikeApp(isIgnore)
    }

    fun getPopUpYesClicked(): Boolean {
        return sharedPreferenceRepository.getPopUpYesClicked()
    }

    fun setPopUpYesClicked(clicked: Boolean) {
        sharedPreferenceRepository.setPopUpYesClicked(clicked)
    }

    fun getVersionCode(): Int {
        return sharedPreferenceRepository.getVersionCode()
    }

    fun getAppVersionCode(): Int {
        return likeAppDialogRepository.appVersionCode
    }

    /**
     * Either restarts the cycle from now with zero views, or writes -1 to both values so
     * checkShowRatingDialog returns false from then on.
     */
    fun saveCounts(askAgain: Boolean) {
        if (askAgain) {
            sharedPreferenceRepository.setPrefRateAppFirstViewDate(System.currentTimeMillis())
            sharedPreferenceRepository.setPrefRateAppCountViews(0)
        } else {
            sharedPreferenceRepository.setPrefRateAppFirstViewDate(-1L)
            sharedPreferenceRepository.setPrefRateAppCountViews(-1)
        }
    }

    fun checkToShowPopUp(): Boolean {
        var result = false


        val lastVisitedDate: Long = sharedPreferenceRepository.getLastTimeShowedPopUp()
        val date = System.currentTimeMillis()
        val diff = getDifferenceDays(Date(lastVisitedDate), Date(date))
        // A zero date means none was ever recorded: the first call only records today and the
        // current version code, if none is stored yet, and returns false.
        if (lastVisitedDate == 0L) {
            if (sharedPreferenceRepository.getVersionCode() == 0) {
                sharedPreferenceRepository.setVersionCode(likeAppDialogRepository.appVersionCode)
            }
            sharedPreferenceRepository.setLastTimeShowedPopUp(date)
        } else if (diff >= MIN_POP_UP_DAYS) {
            if (likeAppDialogRepository.appVersionCode - sharedPreferenceRepository.getVersionCode() > 0) {
                sharedPreferenceRepository.setVersionCode(likeAppDialogRepository.appVersionCode)
            }
            sharedPreferenceRepository.setLastTimeShowedPopUp(date)
            result = true
        } else if (diff >= MIN_DELAY_DAYS) {
            if (likeAppDialogRepository.appVersionCode - sharedPreferenceRepository.getVersionCode() > 0) {
                sharedPreferenceRepository.setVersionCode(likeAppDialogRepository.appVersionCode)
                sharedPreferenceRepository.setLastTimeShowedPopUp(date)
                result = true
            }
        }

        return result
    }
}
