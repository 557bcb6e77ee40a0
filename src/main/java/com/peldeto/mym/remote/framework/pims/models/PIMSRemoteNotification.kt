/*
 * One notification setting as received: its raw name and its status text.
 */
package com.peldeto.mym.remote.framework.pims.models

data class PIMSRemoteNotification(
        val status: String,
        val name: String
)
