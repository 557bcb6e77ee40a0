/*
 * Binds a list of nullable accessory models to cards, each showing a title, a description, an
 * image and a button that opens the item's call-to-action address in an in-app browser tab.
 * onCreateViewHolder inflates layout_accessory, and ViewHolder looks up its four views once per
 * row view. onBindViewHolder then fills those views for each position.
 */
package com.peldeto.mym.onlyyou.view.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.mym.R
import com.peldeto.mym.view.InappBrowser
import com.squareup.picasso.Picasso

class AccessoriesAdapter(
    private val context: Context,
    private val accessoryDataSet: List<LoyaltyAccessoriesModel?>
) : RecyclerView.Adapter<AccessoriesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(com.peldeto.mym.onlyyou.R.layout.layout_accessory, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null entry leaves the title and description null, so the TextViews show empty text
        // rather than failing.
        holder.accessoryTitle.text = accessoryDataSet[position]?.title
        holder.accessoryDescription.text = accessoryDataSet[position]?.description
        holder.accessoryBtn.setOnClickListener {
            val customTab = InappBrowser(
                context,
                R.color.toolbar_background,
                R.drawable.ic_back
            )
            // The browser is built first, but nothing is launched when the entry or its ctaUrl is
            // null.
            val ctaUrl = accessoryDataSet[position]?.ctaUrl ?: return@setOnClickListener
            customTab.launchUrl(context, Uri.parse(ctaUrl))
        }

        // An image is loaded only for a non-blank address. The placeholder shows while the
        // download runs.
        if (accessoryDataSet[position]?.image.isNullOrBlank().not()) {
            Picasso.get().load(accessoryDataSet[position]?.image)
                .placeholder(R.drawable.ic_picture_missing).into(holder.accessoryImg)
        } else {
            // Holders are recycled, so a load still pending from an earlier row is cancelled here.
            // Otherwise it could overwrite the missing-picture icon set on the next line.
            Picasso.get().cancelRequest(holder.accessoryImg)
            holder.accessoryImg.setImageResource(R.drawable.ic_picture_missing)
        }
    }

    override fun getItemCount() = accessoryDataSet.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val accessoryTitle: TextView = view.findViewById(com.peldeto.mym.onlyyou.R.id.accessory_title)
        val accessoryDescription: TextView = view.findViewById(com.peldeto.mym.onlyyou.R.id.accessory_description)
        val accessoryImg: ImageView = view.findViewById(com.peldeto.mym.onlyyou.R.id.accessory_img)
        val accessoryBtn: Button = view.findViewById(com.peldeto.mym.onlyyou.R.id.accessory_btn)
    }
}
