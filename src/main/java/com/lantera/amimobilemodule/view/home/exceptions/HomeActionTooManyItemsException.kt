/*
 * Unchecked exception that carries only the given description message.
 */
package com.lantera.amimobilemodule.view.home.exceptions

class HomeActionTooManyItemsException(errorDescriptionMessage: String):
    RuntimeException(errorDescriptionMessage)
