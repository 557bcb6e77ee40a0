/*
 * Signs a user in as one ordered sequence on the IO dispatcher: account authentication, e-mail
 * lookup, local login, token refresh, trip-category setup, terms-acceptance check and user-data
 * fetch. When one of these steps fails, manageError logs the error, propagates it and logs the
 * user out before handing the failure back. A missing terms acceptance instead returns -401
 * without logging out. On success the result is the user's e-mail.
 */
package com.base.authentication.domain.usecases

import com.base.authentication.domain.entities.LogoutReason
import com.base.authentication.domain.repository.AccountRepository
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TaggingData
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.PushAnalyticsTagUseCase
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.utils.AppUtils
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class AuthenticateUserUseCase (
    private val accountRepository: AccountRepository,
    private val refreshTokensUseCase: RefreshTokensUseCase,
    private val userRepository: UserRepository,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val appUtils: AppUtils,
    private val getUserPreferenceUseCase: GetUserPreferenceUseCase,
    private val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val userCategoryRepository: TripCategoryRepository,
    private val propagateErrorUseCase: PropagateErrorUseCase,
    private val pushAnalyticsTagUseCase: PushAnalyticsTagUseCase
) {
    suspend operator fun invoke(): ResultEvent<String> = withContext(Dispatchers.IO) {
        MyMLogger.i("Authenticating user")
        val authenticationResult = accountRepository.authenticateUser()
        if (authenticationResult is ResultEvent.Failure) {
            return@withContext manageError(methodName = "authenticate", result = authenticationResult)
        }
        MyMLogger.d("authenticateUser success")

        val userEmailResult = accountRepository.getUserEmail()
        if (userEmailResult is ResultEvent.Failure) {
            return@withContext manageError(methodName = "Get userEmail", result = userEmailResult)
        }
        MyMLogger.d("getUserEmail success")
        // A successful lookup that yields a null e-mail is treated as a failure with code -1,
        // which manageError routes to the generic failure logout.
        val userEmail = (userEmailResult as ResultEvent.Success<String?>).value ?: return@withContext manageError(
            methodName = "UserEmail",
            result = ResultEvent.Failure(
                -1,
                "UserEmail is empty but user is connected"
            )
        )

        // The login call needs the e-mail, so login and the token refresh run only after
        // authentication and the e-mail lookup have succeeded.
        userRepository.login(userEmail)
        val tokenResult = refreshTokensUseCase()
        if (tokenResult is ResultEvent.Failure) {
            return@withContext manageError(methodName = "Get token", result = tokenResult)
        }
        MyMLogger.d("getToken success")

        userCategoryRepository.initUserTripCategories(userEmail)

        val userCguValidated: String? = getUserPreferenceUseCase(appUtils.getCGUValidatedKey())
        // A null or empty preference means the terms were not accepted. This returns -401 directly
        // and skips manageError, so nothing is propagated and no logout happens.
        if (userCguValidated.isNullOrEmpty()) {
            return@withContext ResultEvent.Failure(
                -401,
                "Authenticate Success but CGU Needed"
            )
        }

        // The stored value is read as seconds: "1700000000" becomes Date(1700000000000), and a
        // non-numeric value passes null as the date.
        val userDataResult: ResultEvent<Boolean> = getUserDataUseCase(
            dateCGUValidated = userCguValidated.toLongOrNull()?.let { Date(it * 1000) }, email = userEmail)
        if (userDataResult is ResultEvent.Success) {
            MyMLogger.d("getUserData success")
            // The user is known now: the terms date (stored under no e-mail when accepted at account creation) stands
            // under the user's e-mail, where the next start reads it.
            updateUserPreferenceUseCase(appUtils.getCGUValidatedKey(), userCguValidated)
            pushAnalyticsTagUseCase(TaggingData(pageName = "LOGIN"))
            return@withContext ResultEvent.Success(userEmail)
        } else {
            // Any result that is not a Success, not only a Failure, ends up in manageError.
            return@withContext manageError(methodName = "Get userData", result = userDataResult)
        }
    }

    /**
     * Turns a failed step into logging, error propagation and a logout, then returns the same
     * result object typed as ResultEvent<Nothing> so that any step can return it.
     */
    private suspend fun manageError(methodName: String, result: ResultEvent<Any?>): ResultEvent<Nothing> {
        val failure = result.toFailure()
        val errorCode = failure.errorCode
        // Example: methodName "Get token" with code 500 and label "x" gives "Get token Failure -
        // Error: 500 - x", which also becomes the logout message.
        val errorMessage = "$methodName Failure - Error: $errorCode - ${failure.errorLabel}"
        MyMLogger.e(errorMessage)
        propagateErrorUseCase(failure)

        // These error codes mean the authentication was cancelled rather than failed
        when (errorCode) {
            2000, 2368 -> logoutUserUseCase.invoke(LogoutReason.AuthenticationCancelled())
            else -> logoutUserUseCase.invoke(LogoutReason.AuthenticateUserFailure(errorMessage))
        }
        // The unchecked cast succeeds because generic types are erased at runtime; the returned
        // object is the same result that was passed in.
        @Suppress("UNCHECKED_CAST")
        return result as ResultEvent<Nothing>
    }
}
