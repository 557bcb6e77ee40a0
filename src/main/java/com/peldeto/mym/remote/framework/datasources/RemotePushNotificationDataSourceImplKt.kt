/*
 * Holds the FirebaseApp name shared by initialization and token lookup.
 */
package com.peldeto.mym.remote.framework.datasources

const val FIREBASE_PUSH_NOTIFICATION = "firebase_push_notification"
