/*
 * Keeps an in-memory history of tagging events and exports a given list of them to a file in
 * app-private storage. Callers add entries one at a time, read the same live list back, and may
 * clear it. Export is separate from the history: the caller passes the list to write. A "TXT" type
 * produces a labelled key/value line per tag, and any other type produces a CSV table with a fixed
 * header. Both formats write one line per tag, and nothing here saves the history itself between
 * process restarts.
 */
package com.base.framework.datasources.impl

import android.content.Context
import android.text.TextUtils
import com.base.data.datasources.TaggingLogDataSource
import com.base.domain.entities.TaggingData
import java.io.File

class TaggingLogDataSourceImpl(private val context: Context) : TaggingLogDataSource {
    /**
     * Held only in memory. Adds and clears lock on this instance, so two concurrent addToHistory
     * calls cannot interleave.
     */
    private val tagHistory = mutableListOf<TaggingData>()

    /**
     * Returns the backing list itself rather than a snapshot. Entries added or cleared later
     * therefore show up in a list a caller already holds.
     */
    override fun getHistory(): List<TaggingData> = tagHistory

    @Synchronized
    override fun addToHistory(taggingData: TaggingData) {
        tagHistory.add(taggingData)
    }

    /**
     * Always reports true, because clearing an in-memory list has no failure path here.
     */
    @Synchronized
    override fun clearHistory(): Boolean {
        tagHistory.clear()
        return true
    }

    /**
     * Writes into filesDir/Tag and returns only the bare file name, so a caller must resolve it
     * against that same directory. The file is written on whichever dispatcher the caller is
     * using.
     */
    override suspend fun exportToFile(list: List<TaggingData>?, type: String?): String {
        val root = context.filesDir
        val dir = File(root, "Tag")

        // mkdirs also creates any missing parents. Its result is not checked, so a failed creation
        // only shows up as an exception from writeText below.
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val text: String
        val fileName: String

        // The match is exact and case-sensitive, so "txt", null or any other value all choose the
        // CSV branch.
        if (type == "TXT") {
            fileName = "gtmTags.txt"
            text = getTextFileContentTxt(list)
        } else {
            fileName = "gtmTags.csv"
            text = getTextFileContentCsv(list)
        }
        // The name is fixed for each format, so each export of the same type replaces the previous
        // file's contents instead of adding a new file.
        val gpxFile = File(dir, fileName)
        gpxFile.writeText(text)
        return fileName
    }

    /**
     * A null or empty list still yields the header line alone. Column order in the header matches
     * the field order in getVehicleDetailCsv, and any change must be made in both places.
     */
    private fun getTextFileContentCsv(tags: List<TaggingData>?): String {
        val tagList = StringBuilder("event,screen_name,screen_class,click_name,date,uaID,brand,country,language,site_category,siteFamily,site_owner,siteTarget,callee," +
                "message_type,siteTypeLevel1,siteTypeLevel2,uiLogged,uiGender,uiUser,uiVehicleModelBodystyleLabel,uiVehicleEngineType,uiVehicleModelBodystyle,uiVehicleConnectionState,uiVehiclePrivacyState,uiEDealerSiteGeo,uiEDealerIDLocal,uiEDealerID\n")
        if (!tags.isNullOrEmpty()) {
            for (tag in tags) {
                tagList.append(getVehicleDetailCsv(tag)).append("\n");
            }
        }
        return tagList.toString()
    }

    /**
     * Fields go in through string templates without quoting, so a null property becomes the text
     * "null" and a value containing a comma spills into the next column.
     */
    private fun getVehicleDetailCsv(tag: TaggingData): String {
        var vehicleDetail = ""
        vehicleDetail += "${tag.event},"
        vehicleDetail += "${tag.screenName},"
        vehicleDetail += "${tag.screenClass},"
        vehicleDetail += "${tag.clickName},"
        vehicleDetail += "${tag.date},"
        vehicleDetail += "${tag.uaID},"
        vehicleDetail += "${tag.brand},"
        vehicleDetail += "${tag.country},"
        vehicleDetail += "${tag.language},"
        vehicleDetail += "${tag.siteCategory},"
        vehicleDetail += "${tag.siteFamily},"
        vehicleDetail += "${tag.siteOwner},"
        vehicleDetail += "${tag.siteTarget},"
        vehicleDetail += "${tag.callee},"
        vehicleDetail += "${tag.messageType},"
        vehicleDetail += "${tag.siteTypeLevel1},"
        vehicleDetail += "${tag.siteTypeLevel2},"
        vehicleDetail += "${tag.uiLogged},"
        vehicleDetail += "${tag.uiGender},"
        vehicleDetail += "${tag.uiUser},"
        vehicleDetail += "${tag.uiVehicleModelBodystyleLabel},"
        vehicleDetail += "${tag.uiVehicleEngineType},"
        vehicleDetail += "${tag.uiVehicleModelBodystyle},"
        vehicleDetail += "${tag.uiVehicleConnectionState},"
        vehicleDetail += "${tag.uiVehiculePrivacyState},"
        vehicleDetail += "${tag.uiEDealerSiteGeo},"
        vehicleDetail += "${tag.uiEDealerIDLocal},"
        vehicleDetail += "${tag.uiEDealerID},"


        return vehicleDetail

    }

    /**
     * Unlike the CSV form there is no header, so a null or empty list produces an empty file.
     */
    private fun getTextFileContentTxt(tags: List<TaggingData>?): String {
        val tagList = StringBuilder()
        if (!tags.isNullOrEmpty()) {
            for (tag in tags) {
                tagList.append(getVehicleDetailTxt(tag)).append("\n");
            }
        }
        return tagList.toString()
    }

    /**
     * Fields for which TextUtils.isEmpty is true (null or zero length) are skipped, so lines
     * differ in length. For example, a tag with event "open" and screenName "Home" and all other
     * fields empty gives "event: open,screen_name: Home,". This format includes event_category,
     * which the CSV does not.
     */
    private fun getVehicleDetailTxt(tag: TaggingData): String {
        val vehicleDetail = StringBuilder()
        if (!TextUtils.isEmpty(tag.event))
            vehicleDetail.append("event: " + tag.event + ",")
        if (!TextUtils.isEmpty(tag.screenName))
            vehicleDetail.append("screen_name: " + tag.screenName + ",")
        if (!TextUtils.isEmpty(tag.screenClass))
            vehicleDetail.append("screen_class: " + tag.screenClass + ",")
        if (!TextUtils.isEmpty(tag.eventCategory))
            vehicleDetail.append("event_category: " + tag.eventCategory + ",")
        if (!TextUtils.isEmpty(tag.clickName))
            vehicleDetail.append("click_name: " + tag.clickName + ",")
        if (!TextUtils.isEmpty(tag.date))
            vehicleDetail.append("date: " + tag.date + ",")
        if (!TextUtils.isEmpty(tag.uaID))
            vehicleDetail.append("uaID: " + tag.uaID + ",")
        if (!TextUtils.isEmpty(tag.brand))
            vehicleDetail.append("brand: " + tag.brand + ",")
        if (!TextUtils.isEmpty(tag.country))
            vehicleDetail.append("country: " + tag.country + ",")
        if (!TextUtils.isEmpty(tag.language))
            vehicleDetail.append("language: " + tag.language + ",")
        if (!TextUtils.isEmpty(tag.siteCategory))
            vehicleDetail.append("site_category: " + tag.siteCategory + ",")
        if (!TextUtils.isEmpty(tag.siteFamily))
            vehicleDetail.append("siteFamily: " + tag.siteFamily + ",")
        if (!TextUtils.isEmpty(tag.siteOwner))
            vehicleDetail.append("site_owner: " + tag.siteOwner + ",")
        if (!TextUtils.isEmpty(tag.siteTarget))
            vehicleDetail.append("siteTarget: " + tag.siteTarget + ",")
        if (!TextUtils.isEmpty(tag.callee))
            vehicleDetail.append("callee: " + tag.callee + ",")
        if (!TextUtils.isEmpty(tag.messageType))
            vehicleDetail.append("message_type: " + tag.messageType + ",")
        if (!TextUtils.isEmpty(tag.siteTypeLevel1))
            vehicleDetail.append("siteTypeLevel1: " + tag.siteTypeLevel1 + ",")
        if (!TextUtils.isEmpty(tag.siteTypeLevel2))
            vehicleDetail.append("siteTypeLevel2: " + tag.siteTypeLevel2 + ",")
        if (!TextUtils.isEmpty(tag.uiLogged))
            vehicleDetail.append("uiLogged: " + tag.uiLogged + ",")
        if (!TextUtils.isEmpty(tag.uiGender))
            vehicleDetail.append("uiGender: " + tag.uiGender + ",")
        if (!TextUtils.isEmpty(tag.uiUser))
            vehicleDetail.append("uiUser: " + tag.uiUser + ",")
        if (!TextUtils.isEmpty(tag.uiVehicleModelBodystyleLabel))
            vehicleDetail.append("uiVehicleModelBodystyleLabel: " + tag.uiVehicleModelBodystyleLabel + ",")
        if (!TextUtils.isEmpty(tag.uiVehicleEngineType))
            vehicleDetail.append("uiVehicleEngineType: " + tag.uiVehicleEngineType + ",")
        if (!TextUtils.isEmpty(tag.uiVehicleModelBodystyle))
            vehicleDetail.append("uiVehicleModelBodystyle: " + tag.uiVehicleModelBodystyle + ",")
        if (!TextUtils.isEmpty(tag.uiVehicleConnectionState))
            vehicleDetail.append("uiVehicleConnectionState: " + tag.uiVehicleConnectionState + ",")
        // The label is written as uiVehiclePrivacyState even though the property is named
        // uiVehiculePrivacyState.
        if (!TextUtils.isEmpty(tag.uiVehiculePrivacyState))
            vehicleDetail.append("uiVehiclePrivacyState: " + tag.uiVehiculePrivacyState + ",")
        if (!TextUtils.isEmpty(tag.uiEDealerSiteGeo))
            vehicleDetail.append("uiEDealerSiteGeo: " + tag.uiEDealerSiteGeo + ",")
        if (!TextUtils.isEmpty(tag.uiEDealerIDLocal))
            vehicleDetail.append("uiEDealerIDLocal: " + tag.uiEDealerIDLocal + ",")
        if (!TextUtils.isEmpty(tag.uiEDealerID))
            vehicleDetail.append("uiEDealerID: " + tag.uiEDealerID + ",")
        return vehicleDetail.toString()
    }
}
