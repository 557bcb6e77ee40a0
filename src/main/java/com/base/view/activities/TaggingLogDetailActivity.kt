/*
 * Shows one tagging log entry in detail. The entry arrives as a Parcelable intent extra and is
 * handed to TaggingLogDetailViewModel. It comes back through the taggingData LiveData, whose
 * observer fills a fixed set of text views. The vehicle and user context fields are joined into
 * one block of text by getVehicleDetail.
 */
package com.base.view.activities

import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.base.domain.entities.TaggingData
import com.base.framework.di.vmTaggingLogDetailModules
import com.base.view.viewmodel.TaggingLogDetailViewModel
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView

class TaggingLogDetailActivity : BaseActivity<TaggingLogDetailViewModel>(TaggingLogDetailViewModel::class) {

    companion object {
        /**
         * Key under which the caller puts the TaggingData parcelable.
         */
        val EXTRA_TAGGING_DATA = "EXTRA_TAGGING_DATA"
    }

    override fun getLayoutId() = R.layout.activity_tagging_log_detail

    override fun getModulesList() = listOf(vmTaggingLogDetailModules)

    override fun initViews() {
        initToolbar(R.string.Tagging_Log_Detail)
        // If the extra is missing or is not a TaggingData, the view model never gets data. The
        // observer then never fires, and the text views keep their layout values.
        val taggingData =  intent.getParcelableExtra<Parcelable>(EXTRA_TAGGING_DATA)
        if (taggingData != null && taggingData is TaggingData) {
            baseViewModel.setTaggingData(taggingData)
        }
    }

    override fun initObservers() {
        baseViewModel.taggingData.observe(this, Observer {
            // Runs each time taggingData emits, rewriting every field.
            setView(it)
        })
    }

    /**
     * The event fields are copied one to one into their own views, and the remaining context
     * fields go through getVehicleDetail into a single view.
     */
    private fun setView(taggingData: TaggingData) {
        findViewById<CustomTextView>(R.id.txt_tagging_event_value).text = taggingData.event
        findViewById<CustomTextView>(R.id.txt_tagging_page_value).text = taggingData.screenName
        findViewById<CustomTextView>(R.id.txt_tagging_event_category_value).text = taggingData.eventCategory
        findViewById<CustomTextView>(R.id.txt_tagging_event_action_value).text = taggingData.eventAction
        findViewById<CustomTextView>(R.id.txt_tagging_event_label_value).text = taggingData.eventLabel
        findViewById<CustomTextView>(R.id.txt_tagging_callee_value).text = taggingData.callee
        findViewById<CustomTextView>(R.id.txt_tagging_message_type_value).text = taggingData.messageType
        findViewById<CustomTextView>(R.id.txt_tagging_date_value).text = taggingData.date
        findViewById<CustomTextView>(R.id.txt_tagging_vehicle_detail).text = getVehicleDetail(taggingData)
    }

    /**
     * Builds one "label: value" line, ending in a newline, for each field that has a value, in the
     * fixed order below. For example, with only brand = AB and language = es set, the result is
     * "brand: AB\nlanguage: es\n", and with every field empty it is an empty string. Labels are
     * literal strings that mix snake_case, such as site_category, with camelCase, such as
     * siteFamily.
     */
    private fun getVehicleDetail(taggingData: TaggingData): String {
        val stringBuilder = StringBuilder()
        // TextUtils.isEmpty treats null and "" alike, so absent and blank values are both left
        // out.
        if (!TextUtils.isEmpty(taggingData.uaID)) {
            stringBuilder.append("uaID: ${taggingData.uaID}\n")
        }
        if (!TextUtils.isEmpty(taggingData.brand)) {
            stringBuilder.append("brand: ${taggingData.brand}\n")
        }
        if (!TextUtils.isEmpty(taggingData.country)) {
            stringBuilder.append("country: ${taggingData.country}\n")
        }
        if (!TextUtils.isEmpty(taggingData.language)) {
            stringBuilder.append("language: ${taggingData.language}\n")
        }
        if (!TextUtils.isEmpty(taggingData.siteCategory)) {
            stringBuilder.append("site_category: ${taggingData.siteCategory}\n")
        }
        if (!TextUtils.isEmpty(taggingData.siteFamily)) {
            stringBuilder.append("siteFamily: ${taggingData.siteFamily}\n")
        }
        if (!TextUtils.isEmpty(taggingData.siteOwner)) {
            stringBuilder.append("site_owner: ${taggingData.siteOwner}\n")
        }
        if (!TextUtils.isEmpty(taggingData.siteTarget)) {
            stringBuilder.append("siteTarget: ${taggingData.siteTarget}\n")
        }
        // callee and messageType also have their own rows in setView, so when set they appear
        // twice on screen.
        if (!TextUtils.isEmpty(taggingData.callee)) {
            stringBuilder.append("callee: ${taggingData.callee}\n")
        }
        if (!TextUtils.isEmpty(taggingData.messageType)) {
            stringBuilder.append("message_type: ${taggingData.messageType}\n")
        }
        if (!TextUtils.isEmpty(taggingData.siteTypeLevel1)) {
            stringBuilder.append("siteTypeLevel1: ${taggingData.siteTypeLevel1}\n")
        }
        if (!TextUtils.isEmpty(taggingData.siteTypeLevel2)) {
            stringBuilder.append("siteTypeLevel2: ${taggingData.siteTypeLevel2}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiLogged)) {
            stringBuilder.append("uiLogged: ${taggingData.uiLogged}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiGender)) {
            stringBuilder.append("uiGender: ${taggingData.uiGender}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiUser)) {
            stringBuilder.append("uiUser: ${taggingData.uiUser}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiVehicleModelBodystyleLabel)) {
            stringBuilder.append("uiVehicleModelBodystyleLabel: ${taggingData.uiVehicleModelBodystyleLabel}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiVehicleEngineType)) {
            stringBuilder.append("uiVehicleEngineType: ${taggingData.uiVehicleEngineType}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiVehicleModelBodystyle)) {
            stringBuilder.append("uiVehicleModelBodystyle: ${taggingData.uiVehicleModelBodystyle}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiVehicleConnectionState)) {
            stringBuilder.append("uiVehicleConnectionState: ${taggingData.uiVehicleConnectionState}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiVehiculePrivacyState)) {
            stringBuilder.append("uiVehiclePrivacyState: ${taggingData.uiVehiculePrivacyState}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiEDealerSiteGeo)) {
            stringBuilder.append("uiEDealerSiteGeo: ${taggingData.uiEDealerSiteGeo}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiEDealerIDLocal)) {
            stringBuilder.append("uiEDealerIDLocal: ${taggingData.uiEDealerIDLocal}\n")
        }
        if (!TextUtils.isEmpty(taggingData.uiEDealerID)) {
            stringBuilder.append("uiEDealerID: ${taggingData.uiEDealerID}\n")
        }
        // The last line keeps its trailing newline.
        return stringBuilder.toString()
    }
}
