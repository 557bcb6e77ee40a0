package com.obreno.pims.strongauthentication.inWebo

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.strongauthentication.utils.DataLoader
import com.inwebo.iwlib.IW

/**
 * Wraps one IW instance. The init block restores its persisted storage data, and every
 * state-changing call writes it back through toDisk.
 */
internal class InWeboIO(private val dataLoader: DataLoader, private val iw: IW) {
    init {
        iw.StorageDataSet(dataLoader.internalData)
    }

    /////////////////////////////////////////////
    // Inwebo check operation
    /////////////////////////////////////////////
    /**
     * Check if the account is locked on the mentioned service
     * @return 0 if not blocked, otherwise the status of the IW server (-1 if it could not be read)
     */
    fun isAccountLocked(): Long {
        PIMSLogger.v("")
        val isBlocked = iw.IsBlocked()
        PIMSLogger.d("isBlocked: $isBlocked")

        // The server status is only queried when IsBlocked is nonzero. A NullPointerException from
        // CheckStatus yields -1 instead of propagating.
        return if (isBlocked != 0L) {
            val status = try {
                val checked = iw.CheckStatus()
                PIMSLogger.d("status: $checked")
                checked
            }
            catch (exception : NullPointerException) {
                PIMSLogger.e(exception, "isAccountLocked thrown Exception")
                -1L
            }
            status
        }
        else
            0L
    }

    /**
     * Starts the sealing process when the device is online.
     * @return The result of the operation.
     */
    fun sealStartOnline(): Long {
        PIMSLogger.v("")
        // SERVICE is the constant 0.
        val result = iw.OnlineSealStart(SERVICE)
        toDisk()
        return result
    }

    /**
     * Deactivate Inwebo.
     */
    fun deactivate() {
        PIMSLogger.v("")
        iw.Deactivate()
        toDisk()
    }

    /**
     * Starts activation process with the given activation code.
     * The activation is then finished with activateFinalize.
     * @return the status of the IW server
     */
    fun activateStart(currentCode: String): Long {
        PIMSLogger.v("currentCode: ****")
        val result = iw.ActivationStart(currentCode)
        toDisk()
        return result
    }

    /**
     * Finalize the activation of Inwebo with the activation code and the chosen password,
     * then marks the PIN as created.
     * @param currentCode the activation code
     * @param currentPin the chosen password
     * @return the status of the IW server, FORBIDDEN code if the activation failed
     */
    fun activateFinalize(currentCode: String, currentPin: String): Long {
        PIMSLogger.v("currentCode: ****, currentPin: ****")
        return try {
            // Any exception here is mapped to FORBIDDEN. The PIN marker is written after storage
            // is saved, whatever status ActivationFinalize returns.
            val value = iw.ActivationFinalize(currentCode, currentPin, InWeboUtil.getPhoneName())
            toDisk()
            dataLoader.pin = "PIN CREATED"
            value
        } catch (e: Exception) {
            PIMSLogger.e(e, "Failed to activateFinalize")
            InWeboEnum.FORBIDDEN.code.toLong()
        }
    }


    /**
     * Start the password change process.
     * The password change is then finalised with changePasswordFinalize
     * @return the status of the IW server
     */
    fun changePasswordStart(): Long {
        PIMSLogger.v("")
        val result = iw.PwdUpdateStart()
        toDisk()
        return result
    }

    /**
     * Finalize the process of password change
     * @param currentPin the current password
     * @param newPin the new password
     * @return the status of the IW server
     */
    fun changePasswordFinalize(currentPin: String, newPin: String): Long {
        PIMSLogger.v("currentPin: ****, newPin: ****")
        // IW takes the new password first and the current one second, which is the reverse of this
        // method's parameters.
        val result = iw.PwdUpdateFinalize(newPin, currentPin)
        toDisk()
        return result
    }


    /**
     * Start the process of reactivation
     * @return the status of the IW server
     */
    fun unlockStart(currentCode: String): Long {
        PIMSLogger.v("currentCode: ****")
        val result = iw.ResetStart(currentCode)
        toDisk()
        return result
    }

    /**
     * Finalize the reactivation.
     * @param currentCode the activation code given by the IW server
     * @param currentPin the password to use after the reactivation
     * @return the status of the IW server
     */
    fun unlockFinalize(currentCode: String, currentPin: String): Long {
        PIMSLogger.v("currentCode: ****, currentPin: ****")
        val result = iw.ResetFinalize(currentCode, currentPin)
        toDisk()
        return result
    }

    /**
     * Start the online OTP process.
     * End by calling onlineOtpFinalize
     */
    fun onlineOtpStart(currentService: Int): Long {
        PIMSLogger.v("currentService: $currentService")
        val result = iw.OnlineOtpStart(currentService)
        toDisk()
        return result
    }


    /**
     * Generate an OTP
     * @param currentService the service of the OTP
     * @param currentPin the password
     * @return the status of the IW server
     */
    fun onlineOtpFinalize(currentService: Int, currentPin: String): Long {
        PIMSLogger.v("currentService: $currentService, currentPin: ****")
        val result = iw.OnlineOtpFinalize(currentService, currentPin)
        toDisk()
        return result
    }

    /**
     * Get an OTP
     * @return the OTP if exists else an empty string
     */
    fun getOnlineOTP(): String {
        PIMSLogger.v("")
        var result = ""
        // The answers value is a bit mask, and the bit with value 2 signals an OTP. For example, a
        // mask of 3 returns the OTP and a mask of 1 returns an empty string.
        if (iw.OtpAnswersGet() and 2L != 0L) {
            result = iw.OtpAnswerOtp()
            toDisk()
        }
        return result
    }



    /**
     * Get the type of authentication.
     * @return the type of authentication
     */
    fun getPinMode(): Long {
        PIMSLogger.v("")
        return iw.PinMode()
    }

    /**
     * Start the process of synchronization
     * @return the status of the IW server
     */
    fun synchronizeStart(): Long {
        PIMSLogger.v("")
        val result = iw.SynchronizeStart()
        toDisk()
        return result
    }

    /**
     * Finalize the synchronization
     * @param currentPin current password
     * @return the status of the IW server
     */
    fun synchronizeFinalize(currentPin: String): Long {
        PIMSLogger.v("currentPin: ****")
        // The result keeps only the low 32 bits, sign-extended. For example, 0x1_0000_0005 becomes
        // 5.
        val result = iw.SynchronizeFinalize(currentPin).toInt().toLong()
        toDisk()
        return result
    }


    /**
     * Checks if the device IS activated or not
     * @return true if it is activated, false otherwise
     */
    fun isDeviceActivate(): Boolean {
        PIMSLogger.v("")
        return try {
            // Only a value of exactly 1 counts as activated. A NullPointerException reports not
            // activated.
            val shouldActivate = iw.IsActivated() != 1L
            PIMSLogger.d("shouldActivate: $shouldActivate")
            !shouldActivate
        } catch (e: NullPointerException) {
            false
        }
    }

    /**
     * Get the status from the IW server
     */
    fun checkStatus(): Long {
        PIMSLogger.v("")
        return iw.CheckStatus()
    }

    /**
     * Checks if locally PIN exist or not
     */
    fun isPinExist(): Boolean {
        // This reads only the local marker that activateFinalize sets. A blank stored value counts
        // as no PIN.
        return dataLoader.pin.isNotBlank()
    }


    /**
     * Saves the IW storage data through the data loader whenever it has changed.
     */
    private fun toDisk() {
        // Storage is written only when IW reports a change, so calls that change nothing skip the
        // save.
        if (iw.StorageDataChanged() > 0) {
            val data = iw.StorageDataGet()
            dataLoader.internalData = data
        }
    }

}
