/*
 * Shows attachments as rows, each with a file name and a status area. In editable mode the status
 * area offers removal; in view mode it shows the attachment's state. The adapter holds the current
 * list and passes the listener and mode to each holder at bind time. updateData swaps in a whole
 * new list and rebinds every row. A remove tap is only reported through the listener with the
 * row's position; the adapter itself never changes the list.
 */
package com.base.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.AttachmentMYM
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView

class AttachmentsAdapter(private val context: Context, private var listAttachments: List<AttachmentMYM>, private val listener: OnRemoveAttachmentItemClickListener, private val isEditable: Boolean) :
    RecyclerView.Adapter<AttachmentsAdapter.AttachmentsListHolder>() {

    /**
     * Receives the holder's adapterPosition as it is at the moment of the click.
     */
    interface OnRemoveAttachmentItemClickListener {
        fun onRemoveAttachmentClick(position: Int)
    }

    class AttachmentsListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var view: View = itemView
        private val tvFileName = itemView.findViewById(R.ViewIds.tv_filename) as CustomTextView
        private val ivStatus = view.findViewById(R.ViewIds.iv_status) as ImageView
        private val progressBar = view.findViewById(R.ViewIds.progress_bar) as ProgressBar

        fun initialize(item: AttachmentMYM, action: OnRemoveAttachmentItemClickListener, isEditable: Boolean) {

            tvFileName.text = item.name
            // Resets the row to a hidden state with no click handling first, so a recycled row
            // cannot keep the icon or listener of the attachment it showed before.
            ivStatus.setOnClickListener(null)
            ivStatus.visibility = View.INVISIBLE
            progressBar.visibility = View.INVISIBLE
            if (isEditable) {//Editable mode
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.drawable.icon_cancel)
                // adapterPosition is read when the click happens, not at bind, so it follows later
                // moves. It is RecyclerView.NO_POSITION (-1) if the row is being removed.
                ivStatus.setOnClickListener { action.onRemoveAttachmentClick(adapterPosition) }
                progressBar.visibility = View.INVISIBLE
            } else {//View mode
                // Status 1 shows the validated icon and status 2 the alert icon. Status 3 shows
                // only the progress bar. Any other value hides both.
                when (item.status) {
                    1 -> {
                        ivStatus.visibility = View.VISIBLE
                        ivStatus.setImageResource(R.drawable.header_valider)
                        progressBar.visibility = View.INVISIBLE
                    }
                    2 -> {
                        ivStatus.visibility = View.VISIBLE
                        ivStatus.setImageResource(R.drawable.icon_alert_small)
                        progressBar.visibility = View.INVISIBLE
                    }
                    3 -> {
                        ivStatus.visibility = View.INVISIBLE
                        progressBar.visibility = View.VISIBLE
                    }
                    else -> {
                        ivStatus.visibility = View.INVISIBLE
                        progressBar.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentsListHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_item_attachment_refacto, parent, false)
        return AttachmentsListHolder(view)
    }

    override fun onBindViewHolder(holder: AttachmentsListHolder, position: Int) {
        holder.initialize(listAttachments[position], listener, isEditable)
    }

    override fun getItemCount(): Int {
        return listAttachments.size
    }

    fun updateData(newList: List<AttachmentMYM>) {
        // The given list is kept by reference, not copied. notifyDataSetChanged rebinds every row
        // without item animations.
        listAttachments = newList
        notifyDataSetChanged()
    }
}
