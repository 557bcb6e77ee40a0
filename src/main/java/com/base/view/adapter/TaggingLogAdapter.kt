/*
 * Lists recorded analytics tagging events, showing only those from one analytics SDK, with GTM
 * selected by default. Assigning fullTaggingList re-runs filterBy with the current SDK, so the
 * visible list stays in step with new data. filterBy rebuilds filteredTaggingList in reverse order
 * and refreshes the whole list. Each row shows the event, date, screen name and a space-joined
 * description. Tapping a row opens TaggingLogDetailActivity with that record.
 */
package com.base.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.AnalyticsSDK
import com.base.domain.entities.TaggingData
import com.base.view.activities.TaggingLogDetailActivity
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import java.util.StringJoiner

class TaggingLogAdapter(private val context: Context) :
    RecyclerView.Adapter<TaggingLogAdapter.TaggingLogListHolder>() {

    /**
     * This SDK is changed only when filterBy parses a valid name. That name is reused whenever
     * fullTaggingList is reassigned.
     */
    private var filteredSDK = AnalyticsSDK.GTM
    var fullTaggingList: List<TaggingData> = listOf()
        set(value) {
            field = value
            filterBy(filteredSDK.name)
        }
    var filteredTaggingList: List<TaggingData> = listOf()

    /**
     * Rows are inflated with the adapter's constructor context rather than the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaggingLogListHolder {
        return TaggingLogListHolder(
            LayoutInflater.from(context).inflate(R.layout.item_tagging_log, parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TaggingLogListHolder, position: Int) {
        val data = filteredTaggingList[position]
        holder.txtTaggingLogEvent.text = data.event
        holder.txtTaggingLogDate.text = data.date
        holder.txtTaggingLogPageName.text = data.screenName

        // Joins six descriptive fields with single spaces into one line of text.
        val csvJoiner = StringJoiner(" ")
        csvJoiner.add(data.eventCategory)
            .add(data.eventAction)
            .add(data.eventLabel)
            .add(data.virtualScreenName)
            .add(data.screenClass)
            .add(data.clickName)
        holder.txtTaggingLogDesc.text = csvJoiner.toString()

        // The click handler uses the row view's own context to start the detail activity.
        holder.itemView.setOnClickListener {
            launchDetailTaggingLog(holder.view.context, data)
        }
    }

    /**
     * @description launch detail tagging data from intent
     * @param context inside screen of this function implemented
     * @param taggingData model data
     */
    private fun launchDetailTaggingLog(context: Context, taggingData: TaggingData) {
        val intent = Intent(context, TaggingLogDetailActivity::class.java)
        intent.putExtra(TaggingLogDetailActivity.EXTRA_TAGGING_DATA, taggingData)
        context.startActivity(intent)
    }

    /**
     * The count comes from the filtered list, so only rows from the selected SDK are shown.
     */
    override fun getItemCount(): Int = filteredTaggingList.size

    class TaggingLogListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View = itemView
        var txtTaggingLogEvent: TextView = itemView.findViewById(R.id.txt_tagging_log_event)
        var txtTaggingLogPageName: TextView = view.findViewById(R.id.txt_tagging_log_pagename)
        var txtTaggingLogDesc: TextView = view.findViewById(R.id.txt_tagging_log_desc)
        var txtTaggingLogDate: TextView = view.findViewById(R.id.txt_tagging_log_date)
    }

    /**
     * The filter string is matched case-insensitively against AnalyticsSDK names, so "gtm" selects
     * GTM. Matching records are reversed, which puts the last records of fullTaggingList first. An
     * unknown name is only logged, and the previous SDK, list and display stay unchanged.
     */
    fun filterBy(filter: String) {
        try {
            filteredSDK = AnalyticsSDK.valueOf(filter.uppercase())
            filteredTaggingList = fullTaggingList.filter { it.analyticsSDK == filteredSDK.name }
                .reversed()
            notifyDataSetChanged()
        } catch (ex: IllegalArgumentException) {
            MyMLogger.e("tags filterBy error" + ex.message)
        }
    }
}
