/*
 * Holds the state rows, swapped out whole by setData and then redrawn in full, with no diff. Each
 * row view is created in code and bound with its model and a callback that forwards the view's
 * action code together with the position the row holds at click time. The listener can be replaced
 * at any moment, and the newest one is used by every bound row.
 */
package com.peldeto.mym.remote.view.activities.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldeto.mym.remote.view.custom.PrecondStateView
import com.peldeto.mym.remote.view.model.PrecondStateModel

/**
 * The preconditioning state row (one item). Each row is a PrecondStateView; a click reports the action code the view gives and the row's position.
 */
class PrecondStateAdapter : RecyclerView.Adapter<PrecondStateAdapter.ViewHolder>() {

    private var items: List<PrecondStateModel> = emptyList()
    /**
     * No-op until setOnClick supplies a listener.
     */
    private var onClick: (action: Int, position: Int) -> Unit = { _, _ -> }

    class ViewHolder(val view: PrecondStateView) : RecyclerView.ViewHolder(view)

    fun setOnClick(listener: (action: Int, position: Int) -> Unit) {
        onClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<PrecondStateModel>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = PrecondStateView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If the row is no longer bound when clicked, bindingAdapterPosition is
        // RecyclerView.NO_POSITION and the listener receives it as is.
        holder.view.bind(items[position]) { action -> onClick(action, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
