/*
 * Pushes app analytics events into the Google Tag Manager data layer, gated by the user's GDPR
 * tagging consent. Construction loads the GTM container asynchronously and reads consent.
 * pushEvent then copies each TaggingData, translates its raw names into GTM tag names in
 * setTaggingByGTM, flattens it with toMap and pushes the map. The last pushed map is kept in
 * commonMap, which the clear methods edit in place and push again to reset user, dealer or vehicle
 * fields. So they have effect only after at least one event has been pushed while consent was on.
 */
package com.base.framework.datasources.impl

import android.content.Context
import com.base.data.datasources.GTMTagsDataSource
import com.base.data.datasources.TaggingDataSource
import com.base.domain.entities.AnalyticsSDK
import com.base.domain.entities.TaggingData
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.tagmanager.ContainerHolder
import com.google.android.gms.tagmanager.TagManager
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.utility.googletagmanager.ContainerHolderSingleton
import com.peldeto.mmx.utility.logger.util.Logger
import com.peldeto.mym.R
import com.peldeto.mym.utilities.FirebaseTags
import com.peldeto.mym.utilities.GDPRPreferencesManager
import com.peldeto.mym.utilities.GTMTags
import java.util.concurrent.TimeUnit

class GTMTagsDataSourceImpl(
     private val context: Context
) : TaggingDataSource, GTMTagsDataSource {

    /**
     * False until updateTaggingStatus runs. It is refreshed at init and on SETTINGS_AUDIENCE_PAGE
     * and ANALYTICS_CONSENT (cookie notice) events, the two places where consent changes.
     */
    private var isTaggingEnabled = false
    /**
     * Map of the most recently pushed event, shared by the three clear methods, which overwrite
     * keys in it rather than building a new map. It stays null until pushEvent first passes its
     * consent and event checks.
     */
    private var commonMap: MutableMap<String, Any?>? = null


    private fun updateTaggingStatus() {
        isTaggingEnabled = GDPRPreferencesManager.isTaggingEnabled(context)
    }

    init {

        val containerId: String = context.getString(R.string.gtm_container_id)
        // Only an ID with the "GTM-" prefix loads a container. Otherwise nothing is loaded and
        // consent is not read here, so isTaggingEnabled stays false until a consent-category event
        // reaches pushEvent.
        if (containerId.startsWith("GTM-")) {

            // Consent is read synchronously here, independent of whether the container load below
            // succeeds.
            updateTaggingStatus()
            TagManager.getInstance(context).setVerboseLoggingEnabled(false)

            // loadContainerPreferFresh asks for a freshly fetched container, passing
            // DEFAULT_CONTAINER_RAW_RES_ID from GTMTagsDataSourceImplKt as the default resource.
            // The result arrives through the callback below.
            val pending = TagManager
                .getInstance(context)
                .loadContainerPreferFresh(
                    context.getString(R.string.gtm_container_id),
                    DEFAULT_CONTAINER_RAW_RES_ID
                )

            // Wait at most 2 seconds for the container to load
            pending.setResultCallback(object : ResultCallback<ContainerHolder> {
                override fun onResult(containerHolder: ContainerHolder) {
                    // The holder is stored in the shared singleton before its status is checked,
                    // so a failed load still replaces the held container.
                    ContainerHolderSingleton.setContainerHolder(containerHolder)
                    containerHolder.container
                    // A failed status is only logged. Tagging consent is unaffected, and pushEvent
                    // keeps pushing to the data layer, since it does not check the container.
                    if (!containerHolder.status.isSuccess) {
                        Logger.get()
                            .e(javaClass, "GTMService", "initialize", "GTM Container failed to initialize")
                        return
                    }

                    Logger.get().e(javaClass, "GTMService", "initialize", "GTM Container : ok")

                    ContainerHolderSingleton.setContainerHolder(containerHolder)

                }

            }, 2000, TimeUnit.MILLISECONDS)
        } else {
            MyMLogger.e("The GTM container ID must match GTM-XXXXX")
        }
    }

    /**
     * Returns the translated copy that was pushed, or null when nothing was pushed. Only a copy
     * tagged with AnalyticsSDK.GTM is sent, not the argument itself.
     */
    override fun pushEvent(taggingData: TaggingData):TaggingData? {
        // Consent is re-read on these categories so that a change made on the audience settings page
        // or the cookie notice applies to this event and later ones.
        if (taggingData.eventCategory == "SETTINGS_AUDIENCE_PAGE" || taggingData.eventCategory == "ANALYTICS_CONSENT") {
            updateTaggingStatus()
        }

        val taggingDataClone = taggingData.copy()
            .apply {
                this.analyticsSDK = AnalyticsSDK.GTM.name
            }
        // All three must hold: consent granted, a non-empty event name and ignoreGtm false. For
        // example, an event with an empty event string returns null even with consent on.
        if (isTaggingEnabled && taggingDataClone.event.isNotEmpty() &&  !taggingDataClone.ignoreGtm) {
            val taggingData = setTaggingByGTM(taggingDataClone)
            pushGTMEvent(taggingData)
            return taggingData
        }

        return null
    }

    // Translates the raw tagging values into their GTM tag names, depending on the event type
    private fun setTaggingByGTM(t: TaggingData): TaggingData {
        // Builds the result on a copy, so each lookup reads the untranslated values from t while
        // writing into taggingData. uaID is always set, and events other than the three named ones
        // get no other change.
        val taggingData = t.copy()
        taggingData.uaID = context.getString(R.string.gtm_uaid)
        when (t.event) {
            "screen_view" -> {
                // Screen name priority: an append value wins, then screenName, then pageName, each
                // prefixed with gtm_pagename_prefix. For example, screenName "home" with
                // appendClickValue "42" becomes the prefix plus the tag for "home" plus "/42".
                // With both empty and only pageName set, the page tag is used instead.
                if (t.appendClickValue.isNotEmpty()) {
                    taggingData.screenName =
                        context.getString(R.string.gtm_pagename_prefix) +
                                GTMTags.PageName.getTagByName(t.screenName) +
                                "/" + t.appendClickValue

                } else if (t.screenName.isNotEmpty()) {
                    taggingData.screenName =
                        context.getString(R.string.gtm_pagename_prefix) + GTMTags.PageName.getTagByName(
                            t.screenName
                        )
                } else if (t.pageName.isNotEmpty()) {
                    taggingData.screenName =
                        context.getString(R.string.gtm_pagename_prefix) + GTMTags.PageName.getTagByName(
                            t.pageName
                        )
                }
                if (t.pageName.isNotEmpty()) {
                    taggingData.pageName =
                        context.getString(R.string.gtm_pagename_prefix) + GTMTags.PageName.getTagByName(
                            t.pageName
                        )
                }

                if (t.eventCategory.isNotEmpty()) {
                    val category: String = GTMTags.EventCategory.getTagByCategory(t.eventCategory)
                    taggingData.eventCategory = category
                }
            }
            "click" -> {
                // Click events translate category, action and label independently, each only when
                // non-empty, so empty fields pass through as empty.
                if (t.eventCategory.isNotEmpty()) {
                    val category: String = GTMTags.EventCategory.getTagByCategory(t.eventCategory)
                    taggingData.eventCategory = category
                }
                if (t.eventAction.isNotEmpty()) {
                    val action: String = GTMTags.EventAction.getTagByAction(t.eventAction)
                    taggingData.eventAction = action
                }
                if (t.eventLabel.isNotEmpty()) {
                    val label: String = GTMTags.EventLabel.getTagByLabel(t.eventLabel)
                    taggingData.eventLabel = label
                }

                if (t.appendClickValue.isNotEmpty()) {
                    taggingData.screenName =
                        context.getString(R.string.gtm_pagename_prefix) +
                                GTMTags.PageName.getTagByName(t.screenName) +
                                "/" + t.appendClickValue
                }

                if (t.clickName.isNotEmpty()) {
                    // Unlike the other fields, clickName is looked up in the FirebaseTags labels.
                    // Any append value is added with no separator, so a tag "menu" plus "3" gives
                    // "menu3".
                    taggingData.clickName = FirebaseTags.EventLabel.getTagByLabel(t.clickName)
                    if(t.appendClickValue.isNotEmpty()) {
                        taggingData.clickName=taggingData.clickName + t.appendClickValue
                    }
                }
                // With screenName set and an append value, the append-based name from above is
                // kept. When screenName is empty, a non-empty pageName replaces any name written
                // above.
                if (t.screenName.isNotEmpty()) {
                    if (t.appendClickValue.isEmpty()) {
                        taggingData.screenName =
                            context.getString(R.string.gtm_pagename_prefix) + GTMTags.PageName.getTagByName(
                                t.screenName
                            )
                    }
                } else if (t.pageName.isNotEmpty()) {
                    taggingData.screenName =
                        context.getString(R.string.gtm_pagename_prefix) + GTMTags.PageName.getTagByName(
                            t.pageName
                        )
                }
            }
            "uaeventni" -> {
                // Uses the same category, action and label mapping as click, but pageName and
                // screenName are set independently and appendClickValue is ignored.
                if (t.eventCategory.isNotEmpty()) {
                    val category: String = GTMTags.EventCategory.getTagByCategory(t.eventCategory)
                    taggingData.eventCategory = category
                }
                if (t.eventAction.isNotEmpty()) {
                    val action: String = GTMTags.EventAction.getTagByAction(t.eventAction)
                    taggingData.eventAction = action
                }
                if (t.eventLabel.isNotEmpty()) {
                    val label: String = GTMTags.EventLabel.getTagByLabel(t.eventLabel)
                    taggingData.eventLabel = label
                }
                if (t.pageName.isNotEmpty()) {
                    taggingData.pageName =
                        context.getString(R.string.gtm_pagename_prefix) + GTMTags.PageName.getTagByName(
                            t.pageName
                        )
                }
                if (t.screenName.isNotEmpty()) {
                    taggingData.screenName =
                        context.getString(R.string.gtm_pagename_prefix) + GTMTags.PageName.getTagByName(
                            t.screenName
                        )
                }
            }
        }
        return taggingData
    }


    private fun pushGTMEvent(taggingData: TaggingData) {
        // Keeping the map lets the clear methods resend the same context with user fields blanked.
        commonMap = toMap(taggingData)
        commonMap?.let {

            TagManager.getInstance(context).dataLayer.push(it)

        }

    }

    override fun clearAllUserData() {
        // Clearing depends on the cached consent flag and on a previously pushed map; if either is
        // missing, nothing is sent.
        if (isTaggingEnabled) {
            commonMap?.let {
                // uiLogged becomes 0 rather than null, while the identity, dealer and vehicle keys
                // are nulled. The edits persist in commonMap, so later clears push from this state
                // until the next event replaces the map.
                it["uiLogged"] = 0
                it["uiUser"] = null
                it["uiEDealerID"] = null
                it["uiEDealerIDLocal"] = null
                it["uiEDealerSiteGeo"] = null
                it["uiVehicleModelBodystyle"] = null
                it["uiVehicleModelBodystyleLabel"] = null

                TagManager.getInstance(context).dataLayer.push(it)
            }
        }

    }

    override fun clearUserDealerPrefData() {
        if (isTaggingEnabled) {
            commonMap?.let {
                // Only the three dealer keys are nulled; user and vehicle keys keep their last
                // pushed values.
                it["uiEDealerID"] = null
                it["uiEDealerIDLocal"] = null
                it["uiEDealerSiteGeo"] = null

                TagManager.getInstance(context).dataLayer.push(it)
            }
        }

    }

    override fun clearUserCarData() {
        if (isTaggingEnabled) {
            commonMap?.let {
                // Only the two vehicle model keys are nulled; uiVehicleEngineType and
                // uiVehicleConnectionState keep their values.
                it["uiVehicleModelBodystyle"] = null
                it["uiVehicleModelBodystyleLabel"] = null

                TagManager.getInstance(context).dataLayer.push(it)
            }
        }

    }

    private fun toMap(t: TaggingData): MutableMap<String, Any?> {

        // A fresh HashMap is built per push, so the map kept in commonMap is never the one from an
        // earlier event.
        val taggingData: MutableMap<String, Any?> = HashMap()
        // The screen's other tag values, under their own names
        taggingData.putAll(t.extraValues)
        // Named keys are written after extraValues, so they overwrite any extra entry with the
        // same key; for example, an extra "brand" is replaced by t.brand.
        taggingData["brand"] = t.brand
        taggingData["country"] = t.country
        taggingData["language"] = t.language
        taggingData["siteTypeLevel1"] = t.siteTypeLevel1
        taggingData["siteTypeLevel2"] = t.siteTypeLevel2
        taggingData["siteTarget"] = t.siteTarget
        taggingData["siteFamily"] = t.siteFamily
        taggingData["uaID"] = t.uaID
        taggingData["event"] = t.event
        taggingData["site_owner"] = t.siteOwner
        taggingData["pageName"] = t.pageName
        taggingData["screen_name"] = t.screenName
        taggingData["screen_class"] = t.screenClass
        taggingData["event_action"] = t.eventAction
        taggingData["event_label"] = t.eventLabel
        taggingData["event_category"] = t.eventCategory
        taggingData["virtual_screen_name"] = t.virtualScreenName
        taggingData["click_name"] = t.clickName
        taggingData["callee"] = t.callee
        taggingData["message_type"] = t.messageType
        taggingData["uiUser"] = t.uiUser
        taggingData["uiLogged"] = t.uiLogged
        taggingData["uiGender"] = t.uiGender
        taggingData["uiVehicleModelBodystyleLabel"] = t.uiVehicleModelBodystyleLabel
        taggingData["uiVehicleEngineType"] = t.uiVehicleEngineType
        taggingData["uiVehicleModelBodystyle"] = t.uiVehicleModelBodystyle
        taggingData["uiVehicleConnectionState"] = t.uiVehicleConnectionState
        taggingData["uiEDealerSiteGeo"] = t.uiEDealerSiteGeo
        taggingData["uiEDealerIDLocal"] = t.uiEDealerIDLocal
        taggingData["uiEDealerID"] = t.uiEDealerID

        return taggingData
    }

}
