/*
 * Wraps the IW operations of InWeboIO into suspend calls that return InWeboResult. Each flow runs
 * a start step and then a finalize step, and turns the first non-OK code into a Failure through
 * toPIMSError. Every call needs inWeboIO to be set; while it is null, the call returns the
 * notConfigured error. Most flows hold one shared ReentrantLock around their IW calls so that
 * flows do not interleave. A PIN accepted by getOtp(pin), or stored by resetPin, is kept in memory
 * and replayed by getOtp() when no PIN is given.
 */
package com.obreno.pims.strongauthentication.inWebo

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.pims.strongauthentication.utils.StrongAuthError
import com.obreno.pims.strongauthentication.utils.toAccountStatus
import com.obreno.pims.strongauthentication.utils.toInWeboEnum
import com.obreno.pims.strongauthentication.utils.toPIMSError
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.withContext

/**
 * Service index passed to OnlineSealStart in InWeboIO and to the online OTP start and finalize
 * calls below.
 */
const val SERVICE = 0

/**
 * dispatchers is used only by activate(otp, pinCode, smsCode), to run the activation start on the
 * IO dispatcher.
 */
class InWeboManager(val dispatchers: DispatcherProvider){
    /**
     * Null until it is assigned from outside. Every public method checks it first and returns
     * notConfigured while it is null.
     */
    internal var inWeboIO: InWeboIO? = null
    /**
     * Serializes IW access across the methods below; lock() and unlock() wrap it with thread
     * logging.
     */
    private val sharedLock = ReentrantLock()
    /**
     * Empty at first. It is set by getOtp(pin) after a successful finalize, and by resetPin
     * according to the pin mode. getOtp() without arguments sends it to the server when the pin
     * mode is 0.
     */
    private var currentPin:String = ""

    /**
     * Answers from the server only when a PIN was recorded locally by InWeboIO.isPinExist. Without
     * one, it returns Success(false) without taking the lock or calling IW.
     */
    suspend fun isDeviceActivated(): InWeboResult<Boolean> {
        PIMSLogger.v("")
        val inWeboIO = inWeboIO ?: return InWeboResult.Failure(
            StrongAuthError.notConfigured
        )

        val pinExist = inWeboIO.isPinExist()
        PIMSLogger.d("isPinExist: $pinExist")
        return if (pinExist){
            lock()
            // This checkStatus result is only logged. The returned Boolean comes from
            // isDeviceActivate, which is false when IW reports anything other than 1 or throws a
            // NullPointerException.
            val isActivate = inWeboIO.checkStatus()
            PIMSLogger.d("status: $isActivate")
            val status = inWeboIO.isDeviceActivate()
            PIMSLogger.d("isActivate: $status")
            unlock()
            InWeboResult.Success(status)
        }
        else{
            InWeboResult.Success(false)
        }
    }

    /**
     * Runs the online OTP flow for SERVICE: start, then finalize with the given PIN, then read the
     * OTP. A non-OK code at either step is returned as a Failure, and no OTP is read.
     */
    suspend fun getOtp(pin: String):InWeboResult<String>{
        PIMSLogger.v("pin: ****")

        val inWeboIO = inWeboIO ?: return InWeboResult.Failure(
            StrongAuthError.notConfigured
        )

        lock()
        val resultStart =  inWeboIO.onlineOtpStart(SERVICE).toInWeboEnum()
        PIMSLogger.d("startResult: $resultStart" )
        val otpResult = when(resultStart){
            InWeboEnum.OK -> {
                val finalizeResult = inWeboIO.onlineOtpFinalize(SERVICE, pin).toInWeboEnum()
               PIMSLogger.d("finalizeResult: $finalizeResult" )
                when(finalizeResult){
                    InWeboEnum.OK -> {
                        // The PIN is stored only after the server accepted it in finalize, so that
                        // getOtp() can reuse it later.
                        currentPin = pin
                        // getOnlineOTP returns an empty string when the 2 bit of OtpAnswersGet is
                        // clear, so this Success may hold an empty OTP.
                        InWeboResult.Success(inWeboIO.getOnlineOTP())
                    }
                    else -> InWeboResult.Failure(finalizeResult.toPIMSError())
                }
            }
            else -> InWeboResult.Failure(resultStart.toPIMSError())
        }
        unlock()
        return otpResult
    }

    /**
     * Fetches an OTP without asking for a PIN. After a successful start, it finalizes only when
     * the pin mode is 0, using the stored currentPin. Any other mode returns needStrongAuth.
     */
    suspend fun getOtp():InWeboResult<String>{
        PIMSLogger.v("")
        val inWeboIO = inWeboIO ?: return InWeboResult.Failure(
            StrongAuthError.notConfigured
        )

        lock()
        val resultStart =  inWeboIO.onlineOtpStart(SERVICE).toInWeboEnum()
        PIMSLogger.d("startResult: $resultStart" )
        val otpResult = when(resultStart){
            InWeboEnum.OK -> {
                val pinMode = inWeboIO.getPinMode()
                PIMSLogger.d("pinMode: $pinMode")
                if (pinMode == 0L){
                    // In mode 0, currentPin may be empty, for example after resetPin, which stores
                    // an empty string for that mode. The empty string is then passed to
                    // onlineOtpFinalize.
                    val finalizeResult = inWeboIO.onlineOtpFinalize(SERVICE, currentPin).toInWeboEnum()
                    when(finalizeResult){
                        InWeboEnum.OK -> {
                            InWeboResult.Success(inWeboIO.getOnlineOTP())
                        }
                        else -> InWeboResult.Failure(finalizeResult.toPIMSError())
                    }
                }
                else {
                    InWeboResult.Failure(StrongAuthError.needStrongAuth)
                }
            }
            else -> InWeboResult.Failure(resultStart.toPIMSError())
        }
        unlock()
        return otpResult
    }

    /**
     * Changes the PIN in three server steps: password update start, finalize with the old and new
     * PIN, then synchronize with the new PIN. The first non-OK code ends the chain as a Failure.
     */
    suspend fun updatePin(oldPinCode: String, newPin: String): InWeboResult<Unit> {
        PIMSLogger.v("oldPinCode: ****, newPin: ****")

        val inWeboIO = inWeboIO ?: return InWeboResult.Failure(
            StrongAuthError.notConfigured
        )

        lock()
        val resultStart = inWeboIO.changePasswordStart().toInWeboEnum()
        PIMSLogger.d("startResult: $resultStart")
        val updateResult = when (resultStart) {
            InWeboEnum.OK -> {
                val finalizeResult =
                    inWeboIO.changePasswordFinalize(oldPinCode, newPin).toInWeboEnum()
                PIMSLogger.d("finalizeResult: $finalizeResult")
                when (finalizeResult) {
                    InWeboEnum.OK -> {
                        // synchronize takes sharedLock again while this method already holds it.
                        // ReentrantLock allows the nested acquire, and the hold count drops back
                        // to one when synchronize unlocks.
                        synchronize(newPin)
                    }
                    else -> InWeboResult.Failure(finalizeResult.toPIMSError())
                }
            }
            else -> InWeboResult.Failure(resultStart.toPIMSError())
        }
        unlock()
        return updateResult
    }

    /**
     * Reactivates with an SMS code: unlock start with smsCode, then unlock finalize with smsCode
     * and the new pin.
     */
    suspend fun resetPin(pin:String, smsCode: String):InWeboResult<Unit>{
        PIMSLogger.v("pin: ****, smsCode: ****")
        val inWeboIO = inWeboIO ?: return InWeboResult.Failure(
            StrongAuthError.notConfigured
        )

        lock()
        val resultStart = inWeboIO.unlockStart(smsCode).toInWeboEnum()
        PIMSLogger.d("startResult: $resultStart")
        val resetResult = when(resultStart){
            InWeboEnum.OK -> {
                // currentPin is set before finalize runs, so it changes even if finalize then
                // fails. Mode 0 stores an empty string; any other mode stores the new pin.
                currentPin = if(inWeboIO.getPinMode() == 0L){
                    ""
                }
                else pin
                PIMSLogger.d("currentPin: ****")
                val finalizeResult = inWeboIO.unlockFinalize(smsCode, pin).toInWeboEnum()
                PIMSLogger.d("unlockFinalize: $finalizeResult")
                when(finalizeResult){
                   InWeboEnum.OK -> {
                        InWeboResult.Success(Unit)
                    }
                    else -> InWeboResult.Failure(finalizeResult.toPIMSError())
                }
            }
            else -> InWeboResult.Failure(resultStart.toPIMSError())
        }
        unlock()
        return resetResult
    }

    /**
     * Full enrolment. It runs activate(otp) on the IO dispatcher, then finalizes with pinCode and
     * smsCode only when the pin mode is 2. Any other mode, or a null inWeboIO at that point,
     * returns pinAlreadyDefined.
     */
    suspend fun activate(otp:String, pinCode: String, smsCode: String):InWeboResult<Unit>{
        PIMSLogger.v("otp: ****, pinCode: ****")
        val activationResult = withContext(dispatchers.io()){
            activate(otp)
        }
        PIMSLogger.d("activationResult: $activationResult" )

        if (activationResult is InWeboResult.Failure){
            // The error is wrapped again because the first result is typed by InWeboStatus, while
            // this method returns InWeboResult<Unit>.
            return InWeboResult.Failure(activationResult.error)
        }
        val pinMode = inWeboIO?.getPinMode()
        PIMSLogger.d("pinMode: $pinMode")
        return if (pinMode != null && pinMode == 2L){

            // This step runs on the caller's dispatcher; only the start step is moved to
            // dispatchers.io().
            finalizeActivation(pinCode,smsCode)
        }
        else{
            InWeboResult.Failure(StrongAuthError.pinAlreadyDefined)
        }
    }

    /**
     * Starts activation and reports enrolment. After an OK start, pin mode 1 gives
     * ALREADY_ENROLLED and any other mode gives NOT_ENROLLED; for example, mode 2 gives
     * NOT_ENROLLED, the case the three-argument activate goes on to finalize. A non-OK start
     * becomes a Failure.
     */
    suspend fun activate(activationCodeValue: String): InWeboResult<out InWeboStatus> {
        PIMSLogger.v("activationCodeValue: ****")
        val inWeboIO = inWeboIO ?: return InWeboResult.Failure(
            StrongAuthError.notConfigured
        )

        lock()
        val activationResult = inWeboIO.activateStart(activationCodeValue).toInWeboEnum()
        PIMSLogger.d("activationResult: $activationResult" )
        val result = when (activationResult) {
            InWeboEnum.OK -> {
                val pinMode = inWeboIO.getPinMode()
                PIMSLogger.d("pinMode: $pinMode")
                if (pinMode == 1L) {
                    InWeboResult.Success(InWeboStatus.ALREADY_ENROLLED)
                } else {
                    InWeboResult.Success(InWeboStatus.NOT_ENROLLED)
                }
            }
            else -> InWeboResult.Failure(activationResult.toPIMSError())
        }
        unlock()
        return result
    }

    /**
     * Finalizes with smsCode as the activation code and pinCode as the new PIN.
     * InWeboIO.activateFinalize marks the local PIN as created whenever the IW call returns
     * without throwing, and turns an exception into FORBIDDEN, which becomes a Failure here.
     */
    suspend fun finalizeActivation(pinCode: String,smsCode: String): InWeboResult<Unit> {
        PIMSLogger.v("pinCode: ****")
        val inWeboIO = inWeboIO ?: return InWeboResult.Failure(
            StrongAuthError.notConfigured
        )
        lock()
        val syncResult = inWeboIO.activateFinalize(smsCode, pinCode).toInWeboEnum()
        PIMSLogger.d("syncResult: $syncResult" )
        val result = when (syncResult) {
            InWeboEnum.OK -> {
                InWeboResult.Success(Unit)
            }
            else -> InWeboResult.Failure(syncResult.toPIMSError())
        }
        unlock()
        return result
    }

    /**
     * Always returns Success once inWeboIO is set. The lock status code is mapped through
     * toInWeboEnum and toAccountStatus to a string.
     */
    suspend fun getAccountStatus(): InWeboResult<String>{
        PIMSLogger.v("")
        val inWeboIO = inWeboIO ?: return InWeboResult.Failure(
            StrongAuthError.notConfigured
        )
        lock()
        // isAccountLocked gives 0 when IsBlocked is 0, otherwise the CheckStatus code, or -1 when
        // CheckStatus threw a NullPointerException. Only that -1 case triggers the single retry
        // that follows.
        var lockerStatus = inWeboIO.isAccountLocked()
        PIMSLogger.d("isLocked: $lockerStatus, thread: ${Thread.currentThread()}")

        // A -1 status is queried a second time
        if (lockerStatus == -1L) lockerStatus = inWeboIO.isAccountLocked()
        val result: String = lockerStatus.toInWeboEnum().toAccountStatus()
        PIMSLogger.d("result: $result, thread: ${Thread.currentThread()}\")")
        unlock()
        return InWeboResult.Success(result)
    }

    /**
     * Does not take sharedLock and returns Success once inWeboIO is set; the outcome of the IW
     * deactivation is not checked.
     */
    suspend fun deactivate(): InWeboResult<Unit> {
        PIMSLogger.v("")
        val io = inWeboIO ?: return InWeboResult.Failure(
            StrongAuthError.notConfigured
        )
        io.deactivate()
        return InWeboResult.Success(Unit)
    }

    /**
     * Used by updatePin: synchronize start, then finalize with the PIN. It takes sharedLock
     * itself, which relies on the lock being reentrant.
     */
    private fun synchronize(pin: String): InWeboResult<Unit> {
        PIMSLogger.v("pin: ****")

        val inWeboIO = inWeboIO ?: return InWeboResult.Failure(
            StrongAuthError.notConfigured
        )
        lock()
        val startResult = inWeboIO.synchronizeStart().toInWeboEnum()
        PIMSLogger.d("syncResult: $startResult" )
        val syncResult =  when(startResult){
            InWeboEnum.OK -> {
                val finalizeResult = inWeboIO.synchronizeFinalize(pin).toInWeboEnum()
                PIMSLogger.d("finalizeResult: $finalizeResult" )
                when(finalizeResult){
                    InWeboEnum.OK -> InWeboResult.Success(Unit)
                    else -> InWeboResult.Failure(finalizeResult.toPIMSError())
                }
            }
            else -> InWeboResult.Failure(startResult.toPIMSError())
        }
        unlock()
        return syncResult
    }


    /**
     * Blocks the current thread, not only the coroutine, until the lock is free. ReentrantLock is
     * owned by the locking thread, so the matching unlock must run on that same thread; a
     * suspension point between the two could resume elsewhere and make unlock throw.
     */
    private fun lock() {
        PIMSLogger.d("thread: ${Thread.currentThread()}" )
        sharedLock.lock()
    }

    private fun unlock() {
        PIMSLogger.d("thread: ${Thread.currentThread()}" )
        sharedLock.unlock()
    }
}
