/*
 * Shows a fixed list of reason strings in a RecyclerView, one TextView row from item_detail_reason
 * per string. The list is given once in the constructor, so item count and binding both read it
 * directly by position.
 */
package com.peldeto.mym.smartapps.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.mym.R

/**
 * Adapter for the missing trip detail reason list
 */
class MissingTripDetailReasonAdapter(
    private val detailMissingTripReasonList: List<String>
) :
        RecyclerView.Adapter<MissingTripDetailReasonAdapter.MissingTripReasonViewHolder>() {


    override fun onBindViewHolder(holder: MissingTripReasonViewHolder, position: Int) {
        // The position is used directly as the list index; getItemCount returns the list size, so
        // the index stays in range.
        val item = detailMissingTripReasonList[position]
        holder.detailReasonText.apply {
            text = item
        }
    }

    class MissingTripReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The TextView is looked up once per holder, so binding only has to set its text.
         */
        val detailReasonText: TextView = itemView.findViewById(R.id.itemDetailReason)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissingTripReasonViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_detail_reason, parent, false)
        return MissingTripReasonViewHolder(view)
    }

    override fun getItemCount(): Int =
            (detailMissingTripReasonList.size)

}
