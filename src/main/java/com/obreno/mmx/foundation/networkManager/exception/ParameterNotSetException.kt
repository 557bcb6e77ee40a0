/*
 * Exception whose only data is the given name, which becomes its message.
 */
package com.obreno.mmx.foundation.networkManager.exception

class ParameterNotSetException(name: String) : Exception(name)
