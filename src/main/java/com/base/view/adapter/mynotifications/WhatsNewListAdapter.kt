/*
 * Shows What's New entries in a RecyclerView, one row per entry, each with a title, a description
 * and an optional image. onCreateViewHolder inflates a row binding for each holder, and
 * onBindViewHolder passes the position to that holder's bind, which reads the entry from the list
 * given to the constructor. getItemCount and bind use that same list, so every bound position lies
 * within it.
 */
package com.base.view.adapter.mynotifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peldeto.bouser.mym.bo.WhatsNew
import com.peldeto.mym.R
import com.peldeto.mym.databinding.LayoutWhatsNewListItemBinding
import com.squareup.picasso.Picasso

/**
 * Responsible for show bind the What's New List
 */
class WhatsNewListAdapter(
    private val whatsNewDataSet: List<WhatsNew>
) :
    RecyclerView.Adapter<WhatsNewListAdapter.ViewHolder>() {


    /**
     * Provide a reference to the type of views that you are using
     */
    inner class ViewHolder(private val binding: LayoutWhatsNewListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Binding Data and Image to the views
         */
        fun bind(position: Int) {  binding.whatsNewTitle.text = whatsNewDataSet[position].title
            // A null or empty image hides the image view instead, so a recycled row does not keep
            // showing a picture from an earlier entry.
            if (!whatsNewDataSet[position].image.isNullOrEmpty()) {
                binding.whatsNewImg.visibility = View.VISIBLE
                // The placeholder drawable fills the view until Picasso finishes loading the URL.
                Picasso.get().load(whatsNewDataSet[position].image).placeholder(R.drawable.ic_whats_new_error).into(binding.whatsNewImg)
            }
            else
                binding.whatsNewImg.visibility = View.GONE
           binding.whatsNewDescription.text = whatsNewDataSet[position].description
        }

    }

    /**
     * What's New List Views inflate
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches each row view itself.
        return ViewHolder(
            LayoutWhatsNewListItemBinding.inflate(LayoutInflater.from(viewGroup.context),
                viewGroup,
                false)
        )

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return whatsNewDataSet.size
    }
}
