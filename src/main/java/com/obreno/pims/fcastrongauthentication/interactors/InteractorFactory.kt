/*
 * Creates the strong-authentication interactors from one shared set of dependencies given to the
 * constructor. Nothing is cached, so every getter builds a fresh interactor on each call. The pin
 * code, session, device activation and question list interactors also receive the application name
 * and version, while the rest get only the network and session manager.
 */
package com.obreno.pims.fcastrongauthentication.interactors

import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.userSession.IUserSessionManager

/**
 * Factory for interactors.
 *
 */
internal class InteractorFactory (
        private val applicationName: String,
        private val version: String,
        private val network: ICommunicationManager,
        private val userSessionManager: IUserSessionManager) {

    /**
     * PinCodeInteractor sends applicationName and version in its request headers as
     * x-clientapp-name and x-clientapp-version.
     */
    fun getPinCodeInteractor() = PinCodeInteractor(
            applicationName,
            version,
            this.network,
            this.userSessionManager)

    fun getSessionInteractor() = SessionInteractor(
            applicationName,
            version,
            network,
            this.userSessionManager)

    fun checkDeviceStatusInteractor() = DeviceActivationInteractor(
            applicationName,
            version,
            network,
            userSessionManager)

    fun getQuestionsInteractor() = GetQuestionListInteractor(
            applicationName,
            version,
            network,
            userSessionManager)

    /**
     * From here down, interactors take only the network and the session manager.
     */
    fun setQuestionsInteractor() = SetQuestionListInteractor(
            network,
            userSessionManager)

    fun setResetPinInteractor() = SetResetPintInteractor(
            network,
            userSessionManager)

    fun setSmsOrEmailInteractor() = ResetPinUsingSecurityQuestionsInteractor(
            network,
            userSessionManager)

    fun setGenerateOtpInteractor() = SetGenerateOtpInteractor(
            network,
            userSessionManager)

    fun setValidateOtpInteractor() = SetValidateOtpInteractor(
            network,
            userSessionManager)

    fun getFetchingPinCodeInteractor() = GetPinCodeInteractor(
            network,
            userSessionManager)

}
