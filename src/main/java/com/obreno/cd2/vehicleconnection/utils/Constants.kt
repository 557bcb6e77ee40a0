package com.obreno.cd2.vehicleconnection.utils

object Constants {

    /**
     * Maximum number of retries when close requesting a remote session.
     */
    const val CLOSE_SESSION_MAX_RETRIES           = 5

    /**
     * Codes are strings, so leading zeros such as in "0003" are kept.
     */
    object ApplicativeErrorCodes {
        val AEC1001 = "1001"
        val AEC1002 = "1002"
        val AEC1003 = "1003"
        val AEC1004 = "1004"
        val AEC1005 = "1005"
        val AEC1006 = "1006"
        val AEC1007 = "1007"
        val AEC1008 = "1008"
        val AEC0003 = "0003"
    }
}
