/*
 * Shows a list of permission info items, each rendered as text from a label key and holding
 * clickable links. The adapter keeps its own mutable list, which update refills. Each holder
 * forwards a link click to the constructor's listener together with the bound item and the link
 * string, so the caller learns both which row and which link was tapped.
 */
package com.lantera.amimobilemodule.view.tutorial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.ViewItemTutorialPermissionInfoBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.setLinkClickListener
import com.lantera.amimobilemodule.view.tutorial.modelview.PermissionTutorialInfoModelView

internal class PermissionTutorialRecyclerAdapter(
    private val listener: (PermissionTutorialInfoModelView, String) -> Unit
) : RecyclerView.Adapter<PermissionTutorialRecyclerAdapter.PermissionTutorialHolder>() {

    /**
     * The adapter owns this list and update copies entries into it, so later additions or removals
     * in the caller's list do not appear until update runs again.
     */
    private val dataList: MutableList<PermissionTutorialInfoModelView> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionTutorialHolder {
        return PermissionTutorialHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: PermissionTutorialHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = dataList.size

    private fun getItem(position: Int): PermissionTutorialInfoModelView = dataList[position]

    /**
     * This replaces the whole contents, and an empty list clears every row. No per-item diff is
     * computed, so RecyclerView is told that all rows may have changed.
     */
    fun update(dataList: List<PermissionTutorialInfoModelView>) {
        with(this.dataList) {
            clear()
            addAll(dataList)
        }
        notifyDataSetChanged()
    }

    class PermissionTutorialHolder(
        parent: ViewGroup,
        val listener: (PermissionTutorialInfoModelView, String) -> Unit
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_tutorial_permission_info, parent, false)
    ) {
        private val binding = ViewItemTutorialPermissionInfoBinding.bind(itemView)

        fun bind(item: PermissionTutorialInfoModelView) {
            binding.perissionTutorialInfoView.apply {
                // The link handler is set again on every bind, so a recycled holder reports the
                // item it now shows rather than the one it showed before.
                setLinkClickListener {
                    listener(item, it)
                    true
                }
                setTextKey(item.infoLabelKey)
            }
        }
    }
}
