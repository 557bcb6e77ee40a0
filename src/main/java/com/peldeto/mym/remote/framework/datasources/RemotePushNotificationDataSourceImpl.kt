/*
 * Builds a separately named FirebaseApp from string resources and then reads the device's FCM
 * registration token from it. Calls must come in order: initialize creates the app under the
 * shared FIREBASE_PUSH_NOTIFICATION name, and getDeviceFCMToken looks that name up. If the app is
 * missing, getDeviceFCMToken returns a Failure. getDeviceFCMToken turns Firebase's callback-based
 * token task into a suspending call, and each path resumes it once with a Success or a Failure.
 */
package com.peldeto.mym.remote.framework.datasources

import android.content.Context
import com.base.utils.Result
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.remote.data.datasources.RemotePushNotificationDataSource
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RemotePushNotificationDataSourceImpl(private val applicationContext: Context) :
    RemotePushNotificationDataSource {

    /**
     *  Create instance of Firebase Options with the parameters
     *  then we Add a new instance of FirebaseApp to the given FirebaseOptions.
     */
    override fun initialize() {
        // The four option values are read from string resources on every call. This happens before
        // the existence check, so they are also read when the app already exists.
        val apiKey = applicationContext.resources.getString(R.string.remote_google_api_key)
        val projectId = applicationContext.resources.getString(R.string.remote_project_id)
        val storageBucket =
            applicationContext.resources.getString(R.string.remote_google_storage_bucket)
        val applicationId = applicationContext.resources.getString(R.string.remote_google_app_id)

        val firOptions = FirebaseOptions.Builder()
            .setApiKey(apiKey)
            .setProjectId(projectId)
            .setStorageBucket(storageBucket)
            .setApplicationId(applicationId)
            .build()
        // getApps lists every FirebaseApp in the process, including the default one, and only the
        // entry with FIREBASE_PUSH_NOTIFICATION as its name counts here.
        val results = FirebaseApp.getApps(applicationContext)
        // Check if the Firebase app already exists, Otherwise it will throw the exception
        // Already exists
        val isExist = results.any { it.name == FIREBASE_PUSH_NOTIFICATION }
        if (!isExist) {
            // The check above and this call are separate steps, so initializeApp can still throw
            // IllegalStateException for a duplicate name. That exception is recorded to
            // Crashlytics and logged, not rethrown.
            try {
                FirebaseApp.initializeApp(
                    applicationContext,
                    firOptions,
                    FIREBASE_PUSH_NOTIFICATION
                )
                MyMLogger.d(LogComponentName.REMOTE, "Firebase initialized successfully ")
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                MyMLogger.d(LogComponentName.REMOTE, e.message)
            }
        }
    }

    /**
     *  Get device push token from the FirebaseMessaging
     *
     *  @return device push token string
     */
    override suspend fun getDeviceFCMToken(): Result<String> = suspendCancellableCoroutine { continuation ->
        val firebaseMessaging: FirebaseMessaging
        try {
            // getInstance throws IllegalStateException when initialize has not created the named
            // app. The catch turns that, or any failure to get the messaging component, into a
            // Failure with no exception attached.
            val firebaseApp = FirebaseApp.getInstance(FIREBASE_PUSH_NOTIFICATION)
            firebaseMessaging = firebaseApp.get(FirebaseMessaging::class.java) as FirebaseMessaging
        }catch (e: Exception){
            MyMLogger.e(LogComponentName.REMOTE, "Firebase Messaging does not exist for this name $FIREBASE_PUSH_NOTIFICATION")
            continuation.resume(Result.Failure(null, "Firebase Messaging does not exist for this name $FIREBASE_PUSH_NOTIFICATION"))
            // Returning here means the token listener below is never registered, so the
            // continuation is resumed only once.
            return@suspendCancellableCoroutine
        }

        // The coroutine stays suspended until this listener runs when the token task completes.
        firebaseMessaging.token.addOnCompleteListener(OnCompleteListener { task ->
            // Check if the task is not successful
            if (!task.isSuccessful) {
                MyMLogger.e(LogComponentName.REMOTE, "Fetching FCM registration token failed with exception: ${task.exception}")
                // Only a fixed message reaches the caller. task.exception is logged above but is
                // not put into the Failure.
                continuation.resume(Result.Failure(null, "Fetching FCM registration token failed with exception"))
                return@OnCompleteListener
            }
            // The result is treated as nullable: a non-null token resumes with Success, and a null
            // one goes to the run block and resumes with Failure.
            task.result?.let { token ->
                MyMLogger.d(LogComponentName.REMOTE, "Fetching FCM registration token successfully")
                continuation.resume(Result.Success(token))
            }
                ?: kotlin.run {
                    MyMLogger.e(LogComponentName.REMOTE, "Fetching FCM registration failed due : token is null")
                    continuation.resume(Result.Failure(null, "Fetching FCM registration failed due : token is null"))
                }
        })

    }
}
