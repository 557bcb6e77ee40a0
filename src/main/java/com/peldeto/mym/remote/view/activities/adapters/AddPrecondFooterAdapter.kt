/*
 * Keeps a list of footer models that setData replaces whole, after which every row is redrawn,
 * since no diff is computed. Rows are built in code and bound by giving each view its model and a
 * callback. The callback reads bindingAdapterPosition when the click happens, so the listener gets
 * the row's current position rather than the one it had at bind time.
 */
package com.peldeto.mym.remote.view.activities.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.mym.remote.view.custom.AddPrecondScheduleView
import com.peldeto.mym.remote.view.model.AddPrecondModel

/**
 * The "add a schedule" footer (one item). Each row is a AddPrecondScheduleView; a click reports the action code the view gives and the row's position.
 */
class AddPrecondFooterAdapter : RecyclerView.Adapter<AddPrecondFooterAdapter.ViewHolder>() {

    private var items: List<AddPrecondModel> = emptyList()
    /**
     * Until setOnClick is called, clicks are dropped.
     */
    private var onClick: (action: Int, position: Int) -> Unit = { _, _ -> }

    class ViewHolder(val view: AddPrecondScheduleView) : RecyclerView.ViewHolder(view)

    fun setOnClick(listener: (action: Int, position: Int) -> Unit) {
        onClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<AddPrecondModel>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = AddPrecondScheduleView(parent.context)
        // Views built in code have no layout params; these make each row span the list's width and
        // size to its content.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.bind(items[position]) { action -> onClick(action, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
