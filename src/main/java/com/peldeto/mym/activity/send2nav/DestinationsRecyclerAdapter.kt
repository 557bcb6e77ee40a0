/*
 * Shows send-to-nav destinations in a RecyclerView, backed by a mutable list that the adapter
 * edits itself. A tap reports the destination to the listener. A long press marks it as selected,
 * which reveals its trash container and changes its text colour. Tapping trash removes the item
 * from the list, clears the selection and notifies both listeners. Each row and trash view carries
 * its destination in its tag, which is how the shared click handlers find their item.
 */
package com.peldeto.mym.activity.send2nav

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.bouser.mym.bo.SendToNavDestination
import com.peldeto.mym.R

class DestinationsRecyclerAdapter(
        val context: Context,
        val values: ArrayList<SendToNavDestination>?,
        val listener: SendToNavFragment.OnListDestinationsListener?,
        val itemClickListener: View.OnClickListener?)
    : RecyclerView.Adapter<DestinationsRecyclerAdapter.ViewHolder>() {

    /**
     * At most one destination is selected at a time; bind compares each item against it with
     * equals.
     */
    private var selected: SendToNavDestination? = null

    private val onClickListener = View.OnClickListener { view ->
        val destinationItem = view.tag as SendToNavDestination
        listener?.onSelectClick(destinationItem)
    }

    private val onTrashClickListener = View.OnClickListener { view ->
        val destinationItem = view.tag as SendToNavDestination
        selected = null
        // The item is removed from the list and the whole list is redrawn before listeners are
        // told, so they see the updated list.
        values?.remove(destinationItem)
        notifyDataSetChanged()
        listener?.onDeleteClick(destinationItem)
        itemClickListener?.onClick(view)
    }

    private val onLongClickListener = View.OnLongClickListener { view ->
        selected = view.tag as SendToNavDestination
        notifyDataSetChanged()
        true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_send_to_nav_destination, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values?.get(position)
        holder.bind(item)

        // The tags are set on every bind, so a recycled view always points to its current item.
        holder.rowView.tag = item
        holder.rowView.setOnLongClickListener(onLongClickListener)
        holder.rowView.setOnClickListener(onClickListener)

        holder.trash.tag = item
        holder.trash.setOnClickListener(onTrashClickListener)
    }

    override fun getItemCount(): Int = values?.size ?: 0

    inner class ViewHolder(val rowView: View)
        : RecyclerView.ViewHolder(rowView) {
        var container: LinearLayout = rowView.findViewById(R.id.send2nav_container_trash)
        var trash: ImageView = rowView.findViewById(R.id.send2nav_trash)
        var destination: TextView = rowView.findViewById(R.id.send2nav_destination_text)

        fun bind(item: SendToNavDestination?) {
            destination.text = item?.address

            // A null item is never selected, so it gets the normal colour and a hidden trash
            // container.
            if (item?.equals(selected) == true) {
                container.visibility = View.VISIBLE
                destination.setTextColor(ContextCompat.getColor(context ,R.color.sendToNavColorItemSelectedDestination))
            } else {
                container.visibility = View.GONE
                destination.setTextColor(ContextCompat.getColor(context, R.color.sendToNavColorItemDestination))
            }
        }
    }
}
