/*
 * Shows a list of charging tips as expandable rows in a RecyclerView, each with a title, a
 * description and an optional underlined link. The adapter creates one view holder per row and
 * binds the tip at that position, and whether a row is expanded depends only on that tip's
 * isClicked flag. Tapping a title only reports the row position to the optional onClick callback,
 * so a row changes only after the caller passes a list with updated flags to notifyDataChanges.
 * Tapping the link opens the tip's url in SamsWebViewActivity.
 */
package com.peldeto.mym.remote.view.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.bouser.mym.bo.ChargingTipBO
import com.peldeto.mym.R
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.remote.databinding.ItemChargingTipBinding

class ChargingTipAdapter(
        var listChargingTips: List<ChargingTipBO>,
        private val onClick: ((Int) -> Unit)? = null
) :
        RecyclerView.Adapter<ChargingTipAdapter.ChargingTipViewHolder>() {

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargingTipViewHolder {
        val binding = ItemChargingTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return ChargingTipViewHolder(binding, onClick)
    }

    override fun getItemCount(): Int {
        return listChargingTips.size
    }

    override fun onBindViewHolder(holder: ChargingTipViewHolder, position: Int) {
        holder.bind(listChargingTips[position], position)
    }

    fun notifyDataChanges(updatedFaqChargingTips: List<ChargingTipBO>){
        this.listChargingTips = updatedFaqChargingTips
        // Rebinds every row, which also refreshes the positions that the title click listeners
        // captured.
        notifyDataSetChanged()
    }

    class ChargingTipViewHolder(
            private val binding: ItemChargingTipBinding,
            private val listener: ((Int) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(chargingTipBO: ChargingTipBO, position: Int) {
            binding.titleFaq.text = chargingTipBO.title
            binding.descriptionFaq.text = chargingTipBO.description
            binding.urlFaq.text = chargingTipBO.url_label
            // OR-ing the flag means binding a recycled holder again does not change the result.
            binding.urlFaq.paintFlags = binding.urlFaq.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            binding.urlFaq.setOnClickListener {
                // If a tip has no url, tapping the link does nothing.
                chargingTipBO.url?.let { url -> openInWebView(url, binding.root.context) }
            }

            binding.titleFaq.setOnClickListener {
                listener?.invoke(position)
            }
            // Both branches set every visibility and the arrow icon, because a recycled holder may
            // still carry the state of another tip.
            if (chargingTipBO.isClicked) {
                binding.descriptionFaq.visibility = View.VISIBLE
                binding.titleFaq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_collapse, 0)
                // The link shows only when the row is expanded and a label exists.
                if (chargingTipBO.url_label != null) {
                    binding.urlFaq.visibility = View.VISIBLE
                } else {
                    binding.urlFaq.visibility = View.GONE
                }
            } else {
                binding.descriptionFaq.visibility = View.GONE
                binding.urlFaq.visibility = View.GONE
                binding.titleFaq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_collapse, 0)
            }
        }

        private fun openInWebView(url: String, context: Context) {
            val launchIntent = Intent(context, SamsWebViewActivity::class.java)
            // The web view receives the shared charge tips title and the url under these two extra
            // keys.
            launchIntent.putExtra("arg_title", context.getString(R.string.Lev_Charge_Tips))
            launchIntent.putExtra("arg_url", url)
            context.startActivity(launchIntent)
        }
    }
}
