package com.base.domain.repository

/**
 * What the "do you like the app" dialog needs to know about the installed app.
 */
interface LikeAppDialogRepository {
    /** The version code of the installed app. */
    val appVersionCode: Int
}
