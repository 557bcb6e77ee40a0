/*
 * Checks the state of the BTA secure code and clears a car's BTA data.
 */
package com.base.data.datasources


interface BTACodeSecureUtilsDataSource {
    fun isCodeSecureOK(): Boolean
    fun isCodeSecureNeededOrInvalid(): Boolean
    fun clearBTAData(vin: String?)
}

