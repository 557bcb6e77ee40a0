/*
 * Maps each token type to the notifications that announce its state, and reads the error back out
 * of a failure notification. Each mapper is a single when over the TokenType subtypes. It logs the
 * receiver verbosely on entry and the chosen result at debug level. Eight subtypes are handled by
 * every mapper except refreshTokenNotification, which covers four. Any other subtype falls to an
 * else branch that yields an empty list, PIMSNotification.Unknown or null, so a new token type
 * gets no specific notification until each when is extended.
 */
package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.TokenType

/**
 * Builds the pair of notifications for a token request, Available first and then DownloadFailed;
 * for a CVSToken the result is [CVSToken.Available, CVSToken.DownloadFailed()]. DownloadFailed is
 * built with no argument here, so its error is whatever its constructor defaults to.
 */
fun TokenType.requestTokenNotifications(): List<PIMSNotification> {
    PIMSLogger.v("tokenType: $this")
    val notifications = mutableListOf<PIMSNotification>()
    when (this) {
        is TokenType.OTPToken -> {
            notifications.add(PIMSNotification.OTPToken.Available)
            notifications.add(PIMSNotification.OTPToken.DownloadFailed())
        }

        is TokenType.CVSToken -> {
            notifications.add(PIMSNotification.CVSToken.Available)
            notifications.add(PIMSNotification.CVSToken.DownloadFailed())
        }

        is TokenType.CEATokenV1 -> {
            notifications.add(PIMSNotification.CEATokenV1.Available)
            notifications.add(PIMSNotification.CEATokenV1.DownloadFailed())
        }

        is TokenType.CEATokenV2 -> {
            notifications.add(PIMSNotification.CEATokenV2.Available)
            notifications.add(PIMSNotification.CEATokenV2.DownloadFailed())
        }

        is TokenType.RCZToken -> {
            notifications.add(PIMSNotification.RCZToken.Available)
            notifications.add(PIMSNotification.RCZToken.DownloadFailed())
        }

        is TokenType.IDToken -> {
            notifications.add(PIMSNotification.IDToken.Available)
            notifications.add(PIMSNotification.IDToken.DownloadFailed())
        }

        is TokenType.CustomerID -> {
            notifications.add(PIMSNotification.CustomerID.Available)
            notifications.add(PIMSNotification.CustomerID.DownloadFailed())
        }

        is TokenType.AWSToken -> {
            notifications.add(PIMSNotification.AWSToken.Available)
            notifications.add(PIMSNotification.AWSToken.DownloadFailed())
        }

        else -> {}
    }
    // A subtype outside the eight branches matches nothing and reaches this line with an empty
    // list.
    PIMSLogger.d("<-- result: $notifications")
    return notifications
}

/**
 * Picks the Needed notification for the receiver's subtype; unlisted subtypes give
 * PIMSNotification.Unknown rather than an exception.
 */
fun TokenType.needTokenNotification(): PIMSNotification {
    PIMSLogger.v("tokenType: $this")
    val result: PIMSNotification = when (this) {
        is TokenType.OTPToken -> PIMSNotification.OTPToken.Needed

        is TokenType.CVSToken -> PIMSNotification.CVSToken.Needed

        is TokenType.CEATokenV1 -> PIMSNotification.CEATokenV1.Needed

        is TokenType.CEATokenV2 -> PIMSNotification.CEATokenV2.Needed

        is TokenType.RCZToken -> PIMSNotification.RCZToken.Needed

        is TokenType.IDToken -> PIMSNotification.IDToken.Needed
        is TokenType.CustomerID -> PIMSNotification.CustomerID.Needed
        is TokenType.AWSToken -> PIMSNotification.AWSToken.Needed
        else -> PIMSNotification.Unknown
    }
    PIMSLogger.d("<-- result: $result")
    return result
}

/**
 * Same mapping shape as needTokenNotification, but to each subtype's Available notification, with
 * Unknown for unlisted subtypes.
 */
fun TokenType.availableTokenNotification(): PIMSNotification {
    PIMSLogger.v("tokenType: $this")
    val result: PIMSNotification = when (this) {
        is TokenType.OTPToken -> PIMSNotification.OTPToken.Available

        is TokenType.CVSToken -> PIMSNotification.CVSToken.Available

        is TokenType.CEATokenV1 -> PIMSNotification.CEATokenV1.Available

        is TokenType.CEATokenV2 -> PIMSNotification.CEATokenV2.Available

        is TokenType.RCZToken -> PIMSNotification.RCZToken.Available

        is TokenType.IDToken -> PIMSNotification.IDToken.Available
        is TokenType.CustomerID -> PIMSNotification.CustomerID.Available
        is TokenType.AWSToken -> PIMSNotification.AWSToken.Available
        else -> PIMSNotification.Unknown
    }
    PIMSLogger.d("<-- result: $result")
    return result
}

/**
 * Only CVSToken, RCZToken, IDToken and AWSToken have a RefreshNeeded notification. OTPToken,
 * CEATokenV1, CEATokenV2, CustomerID and any other subtype return null, so callers must handle the
 * nullable result.
 */
fun TokenType.refreshTokenNotification(): PIMSNotification? {
    PIMSLogger.v("tokenType: $this")
    val result: PIMSNotification? = when (this) {
        is TokenType.CVSToken -> PIMSNotification.CVSToken.RefreshNeeded

        is TokenType.RCZToken -> PIMSNotification.RCZToken.RefreshNeeded

        is TokenType.IDToken -> PIMSNotification.IDToken.RefreshNeeded

        is TokenType.AWSToken -> PIMSNotification.AWSToken.RefreshNeeded

        else -> null
    }
    PIMSLogger.d("<-- result: $result")
    return result
}

/**
 * Wraps the given error in the subtype's DownloadFailed. For an unlisted subtype the error is not
 * carried at all, because Unknown is returned, so asError on that result gives null.
 */
fun TokenType.downloadFailedNotification(error: PIMSError): PIMSNotification {
    PIMSLogger.v("tokenType: $this")
    val result: PIMSNotification = when (this) {
        is TokenType.OTPToken -> PIMSNotification.OTPToken.DownloadFailed(error)

        is TokenType.CVSToken -> PIMSNotification.CVSToken.DownloadFailed(error)

        is TokenType.CEATokenV1 -> PIMSNotification.CEATokenV1.DownloadFailed(error)

        is TokenType.CEATokenV2 -> PIMSNotification.CEATokenV2.DownloadFailed(error)

        is TokenType.RCZToken -> PIMSNotification.RCZToken.DownloadFailed(error)

        is TokenType.IDToken -> PIMSNotification.IDToken.DownloadFailed(error)
        is TokenType.CustomerID -> PIMSNotification.CustomerID.DownloadFailed(error)
        is TokenType.AWSToken -> PIMSNotification.AWSToken.DownloadFailed(error)
        else -> PIMSNotification.Unknown
    }
    PIMSLogger.d("<-- result: $result")
    return result
}


/**
 * Returns the error held by any of the eight DownloadFailed notifications or by Privacy.Failed and
 * CarData.Failed. Every other notification, such as Available, Needed or Unknown, gives null.
 */
fun PIMSNotification.asError(): PIMSError? = when (this) {
    is PIMSNotification.AWSToken.DownloadFailed -> this.error
    is PIMSNotification.CEATokenV1.DownloadFailed -> this.error
    is PIMSNotification.CEATokenV2.DownloadFailed -> this.error
    is PIMSNotification.CVSToken.DownloadFailed -> this.error
    is PIMSNotification.CustomerID.DownloadFailed -> this.error
    is PIMSNotification.IDToken.DownloadFailed -> this.error
    is PIMSNotification.OTPToken.DownloadFailed -> this.error
    is PIMSNotification.RCZToken.DownloadFailed -> this.error
    is PIMSNotification.Privacy.Failed -> this.error
    is PIMSNotification.CarData.Failed -> this.error
    else -> null
}
