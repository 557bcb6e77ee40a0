package com.peldeto.mym.start

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The dynamic links service of Google Play services, as the run plays it (the Firebase SDK asks the Play services
 * app, which a device has and this host has not, whether a link that opened the app is a dynamic link): the run
 * opens the app with plain links only (the app's own scheme), of which Play services knows nothing, so each answer
 * is "no dynamic link data", and the app follows the link itself.
 */
@Implements(FirebaseDynamicLinks::class)
class PlayServicesDynamicLinks {

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseDynamicLinks = object : FirebaseDynamicLinks() {
            override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = Tasks.forResult(null)
            override fun getDynamicLink(link: Uri): Task<PendingDynamicLinkData> = Tasks.forResult(null)
            override fun createDynamicLink(): DynamicLink.Builder = throw UnsupportedOperationException("the run makes no dynamic links")
        }
    }
}
