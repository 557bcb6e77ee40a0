/*
 * Sends app tagging events to Firebase Analytics, gated by the user's GDPR consent. pushEvent
 * refreshes the cached consent flag when a consent-related category arrives. It then checks that
 * the event is one of four known names with the fields that name needs, and maps the raw values on
 * a copy into Firebase tags through the FirebaseTags lookups. Finally it logs the event with a
 * Bundle built from that mapped copy. The same flag drives the SDK's own collection switch, so
 * both agree after every refresh; a non-null return means the event was logged, null means it was
 * dropped.
 */
package com.base.framework.datasources.impl

import android.content.Context
import android.os.Bundle
import com.base.data.datasources.TaggingDataSource
import com.base.domain.entities.AnalyticsSDK
import com.base.domain.entities.TaggingData
import com.google.firebase.analytics.FirebaseAnalytics
import com.peldeto.mym.utilities.FirebaseTags
import com.peldeto.mym.utilities.GDPRPreferencesManager

/**
 * Uses the Context only to read consent preferences; every logged event and every reset goes
 * through the single FirebaseAnalytics instance passed in.
 */
class FirebaseTagsDataSourceImpl(val context: Context, val firebaseAnalytics: FirebaseAnalytics) :
    TaggingDataSource {
    /**
     * Cached consent flag. It is read at construction and refreshed when an audience settings page
     * or cookie notice (analytics consent) event arrives, the two places where consent changes.
     */
    private var isTaggingEnabled: Boolean = false

    init {
        // Runs before any pushEvent can be called, so events sent right after construction already
        // respect stored consent and the SDK collection switch matches it.
        updateTaggingStatus()
    }

    override fun pushEvent(taggingData: TaggingData): TaggingData? {
        // The refresh comes before the consent check below, so a consent event is itself logged
        // only if consent is granted by the time it is tagged.
        if (taggingData.eventCategory == "SETTINGS_AUDIENCE_PAGE" || taggingData.eventCategory == "ANALYTICS_CONSENT") {
            updateTaggingStatus() // refresh the consent status when the audience settings page or the cookie notice is tagged
        }
        // Fields are assigned on the value returned by copy() rather than on taggingData itself.
        var firebaseTaggingData = taggingData.copy()
        // Three gates: stored consent, a non-empty event name, and the per-event field check;
        // failing any one returns null without calling Firebase.
        if (isTaggingEnabled && firebaseTaggingData.event.isNotEmpty() && isFirebaseTaggingValid(
                firebaseTaggingData
            )
        ) {
            firebaseTaggingData.analyticsSDK = AnalyticsSDK.FIREBASE.name
            // Mapping must come before toBundle, which reads the mapped fields rather than the raw
            // ones.
            firebaseTaggingData = setTaggingByFirebase(firebaseTaggingData)

            // The event name is passed through unmapped; after validation it can only be
            // uaeventni, click, screen_view or custom.
            firebaseAnalytics.logEvent(
                firebaseTaggingData.event,
                firebaseTaggingData.toBundle()
            )

            return firebaseTaggingData
        }
        return null
    }

    private fun updateTaggingStatus() {
        // Mirrors the stored consent into the SDK, so collection by the SDK as a whole follows the
        // same flag, not only events sent from pushEvent.
        isTaggingEnabled = GDPRPreferencesManager.isTaggingEnabled(context)
        firebaseAnalytics.setAnalyticsCollectionEnabled(isTaggingEnabled)
    }

    override fun clearAllUserData() {
        // Resets the analytics data Firebase holds for this app instance; the consent flag and the
        // collection setting are left unchanged.
        firebaseAnalytics.resetAnalyticsData()
    }

    /* check if event is valid for firebase reporting*/
    private fun isFirebaseTaggingValid(taggingData: TaggingData): Boolean {

        if (taggingData.event.isEmpty()) return false

        // Fields are trimmed, so whitespace-only values count as empty: a uaeventni event whose
        // category, action and label are all spaces is rejected. Any event name outside the four
        // listed returns false, so pushEvent drops it.
        return when (taggingData.event) {
            "uaeventni" -> {
                taggingData.eventCategory.trim()
                    .isNotEmpty() || taggingData.eventAction.trim()
                    .isNotEmpty() || taggingData.eventLabel.trim().isNotEmpty()
            }

            "click" -> {
                taggingData.clickName.trim()
                    .isNotEmpty() || taggingData.eventLabel.trim().isNotEmpty()
            }

            "screen_view" -> {
                taggingData.screenName.trim().isNotEmpty()
            }

            "custom" -> {
                taggingData.callee.trim()
                    .isNotEmpty() || taggingData.messageType.trim().isNotEmpty()
            }

            else -> false
        }

    }

    /**
     * Each branch for uaeventni, screen_view and click returns early, so the callee and message
     * type mapping at the end is reached only for other names, which through pushEvent means
     * custom. A field is mapped only when its raw value is non-empty; otherwise the copy keeps the
     * raw value.
     */
    private fun setTaggingByFirebase(taggingData: TaggingData): TaggingData {
        val firebaseTaggingData = taggingData.copy()
        when (firebaseTaggingData.event) {
            "uaeventni" -> {
                if (taggingData.eventCategory.isNotEmpty()) {
                    firebaseTaggingData.eventCategory =
                        FirebaseTags.EventCategory.getTagByCategory(taggingData.eventCategory)
                }
                if (taggingData.eventAction.isNotEmpty()) {
                    firebaseTaggingData.eventAction =
                        FirebaseTags.EventAction.getTagByAction(taggingData.eventAction)
                }
                if (taggingData.eventLabel.isNotEmpty()) {
                    firebaseTaggingData.eventLabel =
                        FirebaseTags.EventLabel.getTagByLabel(taggingData.eventLabel)
                }
                if (taggingData.screenName.isNotEmpty()) {
                    // Both screenName and pageName go through the PageName lookup.
                    firebaseTaggingData.screenName =
                        FirebaseTags.PageName.getTagByName(taggingData.screenName)
                }

                if (taggingData.pageName.isNotEmpty()) {
                    firebaseTaggingData.pageName =
                        FirebaseTags.PageName.getTagByName(taggingData.pageName)
                }

                return firebaseTaggingData
            }

            "screen_view" -> {
                // screenName is chosen by priority: appendClickValue, then screenName, then
                // pageName. Example: screenName home with appendClickValue 2 gives the mapped home
                // tag followed by /2; with both appendClickValue and screenName empty, the mapped
                // pageName becomes screenName.
                if (taggingData.appendClickValue.isNotEmpty()) {
                    firebaseTaggingData.screenName =
                        FirebaseTags.PageName.getTagByName(taggingData.screenName) + "/" + taggingData.appendClickValue
                } else if (taggingData.screenName.isNotEmpty()) {
                    firebaseTaggingData.screenName =
                        FirebaseTags.PageName.getTagByName(taggingData.screenName)
                } else if (taggingData.pageName.isNotEmpty()) {
                    firebaseTaggingData.screenName =
                        FirebaseTags.PageName.getTagByName(taggingData.pageName)
                }

                if (taggingData.pageName.isNotEmpty()) {
                    firebaseTaggingData.pageName =
                        FirebaseTags.PageName.getTagByName(taggingData.pageName)
                }
                if (taggingData.eventCategory.isNotEmpty()) {
                    // screenClass and eventCategory receive the same mapped category, as
                    // virtualScreenName and eventAction do below.
                    firebaseTaggingData.screenClass =
                        FirebaseTags.EventCategory.getTagByCategory(taggingData.eventCategory)
                    firebaseTaggingData.eventCategory =
                        FirebaseTags.EventCategory.getTagByCategory(taggingData.eventCategory)
                }
                if (taggingData.eventAction.isNotEmpty()) {
                    firebaseTaggingData.virtualScreenName =
                        FirebaseTags.EventAction.getTagByAction(taggingData.eventAction)
                    firebaseTaggingData.eventAction =
                        FirebaseTags.EventAction.getTagByAction(taggingData.eventAction)
                }
                return firebaseTaggingData
            }

            "click" -> {
                if (taggingData.eventCategory.isNotEmpty()) {
                    firebaseTaggingData.screenClass =
                        FirebaseTags.EventCategory.getTagByCategory(taggingData.eventCategory)
                    firebaseTaggingData.eventCategory =
                        FirebaseTags.EventCategory.getTagByCategory(taggingData.eventCategory)
                }
                if (taggingData.eventAction.isNotEmpty()) {
                    firebaseTaggingData.virtualScreenName =
                        FirebaseTags.EventAction.getTagByAction(taggingData.eventAction)
                    firebaseTaggingData.screenName =
                        FirebaseTags.PageName.getTagByName(taggingData.pageName)
                    firebaseTaggingData.eventAction =
                        FirebaseTags.EventAction.getTagByAction(taggingData.eventAction)
                }

                // A non-empty clickName below overwrites this label-based value, so eventLabel
                // supplies click_name only when clickName is empty.
                if (taggingData.eventLabel.isNotEmpty()) {
                    firebaseTaggingData.clickName =
                        FirebaseTags.EventLabel.getTagByLabel(taggingData.eventLabel)
                }

                if (taggingData.clickName.isNotEmpty()) {
                    firebaseTaggingData.clickName =
                        FirebaseTags.EventLabel.getTagByLabel(taggingData.clickName)

                    if (taggingData.appendClickValue.isNotEmpty()) {
                        // Appended with no separator, unlike the screen name paths that insert a
                        // slash: clickName buy with appendClickValue _2 gives the mapped buy tag
                        // followed by _2.
                        firebaseTaggingData.clickName += taggingData.appendClickValue
                    }
                }

                // With pageName set and nothing to append, this replaces any screenName set in the
                // eventAction block. With a value to append, screenName becomes the mapped
                // screenName, a slash and the value, and pageName is mapped only when present.
                if (taggingData.pageName.isNotEmpty() && taggingData.appendClickValue.isEmpty()) {
                    firebaseTaggingData.screenName =
                        FirebaseTags.PageName.getTagByName(taggingData.pageName)
                    firebaseTaggingData.pageName =
                        FirebaseTags.PageName.getTagByName(taggingData.pageName)
                } else if (taggingData.appendClickValue.isNotEmpty()) {
                    if (taggingData.pageName.isNotEmpty()) {
                        firebaseTaggingData.screenName =
                            FirebaseTags.PageName.getTagByName(taggingData.screenName) + "/" + taggingData.appendClickValue
                        firebaseTaggingData.pageName =
                            FirebaseTags.PageName.getTagByName(taggingData.pageName)
                    } else {
                        firebaseTaggingData.screenName =
                            FirebaseTags.PageName.getTagByName(taggingData.screenName) + "/" + taggingData.appendClickValue
                    }
                }
                return firebaseTaggingData
            }

        }
        // Only custom events reach this through pushEvent; the callee or message type each
        // validated alone, so either may still be empty here and is then left as is.
        if (taggingData.callee.isNotEmpty()) {
            firebaseTaggingData.callee =
                FirebaseTags.Callee.getTagByCallee(taggingData.callee)
        }
        if (taggingData.messageType.isNotEmpty()) {
            firebaseTaggingData.messageType =
                FirebaseTags.MessageType.getTagByMessageType(taggingData.messageType)
        }
        return firebaseTaggingData
    }


    /*
   * Create Bundle data from taggingData
   * */
    private fun TaggingData.toBundle(): Bundle {
        // Keys from extraValues are written first, so any of them sharing a name with a fixed key
        // below, such as screen_name, is replaced by the fixed value.
        val bundle = Bundle().apply {
            // The screen's other tag values, under their own names
            extraValues.forEach { (name, value) -> putString(name, value) }
            // The values below are read from the receiver, which in pushEvent is the mapped copy
            // from setTaggingByFirebase.
            putString("brand", brand)
            putString("country", country)
            putString("language", language)
            putString("site_category", siteCategory)
            putString("site_owner", siteOwner)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putString("virtual_screen_name", virtualScreenName)
            putString("click_name", clickName)
            putString("callee", callee)
            putString("message_type", messageType)
            putString("siteTypeLevel2", siteTypeLevel2)
            putString("uiUser", uiUser)

            // Vehicle Tags
            putString("uiVehicleModelBodystyleLabel", uiVehicleModelBodystyleLabel)
            putString("uiVehicleEngineType", uiVehicleEngineType)
            putString("uiVehicleModelBodystyle", uiVehicleModelBodystyle)
            putString("uiVehicleConnectionState", uiVehicleConnectionState)
            putString("uiVehiclePrivacyState", uiVehiculePrivacyState)

            // EDealerSiteTypes
            putString("uiEDealerSiteGeo", uiEDealerSiteGeo)
            putString("uiEDealerIDLocal", uiEDealerIDLocal)
            putString("uiEDealerID", uiEDealerID)

        }

        // Returned as built; pushEvent hands it straight to logEvent with the event name.
        return bundle
    }
}
