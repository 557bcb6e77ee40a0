/*
 * Shows a list of accessory items, any of which may be null, as RecyclerView rows with a title,
 * description, call-to-action button and image. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder passes the position to ViewHolder.bind. bind reads the item at that position
 * from the constructor list and fills the row. Tapping the button sends a click tagging event
 * through the view model, then opens the item's ctaUrl in an InappBrowser built from the adapter's
 * context.
 */
package com.peldeto.mym.plp.view.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.TaggingData
import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.mym.R
import com.peldeto.mym.plp.databinding.PlpLayoutAccessoryBinding
import com.peldeto.mym.plp.view.viewmodels.PLPAccessoriesViewModel
import com.peldeto.mym.view.InappBrowser
import com.squareup.picasso.Picasso

class PLPAccessoriesAdapter(
    private val context: Context,
    private val accessoryDataSet: List<LoyaltyAccessoriesModel?>,
    private val baseFragmentViewModel: PLPAccessoriesViewModel
) : RecyclerView.Adapter<PLPAccessoriesAdapter.ViewHolder>() {
    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder)
     */
    inner class ViewHolder(private val binding: PlpLayoutAccessoryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once from the freshly inflated layout, so a recycled row that earlier showed an
         * item's own label can be reset to the layout text.
         */
        private val defaultCtaLabel: CharSequence = binding.accessoryBtn.text

        fun bind (position: Int) {
            binding.apply {
                accessoryTitle.text = accessoryDataSet.get(position)?.title
                accessoryDescription.text = accessoryDataSet.get(position)?.description
                // The label is replaced only when the item has a non-empty ctaLabel; otherwise the
                // button shows the label from the layout.
                if (accessoryDataSet.get(position) != null && accessoryDataSet.get(position)?.ctaLabel?.isNotEmpty() == true) {
                    accessoryBtn.text = accessoryDataSet.get(position)?.ctaLabel
                } else {
                    accessoryBtn.text = defaultCtaLabel
                }

                // The tagging event is pushed before the URL is checked, so a tap on an item
                // without a ctaUrl is still tracked but opens nothing. A null item or title makes
                // the label details the text "null", because toString on a null String? returns
                // "null".
                accessoryBtn.setOnClickListener {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            taggingAction = "CLICK_PLP_ACCESSORY_BUY",
                            taggingClickLocation = "PLP_ACCESSORY_BUY",
                            taggingLabel = "LABEL_PLP_ACCESSORY_BUY_BUTTON",
                            taggingLabelDetails = accessoryDataSet.get(position)?.title.toString().trim()
                        )
                    )
                    val ctaUrl = accessoryDataSet.get(position)?.ctaUrl ?: return@setOnClickListener
                    InappBrowser(
                        context,
                        R.color.black,
                        R.drawable.ic_back
                    ).launchUrl(
                        context,
                        Uri.parse(ctaUrl)
                    )
                }
                // A null or blank image shows the missing-picture drawable without starting a
                // load. Otherwise Picasso shows that same drawable until the image arrives.
                if (accessoryDataSet.get(position)?.image.isNullOrBlank()) {
                    accessoryImg.setImageResource(R.drawable.ic_picture_missing)
                } else {
                    Picasso.get().load(accessoryDataSet.get(position)?.image)
                        .placeholder(R.drawable.ic_picture_missing).into(accessoryImg)
                }
            }
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = PlpLayoutAccessoryBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Null entries are counted too and render as rows with empty texts and the default label.
     */
    override fun getItemCount() = accessoryDataSet.size

}
