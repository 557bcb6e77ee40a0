package com.base.domain.repository

/**
 * Both flags are separate properties, not declared as negations of each other.
 */
interface BTACodeSecureUtilsRepository {

    fun clearBTAData(vin: String?)

    /**
     * @return true if codesecure is needed or not valid
     */
    fun isCodeSecureNeededOrInvalid(): Boolean

    /**
     * Gets the Code Secure flag
     * @return true if the codesecure is valid
     */
    fun isCodeSecureOK(): Boolean
}
