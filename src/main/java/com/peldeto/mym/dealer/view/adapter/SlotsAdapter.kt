/*
 * Shows each SlotItem as a cell with its start time and colours the cell by selection and
 * discount. A tap clears the previous item's isSelected flag, marks the tapped item and redraws
 * both rows. It then reports the item and a screen point to SlotsAdapterListener. Selection is
 * kept in two places: each item's isSelected flag and the selectedItem/selectedPosition fields.
 * setSelection and setSelectedItem set these from outside, and setSelectedItem changes only the
 * reference.
 */
package com.peldeto.mym.dealer.view.adapter

import android.content.Context
import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.mym.R
import com.peldeto.mym.dealer.domain.entities.SlotItem
import com.peldeto.mym.dealer.domain.entities.SlotsAdapterListener

class SlotsAdapter(
    private val context: Context,
    private var items: MutableList<SlotItem>,
    private val listener: SlotsAdapterListener
) : RecyclerView.Adapter<SlotsAdapter.SlotViewHolder>() {
    /**
     * Updated by taps and by setSelection; it reads 0 before any selection is made.
     */
    var selectedPosition: Int = 0
        private set
    private var selectedItem: SlotItem? = null

    init {
        // getItemId returns the position itself, so these stable ids follow positions rather than
        // items.
        setHasStableIds(true)
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_TYPE_SLOT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_dealer_agenda_slot, parent, false)
        return SlotViewHolder(v)
    }

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {

        when (isFooter(holder.adapterPosition)) {
            true -> {
                holder.textView.text = ""
            }
            false -> {}
        }

        val currentItem: SlotItem = items[holder.adapterPosition]

        // A slot counts as timed only when startTime is non-null and non-empty; otherwise
        // startAsDate is never read and the row is bound blank and unclickable.
        val isStartTimeValid = currentItem.slotBO?.startTime != null && currentItem.slotBO!!.startTime!!.isNotEmpty()
        val startDate = if (isStartTimeValid && currentItem.slotBO != null) currentItem.slotBO!!.startAsDate else null

        if (startDate != null) {
            holder.textView.text = DateUtils.formatDateTime(context, startDate.time, DateUtils.FORMAT_SHOW_TIME)

            if (currentItem.isSelected) {
                holder.itemView.setBackgroundResource(R.drawable.bg_dealer_agenda_selected)
                holder.textView.setTextColor(Color.WHITE)
            } else {
                // Recycled holders may still carry the selected background from another row, so it
                // is reset here for every unselected timed row.
                holder.itemView.setBackgroundResource(0)
                // A null discount counts as 0, so only a positive discount gets the happy-hours
                // colour.
                if ((currentItem.slotBO?.discount ?: 0) > 0) {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorDealerAgendaSlotHappyHours))
                } else {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorDealerAgendaSlotNormal))
                }
            }

            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so the
                // value passed along reflects the holder's current place in the adapter.
                onItemViewClicked(holder, currentItem, holder.adapterPosition)
            }
        } else {
            holder.textView.text = ""
            holder.itemView.setBackgroundResource(0)
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getItemCount(): Int = items.size

    private fun onItemViewClicked(holder: SlotViewHolder, item: SlotItem, position: Int) {
        this.selectedItem?.let {
            it.isSelected = false
        }
        // Redraws the previous row so its highlight is cleared before the new one is drawn.
        val index = items.indexOf(this.selectedItem)
        this.notifyItemChanged(index)

        var x = 0
        var y = 0

        // Only discounted slots get a computed point; all others report (0, 0). Example: a cell at
        // screen (100, 500) with width 200 and height 40 gives x = 100 + 184 = 284 and y = 500 -
        // 108 = 392, a point near its right edge and above the cell.
        if ((item.slotBO?.discount ?: 0) > 0) {

            val viewLocation = IntArray(2)
            holder.itemView.getLocationOnScreen(viewLocation)

            x = viewLocation[0] + holder.itemView.width * 92 / 100
            y = viewLocation[1] - (holder.itemView.height * 27 / 10)
        }
        item.isSelected = true

        this.selectedItem = item
        this.selectedPosition = position

        notifyItemChanged(position)

        listener.onSlotSelected(item, x, y)
    }

    /**
     * Compares against the last index; for an empty list that index is -1.
     */
    fun isFooter(position: Int): Boolean = position == itemCount - 1

    fun clear() {
        this.items.clear()
        notifyDataSetChanged()
    }

    /**
     * position must be inside items, or items[position] throws IndexOutOfBoundsException. A
     * previously selected item keeps its flag here.
     */
    fun setSelection(position: Int) {
        selectedItem = items[position]
        selectedItem?.let {
            it.isSelected = true
        }
        notifyItemChanged(position)

        selectedPosition = position
    }

    /**
     * Replaces only the reference used by the next tap: no flag is set and no row is redrawn.
     */
    fun setSelectedItem(item: SlotItem?) {
        selectedItem = item
    }

    inner class SlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var textView: TextView = itemView.findViewById(R.id.text)
    }

    companion object {
        private const val ITEM_TYPE_SLOT = 0x01
    }
}
