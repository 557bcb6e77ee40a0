package com.lantera.amimobilemodule.feature_radioplayerweb.view.onboarding.exceptions

/**
 * Custom Exception for a radio action with too many items.
 * @param errorDescriptionMessage Detailed Exception error description.
 */
class RadioActionTooManyItemsException(errorDescriptionMessage: String) : RuntimeException(errorDescriptionMessage)
