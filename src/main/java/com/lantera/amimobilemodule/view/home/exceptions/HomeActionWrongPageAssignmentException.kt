/*
 * Unchecked exception that carries only the given description message.
 */
package com.lantera.amimobilemodule.view.home.exceptions

class HomeActionWrongPageAssignmentException(errorDescriptionMessage: String):
    RuntimeException(errorDescriptionMessage)
